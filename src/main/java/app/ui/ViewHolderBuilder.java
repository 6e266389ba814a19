/*
 * Records a layout resource and optional view ids through chained setters, then each createView
 * call inflates the layout once and wraps the new root in an anonymous ViewHolder. The holder
 * keeps no views of its own: every getter runs findViewById on the root with the builder's current
 * id, so setters called after createView also change what earlier holders return. Ids that are
 * never set keep the int default 0.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderBuilder implements ViewHolderFactory {

    /**
     * Used only to obtain the LayoutInflater in createView.
     */
    private final Context context;

    @IdRes
    private int containerId, bodyId, titleId, subtitleId, captionId, mediaId, actionId, detailsId;
    @IdRes
    private int closeId, iconId, groupId, headerId, footerId;
    @LayoutRes
    private final int layoutId;

    @IdRes
    private int[] viewIds;

    /**
     * Only the layout is required; every id setter is optional and returns this, so calls can be
     * chained in any order.
     */
    public ViewHolderBuilder(final Context context, @LayoutRes final int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public ViewHolderBuilder setContainerId(@IdRes final int containerId) {
        this.containerId = containerId;
        return this;
    }

    public ViewHolderBuilder setBodyId(@IdRes final int bodyId) {
        this.bodyId = bodyId;
        return this;
    }

    public ViewHolderBuilder setTitleId(@IdRes final int titleId) {
        this.titleId = titleId;
        return this;
    }

    public ViewHolderBuilder setSubtitleId(@IdRes final int subtitleId) {
        this.subtitleId = subtitleId;
        return this;
    }

    public ViewHolderBuilder setCaptionId(@IdRes final int captionId) {
        this.captionId = captionId;
        return this;
    }

    public ViewHolderBuilder setMediaId(@IdRes final int mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public ViewHolderBuilder setActionId(@IdRes final int actionId) {
        this.actionId = actionId;
        return this;
    }

    public ViewHolderBuilder setDetailsId(@IdRes final int detailsId) {
        this.detailsId = detailsId;
        return this;
    }

    public ViewHolderBuilder setCloseId(@IdRes final int closeId) {
        this.closeId = closeId;
        return this;
    }

    public ViewHolderBuilder setIconId(@IdRes final int iconId) {
        this.iconId = iconId;
        return this;
    }

    public ViewHolderBuilder setFooterId(@IdRes final int id) {
        this.footerId = id;
        return this;
    }

    public ViewHolderBuilder setGroupId(@IdRes final int groupId) {
        this.groupId = groupId;
        return this;
    }

    public ViewHolderBuilder setHeaderId(@IdRes final int id) {
        this.headerId = id;
        return this;
    }

    /**
     * Keeps the array itself, not a copy, so later edits to a passed-in array show up in getViews;
     * calling with no arguments stores an empty array, which makes getViews return an empty list.
     */
    public ViewHolderBuilder setViewIds(@IdRes final int... viewIds) {
        this.viewIds = viewIds;
        return this;
    }

    @Override
    public ViewHolder createView(final ViewGroup parent) {

        // Passing parent with attachToRoot false lets the root take layout params from the parent
        // without being added to it, so the returned view is left unattached.
        final View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder() {
            @Override
            public View getCaptionView() {
                return view.findViewById(captionId);
            }

            @Override
            public View getActionView() {
                return view.findViewById(actionId);
            }

            @Override
            public View getCloseView() {
                return view.findViewById(closeId);
            }

            @Override
            public View getIconView() {
                return view.findViewById(iconId);
            }

            @Override
            public View getMediaView() {
                return view.findViewById(mediaId);
            }

            @Override
            public View getTitleView() {
                return view.findViewById(titleId);
            }

            @Override
            public View getSubtitleView() {
                return view.findViewById(subtitleId);
            }

            @Override
            public View getView() {
                return view;
            }

            @Override
            public View getDetailsView() {
                return view.findViewById(detailsId);
            }

            @Override
            public void setProgress(final Double progress) {
            }

            @Override
            public View getBodyView() {
                return view.findViewById(bodyId);
            }

            @Override
            public View getFooterView() {
                return view.findViewById(footerId);
            }

            @Override
            public View getHeaderView() {
                return view.findViewById(headerId);
            }

            @Override
            public ViewGroup getContainerView() {
                // The cast throws ClassCastException if containerId names a view that is not a
                // ViewGroup; a missing view stays null.
                return (ViewGroup) view.findViewById(containerId);
            }

            @Override
            public List<View> getViews() {
                // Builds a new list on each call, in the order of viewIds, skipping ids with no
                // matching view and views already added. Example: ids {a, b, a} with no view for b
                // gives [view a].
                final List<View> views = new ArrayList<View>();
                if (viewIds == null) {
                    return views;
                }
                for (final int viewId : viewIds) {
                    View v = view.findViewById(viewId);
                    if (v != null && !views.contains(v)) {
                        views.add(v);
                    }
                }
                return views;
            }

            @Override
            public ViewGroup getGroupView() {
                // Same cast rule as getContainerView: a non-ViewGroup view for groupId throws, and
                // a missing one gives null.
                return (ViewGroup) view.findViewById(groupId);
            }
        };
    }
}
