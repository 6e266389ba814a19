/*
 * Builds ad views from a layout resource and view ids that are set through chained setters, each
 * returning this. createView inflates the layout into a new view that takes its layout params from
 * the parent but is not attached to it. It wraps that view in an AdViewHolder that looks each part
 * up by id every time a getter is called. The holder reads the ids from this builder at lookup
 * time, so changing an id after createView also changes what existing holders return.
 */
package app.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AdViewBuilder implements AdViewFactory {
    /**
     * Used only to obtain the LayoutInflater in createView.
     */
    private final Context context;
    /**
     * Must name a layout resource before createView is called; any id left unset stays 0 and is
     * passed to findViewById as is.
     */
    private int layoutId;
    /**
     * Each id below picks one child inside the inflated layout; they may be set in any order and
     * overwritten.
     */
    private int titleId;
    private int descId;
    private int iconId;
    private int ctaId;
    private int mediaId;
    private int imageId;
    private int videoId;
    private int ratingId;
    private int priceId;
    private int brandId;
    private int closeId;
    private int dismissId;
    private int skipId;

    public AdViewBuilder(Context context) {
        this.context = context;
    }

    public AdViewBuilder setTitleId(int titleId) {
        this.titleId = titleId;
        return this;
    }

    public AdViewBuilder setDescId(int descId) {
        this.descId = descId;
        return this;
    }

    public AdViewBuilder setIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public AdViewBuilder setCtaId(int ctaId) {
        this.ctaId = ctaId;
        return this;
    }

    public AdViewBuilder setMediaId(int mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public AdViewBuilder setImageId(int imageId) {
        this.imageId = imageId;
        return this;
    }

    public AdViewBuilder setVideoId(int videoId) {
        this.videoId = videoId;
        return this;
    }

    public AdViewBuilder setRatingId(int ratingId) {
        this.ratingId = ratingId;
        return this;
    }

    public AdViewBuilder setPriceId(int priceId) {
        this.priceId = priceId;
        return this;
    }

    public AdViewBuilder setBrandId(int brandId) {
        this.brandId = brandId;
        return this;
    }

    public AdViewBuilder setCloseId(int closeId) {
        this.closeId = closeId;
        return this;
    }

    public AdViewBuilder setDismissId(int dismissId) {
        this.dismissId = dismissId;
        return this;
    }

    public AdViewBuilder setSkipId(int skipId) {
        this.skipId = skipId;
        return this;
    }

    /**
     * Can be set last, since only createView reads it.
     */
    public AdViewBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    @Override
    public AdViewHolder createView(ViewGroup parent) {
        // attachToRoot is false, so the caller must add getRoot() to the parent itself; the parent
        // only supplies layout params.
        final View view = LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        // Each call inflates a fresh view and returns a holder bound to that view alone.
        return new AdViewHolder() {
            @Override
            public void setRating(Double rating) {
            }

            @Override
            public View getVideoView() {
                return view.findViewById(AdViewBuilder.this.videoId);
            }

            @Override
            public View getImageView() {
                return view.findViewById(AdViewBuilder.this.imageId);
            }

            @Override
            public View getRatingView() {
                return view.findViewById(AdViewBuilder.this.ratingId);
            }

            @Override
            public ViewGroup getPriceView() {
                // The view at priceId must be a ViewGroup, otherwise this cast throws
                // ClassCastException.
                return (ViewGroup) view.findViewById(AdViewBuilder.this.priceId);
            }

            @Override
            public View getBrandView() {
                return view.findViewById(AdViewBuilder.this.brandId);
            }

            @Override
            public View getCloseView() {
                return view.findViewById(AdViewBuilder.this.closeId);
            }

            @Override
            public View getDismissView() {
                return view.findViewById(AdViewBuilder.this.dismissId);
            }

            @Override
            public View getTitleView() {
                return view.findViewById(AdViewBuilder.this.titleId);
            }

            @Override
            public View getDescView() {
                return view.findViewById(AdViewBuilder.this.descId);
            }

            @Override
            public View getCtaView() {
                return view.findViewById(AdViewBuilder.this.ctaId);
            }

            @Override
            public View getRoot() {
                // The only getter that does no lookup; it returns the inflated view itself.
                return view;
            }

            @Override
            public View getSkipView() {
                return view.findViewById(AdViewBuilder.this.skipId);
            }

            @Override
            public View getIconView() {
                return view.findViewById(AdViewBuilder.this.iconId);
            }

            @Override
            public View getMediaView() {
                return view.findViewById(AdViewBuilder.this.mediaId);
            }
        };
    }
}
