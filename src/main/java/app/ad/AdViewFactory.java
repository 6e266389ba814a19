/*
 * Builds one AdViewHolder whose view is laid out for the given parent.
 */
package app.ad;

import android.view.ViewGroup;

public interface AdViewFactory {
    AdViewHolder createView(ViewGroup parent);
}
