/*
 * Wraps one Kuaishou full-screen ad behind the InterstitialSession interface; the ad may be a
 * full-screen video, an interstitial or a splash ad. showAd does the loading: it initializes the
 * SDK and reads ConnectionOptions from the settings map. It then picks a load call from the config
 * token and stores the first returned ad in the shared ad field. loadAd does the displaying: it
 * checks the stored ad's runtime type, attaches a matching interaction listener that forwards
 * events to the ListenerDelegate, and shows the ad. A successful showAd load must therefore
 * precede loadAd, and onDestroy clears both the ad and the listeners.
 */
package ads.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.InterstitialSession;
import ads.core.ViewRequest;

import app.ads.model.AdConstants;
import app.ads.model.ConnectionOptions;
import app.util2.AdUtils;
import app.util2.CoinReward;
import app.util2.CollectionUtils;
import app.util2.ListenerDelegate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class FullScreenAd implements InterstitialSession
{
	private static final Logger log = LoggerFactory.getLogger(AdConstants.LOG_TAG);
	/**
	 * Fans lifecycle events out to the primary listener set in showAd and the secondary listener
	 * set in loadAd; onDestroy resets it.
	 */
	private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

	private Context context;
	/**
	 * Holds whichever SDK ad object the last successful load callback stored; loadAd and isReady
	 * branch on its runtime class, and it stays null until a load callback succeeds.
	 */
	private Object ad;
	private String adType;
	private ConnectionOptions config;
	/**
	 * Set from the config's getExpiresAt value, not from the numeric unit id parsed in showAd, and
	 * exposed through lookupAd under KEY_EXPIRES_AT.
	 */
	private Long posId;

	@Override
	public Object lookupAd(String id)
	{
		// Only KEY_CONFIG and KEY_EXPIRES_AT are answered; any other key, including null, yields
		// null.
		if (AdConstants.KEY_CONFIG.equals(id))
		{
			return config;
		}
		else if (AdConstants.KEY_EXPIRES_AT.equals(id))
		{
			return posId;
		}

		return null;
	}

	@Override
	public void loadAd(final ViewRequest session, EventListener<AdSession> callback)
	{
		// The secondary listener and deep-link tag are replaced on every call, so events from a
		// repeated show go to the latest callback.
		this.callbacks.setDeepLink(session != null ? session.getTag() : null);
		this.callbacks.setSecondaryListener(callback);

		// Covers calling before showAd as well as after a failed load or onDestroy; the failure is
		// reported through the delegate with code 100008 instead of being thrown.
		if (this.ad == null)
		{
			this.callbacks.onShowFailed(this, 100008);
			return;
		}

		// The three type checks are separate ifs rather than an else chain; an ad matching none of
		// these types returns without any callback.
		if (this.ad instanceof KsFullScreenVideoAd)
		{
			// Full-screen video and interstitial ads show on the Activity that AdManager tracks as
			// current, not on the request's context.
			Activity activity = AdManager.getInstance(this.context).getCurrentActivity();
			if (activity == null)
			{
				this.callbacks.onShowFailed(this, 100009);
				return;
			}

			KsFullScreenVideoAd.FullScreenVideoAdInteractionListener cb = new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener()
			{
				@Override
				public void a()
				{
					callbacks.onClicked(FullScreenAd.this);
				}

				@Override
				public void b()
				{
					// A reward is granted here only when the config path equals PATH_REWARD
					// ignoring case, and it is reported before onClosed so listeners see the
					// reward first.
					if (config != null && AdConstants.PATH_REWARD.equalsIgnoreCase(config.getPath()))
					{
						callbacks.onReward(FullScreenAd.this, new CoinReward());
					}
					callbacks.onClosed(FullScreenAd.this);
				}

				@Override public void c()
				{
				}

				@Override
				public void d()
				{
				}

				@Override public void e(int i, int i1)
				{

				}

				@Override
				public void f()
				{
					callbacks.onImpression(FullScreenAd.this);
				}
			};
			((KsFullScreenVideoAd)ad).setFullScreenVideoAdInteractionListener(cb);
			// Sound is on when there is no config or when isRetryOnFailure is false; for example,
			// a config with isRetryOnFailure true plays muted.
			KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
			.videoSoundEnable(this.config == null || !this.config.isRetryOnFailure())
			.build();
			((KsFullScreenVideoAd)ad).showFullScreenVideoAd(activity, config);
			// Reported right after the SDK show call returns; clicks, impressions and closes
			// arrive later through the listener above.
			this.callbacks.onShowInvoked(this);
		}

		if (this.ad instanceof KsInterstitialAd)
		{
			Activity activity = AdManager.getInstance(this.context).getCurrentActivity();
			if (activity == null)
			{
				this.callbacks.onShowFailed(this, 100009);
				return;
			}

			KsInterstitialAd.AdInteractionListener cb = new KsInterstitialAd.AdInteractionListener()
			{
				@Override
				public void a()
				{
					callbacks.onClicked(FullScreenAd.this);
				}

				@Override
				public void b()
				{
					callbacks.onClosed(FullScreenAd.this);
				}

				@Override
				public void c()
				{
					callbacks.onImpression(FullScreenAd.this);
				}

				@Override
				public void d()
				{
					// Same reward rule as the video branch: a PATH_REWARD path gets onReward, and
					// onClosed then follows in this callback too.
					if (config != null && AdConstants.PATH_REWARD.equalsIgnoreCase(config.getPath()))
					{
						callbacks.onReward(FullScreenAd.this, new CoinReward());
					}
					callbacks.onClosed(FullScreenAd.this);
				}

				@Override
				public void e()
				{
				}

				@Override
				public void f()
				{

				}

				@Override
				public void g(int i, int i1)
				{

				}

				@Override
				public void h()
				{

				}
			};
			((KsInterstitialAd)ad).setAdInteractionListener(cb);
			KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
			.videoSoundEnable(this.config == null || !this.config.isRetryOnFailure())
			.build();
			((KsInterstitialAd)ad).showInterstitialAd(activity, config);
			this.callbacks.onShowInvoked(this);
		}

		if (this.ad instanceof KsSplashScreenAd)
		{
			// Splash ads render into the request's container rather than on the current Activity,
			// so the request context must be a FragmentActivity.
			Context context = session.getContext();
			if (!(context instanceof FragmentActivity))
			{
				this.callbacks.onShowFailed(this, 100009);
				return;
			}

			KsSplashScreenAd.SplashScreenAdInteractionListener cb = new KsSplashScreenAd.SplashScreenAdInteractionListener()
			{
				// Three different callbacks end the splash; this flag ensures onClosed reaches the
				// delegate at most once per listener instance.
				public boolean handled = false;

				@Override
				public void a()
				{
					callbacks.onClicked(FullScreenAd.this);
				}

				@Override
				public void b()
				{
					if (!this.handled)
					{
						this.handled = true;
						callbacks.onClosed(FullScreenAd.this);
					}
				}

				@Override
				public void c(int i, String s)
				{
					if (!this.handled)
					{
						this.handled = true;
						callbacks.onClosed(FullScreenAd.this);
					}
				}

				@Override
				public void d()
				{
					callbacks.onImpression(FullScreenAd.this);
				}

				@Override
				public void e()
				{

				}

				@Override
				public void f()
				{

				}

				@Override
				public void g()
				{

				}

				@Override
				public void h()
				{
					if (!this.handled)
					{
						this.handled = true;
						callbacks.onClosed(FullScreenAd.this);
					}
				}
			};
			View view = ((KsSplashScreenAd)this.ad).getView(context, cb);
			// The SDK view is appended to the container without clearing existing children.
			session.getContainer().addView(view);
			this.callbacks.onShowInvoked(this);
		}
	}

	@Override
	public void showAd(Context context, ViewRequest session, Map<String, Object> settings, EventListener<AdSession> callback)
	{
		Object loaderObj = AdUtils.getLoaderObject(settings);
		// The SDK is initialized with the application context before any load call.
		KuaishouAdInit.init(context.getApplicationContext(), loaderObj);

		this.context = context.getApplicationContext();
		this.config = AdUtils.getSettingsObject(settings);
		// config is dereferenced immediately, so the settings map must carry a settings object.
		this.posId = this.config.getExpiresAt();
		this.callbacks.setPrimaryListener(callback);
		this.callbacks.updateFromMap(settings);
		this.callbacks.onLoadStart(this);

		String adUnitId = this.config.getUserId();
		adType = this.config.getToken();
		// An empty token or the literal string "null" falls back to the video type; for example,
		// token "null" loads through loadFullScreenVideoAd.
		if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType))
		{
			adType = AdConstants.AD_TYPE_VIDEO; //是视频使用AD_TYPE_VIDEO，是插屏使用AD_TYPE_INTERSTITIAL
		}

		// A parseLong result of -1 is treated as an unusable unit id and ends the load with code
		// 100001 before any SDK call.
		long posId = KuaishouAdInit.parseLong(adUnitId);
		if (posId == -1)
		{
			callbacks.onLoadFailed(this, 100001);
			return;
		}

		// One ad is requested; the success callbacks keep only the first list element.
		KsScene scene = new KsScene.Builder(posId).adNum(1).build();
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		if (loadManager == null)
		{
			callbacks.onLoadFailed(this, 100001);
			return;
		}
		if (AdConstants.AD_TYPE_VIDEO.equalsIgnoreCase(adType))
		{
			KsLoadManager.FullScreenVideoAdListener cb = new KsLoadManager.FullScreenVideoAdListener()//激励视频及全屏视频广告结果回调接口
			{
				@Override
				public void a(int i, String s)
				{
					callbacks.onLoadFailed(FullScreenAd.this, i);
				}

				@Override
				public void b(@Nullable List<KsFullScreenVideoAd> adList)
				{
					// sizeOf lets a null list count as empty, so both a null and an empty result
					// report failure code 3.
					int size = CollectionUtils.sizeOf(adList);
					if (size <= 0)
					{
						callbacks.onLoadFailed(FullScreenAd.this, 3);
						return;
					}

					ad = adList.get(0);
					callbacks.onLoaded(FullScreenAd.this);
				}

				@Override
				public void c(@Nullable List<KsFullScreenVideoAd> adList)
				{
				}
			};
			loadManager.loadFullScreenVideoAd(scene, cb);
		}
		else if (AdConstants.AD_TYPE_INTERSTITIAL.equalsIgnoreCase(adType))
		{
			KsLoadManager.InterstitialAdListener cb = new KsLoadManager.InterstitialAdListener()//插屏广告结果回调接口
			{
				@Override
				public void a(int errorCode, String errorMsg)
				{
					callbacks.onLoadFailed(FullScreenAd.this, errorCode);
				}

				@Override
				public void b(@Nullable List<KsInterstitialAd> adList)
				{
					if (adList != null && adList.size() > 0)
					{
						ad = adList.get(0);
						callbacks.onLoaded(FullScreenAd.this);
					}
					else
					{
						callbacks.onLoadFailed(FullScreenAd.this, 3);
					}
				}

				@Override
				public void c(int i)
				{
				}

			};
			loadManager.loadInterstitialAd(scene, cb);
		}
		else if (AdConstants.AD_TYPE_SPLASH.equalsIgnoreCase(adType))
		{
			KsLoadManager.SplashScreenAdListener cb = new KsLoadManager.SplashScreenAdListener()//开屏广告结果回调接口
			{

				@Override
				public void a(int errorCode, String errorMsg)
				{
					callbacks.onLoadFailed(FullScreenAd.this, errorCode);
				}

				@Override
				public void b(int timeout)
				{
				}

				@Override
				public void c(@Nullable KsSplashScreenAd ad)
				{
					if (ad == null)
					{
						callbacks.onLoadFailed(FullScreenAd.this, 3);
						return;
					}
					FullScreenAd.this.ad = ad;
					callbacks.onLoaded(FullScreenAd.this);
				}
			};
			loadManager.loadSplashScreenAd(scene, cb);
		}
		else
		{
			// A token matching none of the video, interstitial or splash types fails at once
			// without calling the SDK.
			callbacks.onLoadFailed(this, 100001);
		}
	}

	@Override
	public boolean isReady()
	{
		// Video readiness is delegated to the SDK's isAdEnable, while interstitial and splash ads
		// count as ready as soon as one is stored; with no ad stored the result is false.
		if (this.ad instanceof KsFullScreenVideoAd)
		{
			return ((KsFullScreenVideoAd)this.ad).isAdEnable();
		}

		if (this.ad instanceof KsInterstitialAd)
		{
			return true;
		}

		if (this.ad instanceof KsSplashScreenAd)
		{
			return true;
		}

		return false;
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
		// Dropping the ad makes a later loadAd report 100008 and isReady return false until
		// another load succeeds.
		this.ad = null;
		this.callbacks.reset();
	}
}
