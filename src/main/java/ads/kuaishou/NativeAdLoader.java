/*
 * Loads Kuaishou native feed ads and binds one into a caller-supplied container, using a layout
 * built from a ViewHolderFactory. showAd initializes the SDK, copies settings from
 * ConnectionOptions and SessionConfig, and requests one or several ads. loadAd then fills the
 * holder's views from the stored KsNativeAd, registers the clickable views with the SDK and adds
 * the root view to the container. In multi-ad mode this loader never renders itself. Instead,
 * copyFrom wraps each returned ad in a child loader listed under KEY_AD_LIST, and each child's
 * loadAd does the binding. An attach listener keeps the loader registered with AdManager only
 * while its view is on screen.
 */
package ads.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ads.core.AdManager;
import ads.core.AdParams;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.Keyable;
import ads.core.ViewRequest;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import com.lormeria.scanner.R;
import app.ui.ViewHolder;
import app.ui.ViewHolderFactory;
import app.util2.AdUtils;
import app.util2.CollectionUtils;
import app.util2.ListenerDelegate;
import app.util2.StringUtils;
import app.util2.ViewImageHelper;
import app.util2.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NativeAdLoader implements Keyable
{
	private static final Logger log = LoggerFactory.getLogger(AdConstants.LOG_TAG);
	private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

	private boolean attachOnShow = false;
	private boolean loaded = false;
	/**
	 * Taken from config.isCompressed; when true, this loader only hands out child loaders and its
	 * own loadAd returns early.
	 */
	private boolean multiAd = false;
	private ConnectionOptions config;
	private KsNativeAd nativeAd;
	private Point size;
	private AdParams adParams;
	private String posId;
	private String dspId;
	/**
	 * Filled with child loaders by the load callback in multi-ad mode; null otherwise.
	 */
	private List<AdSession> adList;

	/**
	 * Builds a child loader that takes config, attachOnShow, path, size, ad params, dspId and
	 * copied listener state from the parent, but owns one ad and is already marked loaded. multiAd
	 * is not copied, so the child stays in single mode and its loadAd renders the ad; a null
	 * parent gives a child with only the ad set.
	 */
	private static NativeAdLoader copyFrom(NativeAdLoader from, KsNativeAd nativeAd)
	{
		NativeAdLoader result = new NativeAdLoader();

		if (from != null)
		{
			result.config = from.config;
			result.attachOnShow = from.attachOnShow;
			result.posId = from.posId;
			result.size = from.size;
			result.adParams = from.adParams;

			result.callbacks.copyFrom(from.callbacks);

			result.dspId = from.dspId;
		}

		result.nativeAd = nativeAd;
		result.loaded = true;
		return result;
	}

	@Override
	public Object lookupAd(String id)
	{
		if (AdConstants.KEY_CONFIG.equals(id))
		{
			return this.config;
		}
		else if (AdConstants.KEY_PATH.equals(id))
		{
			// KEY_PATH returns the config path string, which is kept in the field named posId.
			return this.posId;
		}
		else if (AdConstants.KEY_MULTI_AD.equals(id))
		{
			return this.multiAd;
		}
		else if (AdConstants.KEY_AD_LIST.equals(id))
		{
			return this.adList;
		}

		return null;
	}

	@Override
	public void loadAd(final ViewRequest session, EventListener<AdSession> callback)
	{
		// A missing container, multi-ad mode or a missing layout factory all return silently
		// without notifying any listener.
		ViewGroup container = session.getContainer();
		if (container == null)
		{
			return;
		}

		if (this.multiAd)
		{
			return;
		}

		ViewHolderFactory layoutMaker;

		// A layout supplied by the request wins; otherwise one is built from the container's
		// context and the stored ad params.
		if (session.getLayout() != null)
		{
			layoutMaker = session.getLayout();
		}
		else
		{
			layoutMaker = ViewRequest.createBuilderFor(container.getContext(), this.adParams);
		}

		if (layoutMaker == null)
		{
			return;
		}

		this.callbacks.setDeepLink(session != null ? session.getTag() : null);
		this.callbacks.setSecondaryListener(callback);

		ViewHolder holder = layoutMaker.createView(container);
		View adView = holder.getView();

		// nativeAd is dereferenced without a check, so loadAd needs a prior successful single-mode
		// load.
		int materialType = nativeAd.getMaterialType();

		// 加载图标
		if (!StringUtils.isEmpty(nativeAd.getAppIconUrl()))
		{
			// Holder slots are filled as follows: the app icon URL goes into the subtitle view,
			// the first image (or the video cover when there are no images) into the footer view,
			// the app name into the icon view, the description into the title view and the action
			// text into the body view.
			ViewImageHelper.loadImageInto(nativeAd.getAppIconUrl(), holder.getSubtitleView());
		}

		// 加载图片
		List<KsImage> imageList = nativeAd.getImageList();
		if (imageList != null && imageList.size() > 0)
		{
			ViewImageHelper.loadImageInto(imageList.get(0).getImageUrl(), holder.getFooterView());
		}
		else
		{
			if (nativeAd.getVideoCoverImage() != null)
			{
				ViewImageHelper.loadImageInto(nativeAd.getVideoCoverImage().getImageUrl(), holder.getFooterView());
			}
		}

		// 设置应用名
		String appName = nativeAd.getAppName();
		AdUtils.setViewText(holder.getIconView(), appName);

		// 设置简短描述
		String adDescription = nativeAd.getAdDescription();
		AdUtils.setViewText(holder.getTitleView(), adDescription);

		// 获取行动点击按钮文字
		String actionDescription = nativeAd.getActionDescription();
		// An empty action description falls back to the ad_detail_visit string resource.
		String actionText = TextUtils.isEmpty(actionDescription)
							? container.getContext().getString(R.string.ad_detail_visit)
							: actionDescription;
		AdUtils.setViewText(holder.getBodyView(), actionText);

		// 视频广告，需要调用getVideoView获取展示视频的View
		ViewGroup videoLayout = holder.getGroupView();
		// The SDK video view is added only when the material type is 1 and the layout provides a
		// group view.
		if (materialType == 1 && videoLayout != null)
		{
			View videoView = nativeAd.getVideoView(container.getContext(), true);
			videoLayout.addView(videoView);
		}

		// 设置来源
		ViewGroup headerView = holder.getContainerView();
		// The source logo goes into the layout's header view when there is one; otherwise a 20 dp
		// square ImageView scaled CENTER_INSIDE is appended to the container view.
		if (headerView != null && nativeAd.getAdSourceLogoUrl(0) != null)
		{
			View logoImage = holder.getHeaderView();
			if (logoImage != null)
			{
				ViewImageHelper.loadImageInto(nativeAd.getAdSourceLogoUrl(0), logoImage);
			}
			else
			{
				ImageView logoView = new ImageView(container.getContext());
				logoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				ViewImageHelper.loadImageInto(nativeAd.getAdSourceLogoUrl(0), logoView);

				int size = ViewUtils.dpToPx(container.getContext(), 20.0F);
				ViewGroup.LayoutParams layoutParams;
				layoutParams = new ViewGroup.LayoutParams(size, size);
				headerView.addView(logoView, layoutParams);
			}
		}

		// 注册view和对应的事件监听
		final String[] dspArray = StringUtils.split(dspId, new String[]{AdConstants.SEPARATOR});
		// The five text and image slots form the base clickable set, with null views skipped.
		List<View> clickableList = new ArrayList<>(AdUtils.collectNonNullViews(holder.getIconView(), holder.getTitleView(), holder.getSubtitleView(), holder.getFooterView(), holder.getBodyView()));
		// When dspId split on SEPARATOR contains CLICK_WHOLE_VIEW ignoring case, the whole ad root
		// becomes clickable as well.
		if (CollectionUtils.containsIgnoreCase(dspArray, AdConstants.CLICK_WHOLE_VIEW))
		{
			clickableList.add(adView);
		}
		List<View> clickableViews = holder.getViews();
		if (clickableViews != null)
		{
			for (View v : clickableViews)
			{
				// Extra views from the holder are added once each, skipping nulls and views
				// already in the list.
				if (v != null && !clickableList.contains(v))
				{
					clickableList.add(v);
				}
			}
		}

		// The layout root must be a ViewGroup for this cast to succeed.
		nativeAd.registerViewForInteraction((ViewGroup)adView, clickableList, new KsNativeAd.AdInteractionListener()
		{
			@Override
			public void b(View view, KsNativeAd ksNativeAd)
			{
				callbacks.onClicked(NativeAdLoader.this);
			}

			@Override
			public void c(KsNativeAd ksNativeAd)
			{
				callbacks.onImpression(NativeAdLoader.this);
			}

			@Override
			public void d()
			{

			}

			@Override
			public void e()
			{

			}

			@Override
			public boolean a(DialogInterface.OnClickListener onClickListener)
			{
				return false;
			}
		});

		// onViewBound fires before any attach step, so listeners hear of the binding even when the
		// early return below is taken.
		this.callbacks.onViewBound(this);

		if (session.shouldForceVisible())
		{
			container.setVisibility(ViewGroup.VISIBLE);
		}

		if (session.shouldReplaceChildren())
		{
			ViewUtils.removeOtherChildren(container, adView);
		}

		// If the holder's view already sits in this container, no attach listener is installed and
		// nothing is added again.
		if (adView.getParent() == container)
		{
			return;
		}

		// The request's show flag, when set, overrides the visibility flag read from SessionConfig
		// in showAd.
		boolean show = session.getShowFlag() != null ? session.getShowFlag().booleanValue() : this.attachOnShow;

		View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener()
		{
			@Override
			public void onViewAttachedToWindow(View v)
			{
				Context context = session.getContext();
				if (context instanceof Activity)
				{
					// Registers this loader with AdManager for the hosting Activity while the ad
					// view is attached and removes it on detach; a context that is not an Activity
					// gets no registration.
					AdManager.getInstance(context).addListener((Activity)context, NativeAdLoader.this);
				}
			}

			@Override
			public void onViewDetachedFromWindow(View v)
			{
				Context context = session.getContext();
				if (context instanceof Activity)
				{
					AdManager.getInstance(context).removeListener((Activity)context, NativeAdLoader.this);
				}
			}
		};

		AdUtils.attachDetachListener(log, AdSession.TYPE, adView, this, this.callbacks, show, listener);

		// An Android View can have only one parent, so the view is detached from any previous
		// parent before it is added here.
		ViewUtils.detachFromParent(adView);
		container.addView(adView);
	}

	@Override
	public void showAd(Context context, ViewRequest listener, Map<String, Object> settings, EventListener<AdSession> callback)
	{
		Object loaderObj = AdUtils.getLoaderObject(settings);
		KuaishouAdInit.init(context.getApplicationContext(), loaderObj);

		SessionConfig sessionConfig = AdUtils.getInfoObject(settings);
		this.config = AdUtils.getSettingsObject(settings);
		// sessionConfig is dereferenced, so the settings map must carry an info object as well as
		// a settings object.
		this.attachOnShow = sessionConfig.getVisible();
		this.posId = this.config.getPath();
		this.multiAd = this.config.isCompressed();
		this.dspId = this.config.getDescription();

		this.callbacks.setPrimaryListener(callback);
		this.callbacks.updateFromMap(settings);
		this.callbacks.onLoadStart(this);

		String adUnitId = this.config.getUserId();
		this.size = AdUtils.getScaledPoint(context, AdUtils.getAdIdentifier(settings));

		long posId = KuaishouAdInit.parseLong(adUnitId);
		if (posId == -1)
		{
			this.callbacks.onLoadFailed(this, 100001);
			return;
		}

		// Multi-ad mode asks for max(1, priority) ads, so priority 0 requests 1 ad and priority 3
		// requests 3; single mode asks for 1.
		KsScene scene = new KsScene.Builder(posId).adNum(this.multiAd ? Math.max(1, this.config.getPriority()) : 1).build();
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		if (loadManager == null)
		{
			this.callbacks.onLoadFailed(this, 100001);
			return;
		}
		KsLoadManager.NativeAdListener cb = new KsLoadManager.NativeAdListener()//信息流广告结果回调接口
		{
			@Override
			public void a(int errorCode, String errorMsg)
			{
				callbacks.onLoadFailed(NativeAdLoader.this, errorCode);
			}

			@Override
			public void b(@Nullable List<KsNativeAd> adList)
			{
				if (adList != null && adList.size() > 0)
				{
					// In single mode only the first ad is kept; in multi mode every ad becomes a
					// child loader and this loader's nativeAd stays null.
					if (!multiAd)
					{
						nativeAd = adList.get(0);
						loaded = true;
						callbacks.onLoaded(NativeAdLoader.this);
					}
					else
					{
						NativeAdLoader.this.adList = new ArrayList<>();
						for (KsNativeAd ad : adList)
						{
							NativeAdLoader.this.adList.add(copyFrom(NativeAdLoader.this, ad));
						}
						loaded = true;
						callbacks.onLoaded(NativeAdLoader.this);
					}
				}
				else
				{
					// A null or empty result fails with code 3.
					callbacks.onLoadFailed(NativeAdLoader.this, 3);
				}
			}
		};
		loadManager.loadNativeAd(scene, cb);

	}

	@Override
	public boolean isReady()
	{
		// Reports the flag set by the load callback, not whether nativeAd is currently set.
		return this.loaded;
	}

	@Override
	public void onPause()
	{
	}

	@Override
	public void onResume()
	{
	}

	@Override
	public void onDestroy()
	{
		// Clears the ad and resets listener state, while the loaded flag keeps its value.
		if (this.nativeAd != null)
		{
			this.nativeAd = null;
		}
		this.callbacks.reset();
	}
}
