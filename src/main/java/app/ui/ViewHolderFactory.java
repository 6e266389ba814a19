package app.ui;

import android.view.ViewGroup;

/**
 * ViewHolderBuilder implements this by inflating a fresh layout on every call.
 */
public interface ViewHolderFactory
{
    /**
     * Creates a new {@link ViewHolder}.
     *
     * @param parent the parent ViewGroup used when inflating the new View; the View is not attached to it.
     * @return a ViewHolder for the inflated View.
     */
    ViewHolder createView(final ViewGroup parent);
}
