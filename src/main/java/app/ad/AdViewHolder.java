/*
 * Gives access to one ad view's parts: getRoot returns the whole view, getPriceView returns a
 * container, and the rest return single views.
 */
package app.ad;

import android.view.View;
import android.view.ViewGroup;

public interface AdViewHolder {
    void setRating(Double rating);

    View getImageView();

    View getCloseView();

    View getDismissView();

    View getTitleView();

    View getVideoView();

    View getDescView();

    View getCtaView();

    View getRoot();

    View getSkipView();

    View getIconView();

    View getMediaView();

    View getRatingView();

    ViewGroup getPriceView();

    View getBrandView();
}
