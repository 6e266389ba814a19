package app.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Gives access to the views of an inflated layout.
 */
public interface ViewHolder {

    /**
     * The inflated layout.
     * @return the root view of the inflated layout.
     */
    View getView();

    /**
     * Single-view getters. Holders from ViewHolderBuilder look the view up again on every call and
     * return null when the id is unset or not in the layout.
     */
    View getBodyView();

    View getCaptionView();

    View getHeaderView();

    View getFooterView();

    /**
     * The container view inside the inflated layout.
     *
     * @return the container view, or null if the layout has none
     */
    ViewGroup getContainerView();

    /**
     * Returns the distinct views found for the configured view ids.
     *
     * @return the views found, empty if no ids were set
     */
    List<View> getViews();

    /**
     * Returns the icon view.
     */
    View getIconView();

    View getTitleView();

    View getSubtitleView();

    View getMediaView();

    View getDetailsView();

    /**
     * Holders from ViewHolderBuilder ignore this value.
     */
    void setProgress(Double progress);

    View getCloseView();

    View getActionView();

    ViewGroup getGroupView();
}
