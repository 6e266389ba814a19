package ads.core;

import android.content.Context;
import android.view.ViewGroup;

import com.lormeria.scanner.R;

import app.ui.ViewHolderBuilder;
import app.ui.ViewHolderFactory;

/**
 * One request to show an ad: the placement tag, the context and the container the ad view goes
 * into. The container is made visible and cleared of other views when the ad is shown, and a
 * delivered ad is shown at once (auto-show). Delay, duration, show flag and layout are unset, so the
 * placement config and each network's defaults apply.
 */
public class ViewRequest {
    private final Context context;
    private final String tag;
    private final ViewGroup container;
    private final boolean autoShow = true;
    private final boolean showContainer = true;
    private final boolean clearContainer = true;

    protected ViewRequest(Builder builder) {
        this.context = builder.context;
        this.tag = builder.tag;
        this.container = builder.container;
    }

    /**
     * The holder for a native ad view, whatever its size: icon, image, title, description and
     * action button, with the video group and the logo row.
     */
    public static ViewHolderFactory createBuilderFor(Context context, AdParams params) {
        return new ViewHolderBuilder(context, R.layout.ad_native_view)
                .setSubtitleId(R.id.adIcon)
                .setFooterId(R.id.adImage)
                .setIconId(R.id.adTitle)
                .setTitleId(R.id.adDesc)
                .setBodyId(R.id.adAction)
                .setGroupId(R.id.adMedia)
                .setContainerId(R.id.adLogoRow)
                .setHeaderId(R.id.adLogo);
    }

    public String getTag() { return tag; }

    public Context getContext() { return context; }

    public ViewGroup getContainer() { return container; }

    public ViewGroup getRootView() { return container; }

    /** How long the loader waits for an ad; null leaves it to the placement config. */
    public Long getDelay() { return null; }

    /** How long only preferred units are served; null leaves it to the placement config. */
    public Long getDuration() { return null; }

    /** Whether showing counts as an impression; null leaves it to the network. */
    public Boolean getShowFlag() { return null; }

    /** A layout for native ads; null lets createBuilderFor make one. */
    public ViewHolderFactory getLayout() { return null; }

    public boolean isAutoShow() { return autoShow; }

    // "Make the container visible", under the names the adapters use.
    public boolean isForceVisible() { return showContainer; }

    public boolean isShowContainer() { return showContainer; }

    public boolean shouldMakeVisible() { return showContainer; }

    public boolean shouldShowContainer() { return showContainer; }

    public boolean shouldForceVisible() { return showContainer; }

    // "Clear the container of other views", under the names the adapters use.
    public boolean isClearContainer() { return clearContainer; }

    public boolean shouldClearContainer() { return clearContainer; }

    public boolean shouldReplaceChildren() { return clearContainer; }

    public boolean isShowInParent() { return clearContainer; }

    public boolean isWrapContainer() { return clearContainer; }

    public static class Builder {
        private final Context context;
        private final String tag;
        private ViewGroup container;

        public Builder(Context context, String tag) {
            this.context = context;
            this.tag = tag;
        }

        public Builder setContainer(ViewGroup container) {
            this.container = container;
            return this;
        }

        public ViewRequest build() {
            return new ViewRequest(this);
        }
    }
}
