/*
 * Loads and shows a single Kuaishou rewarded video. showAd initializes the SDK, reads
 * ConnectionOptions from the settings map and requests one reward video, storing the first result
 * in rewardAd. loadAd then shows that ad on the current Activity, with a listener that forwards
 * clicks, impressions, closes and rewards to the ListenerDelegate. loadAd reaches AdManager
 * through the application context saved by showAd, so a load must come before a show.
 */
package ads.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ads.core.AdManager;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.Preloadable;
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
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.Map;

public class RewardAdLoader implements Preloadable
{
	private static final Logger log = LoggerFactory.getLogger(AdConstants.LOG_TAG);
	private final ListenerDelegate<AdSession> callbacks = new ListenerDelegate<>();

	private Context context;
	private KsRewardVideoAd rewardAd;
	private ConnectionOptions config;

	private String adType;
	/**
	 * Holds config.getExpiresAt, which lookupAd returns for KEY_EXPIRES_AT.
	 */
	private Long posId;

	@Override
	public Object lookupAd(String id)
	{
		if (AdConstants.KEY_CONFIG.equals(id))
		{
			return this.config;
		}
		else if (AdConstants.KEY_EXPIRES_AT.equals(id))
		{
			return this.posId;
		}

		return null;
	}

	@Override
	public void loadAd(final ViewRequest request, EventListener<AdSession> callback)
	{
		this.callbacks.setDeepLink(request != null ? request.getTag() : null);
		this.callbacks.setSecondaryListener(callback);

		// This check runs before the saved context is used, so calling loadAd before any
		// successful load reports 100008 instead of reaching AdManager with no context.
		if (this.rewardAd == null)
		{
			this.callbacks.onShowFailed(this, 100008);
			return;
		}

		Activity activity = AdManager.getInstance(this.context).getCurrentActivity();
		if (activity == null)
		{
			this.callbacks.onShowFailed(this, 100009);
			return;
		}

		KsRewardVideoAd.RewardAdInteractionListener cb = new KsRewardVideoAd.RewardAdInteractionListener()
		{
			@Override
			public void a()
			{
				callbacks.onClicked(RewardAdLoader.this);
			}

			@Override
			public void c()
			{
				callbacks.onClosed(RewardAdLoader.this);
			}

			@Override
			public void e()
			{
				// Two separate callbacks each report a reward through the delegate, each with a
				// new CoinReward.
				callbacks.onReward(RewardAdLoader.this, new CoinReward());
			}

			@Override
			public void f(Map<String, Object> extra)
			{
				callbacks.onReward(RewardAdLoader.this, new CoinReward());
			}

			@Override
			public void i()
			{
				callbacks.onImpression(RewardAdLoader.this);
			}


			@Override
			public void b(int i)
			{
			}

			@Override
			public void d(int i, int i1)
			{
			}

			@Override
			public void g()
			{

			}

			@Override
			public void h(int i, int i1)
			{

			}

			@Override
			public void j(long left)
			{
			}

		};
		this.rewardAd.setRewardAdInteractionListener(cb);
		// Sound follows the same rule as the full-screen ad: it is on unless the config has
		// isRetryOnFailure set.
		KsVideoPlayConfig config = new KsVideoPlayConfig.Builder()
		.videoSoundEnable(this.config == null || !this.config.isRetryOnFailure())
		.build();
		this.rewardAd.showRewardVideoAd(activity, config);
		this.callbacks.onShowInvoked(this);
	}

	@Override
	public void showAd(Context context, ViewRequest request, Map<String, Object> settings, EventListener<AdSession> callback)
	{
		Object loaderObj = AdUtils.getLoaderObject(settings);
		KuaishouAdInit.init(context.getApplicationContext(), loaderObj);

		this.context = context.getApplicationContext();
		this.config = AdUtils.getSettingsObject(settings);
		this.posId = this.config.getExpiresAt();
		this.callbacks.setPrimaryListener(callback);
		this.callbacks.updateFromMap(settings);
		this.callbacks.onLoadStart(this);

		String adUnitId = this.config.getUserId();
		adType = this.config.getToken();
		// An empty or literal "null" token falls back to the video type; the reward video load
		// below runs whatever adType becomes.
		if (TextUtils.isEmpty(adType) || "null".equalsIgnoreCase(adType))
		{
			adType = AdConstants.AD_TYPE_VIDEO; //是视频使用AD_TYPE_VIDEO，是插屏使用AD_TYPE_INTERSTITIAL
		}

		// A parseLong result of -1 fails the load with 100001 before any SDK call.
		long posId = KuaishouAdInit.parseLong(adUnitId);
		if (posId == -1)
		{
			callbacks.onLoadFailed(this, 100001);
			return;
		}

		KsScene scene = new KsScene.Builder(posId).adNum(1).build();
		KsLoadManager loadManager = KsAdSDK.getLoadManager();
		if (loadManager == null)
		{
			callbacks.onLoadFailed(this, 100001);
			return;
		}

		KsLoadManager.RewardVideoAdListener cb = new KsLoadManager.RewardVideoAdListener()//激励视频及全屏视频广告结果回调接口
		{
			@Override
			public void a(int i, String s)
			{
				callbacks.onLoadFailed(RewardAdLoader.this, i);
			}

			@Override
			public void b(@Nullable List<KsRewardVideoAd> adList)
			{
				// A null or empty list fails with code 3; otherwise only the first ad is kept.
				int size = CollectionUtils.sizeOf(adList);
				if (size <= 0)
				{
					callbacks.onLoadFailed(RewardAdLoader.this, 3);
					return;
				}

				rewardAd = adList.get(0);
				callbacks.onLoaded(RewardAdLoader.this);
			}

			@Override
			public void c(@Nullable List<KsRewardVideoAd> adList)
			{

			}
		};
		loadManager.loadRewardVideoAd(scene, cb);
	}

	@Override
	public boolean isReady()
	{
		// Ready only when an ad is stored and the SDK's isAdEnable also returns true.
		return rewardAd != null && rewardAd.isAdEnable();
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
		// After this, loadAd reports 100008 and isReady returns false until another load succeeds.
		this.rewardAd = null;
		this.callbacks.reset();
	}
}
