/*
 * Interstitial session that fetches an MRAID ad in the background and displays it through a
 * separate activity. showAd stores the settings from the api map, reports the request and runs the
 * fetch on StatsReporter.executor. A result is kept only if it is non-null, its app id matches
 * AdConstants.APP_ID ignoring case and it carries ad info; timed or progress reports are posted
 * through AdSession.mainHandler. loadAd then hands the stored response, this session and the
 * listener delegate to MraidActivity.launch. onDestroy clears the response and listeners.
 */
package app.mraid;

import android.content.Context;
import android.os.SystemClock;

import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.InterstitialSession;
import ads.core.ViewRequest;

import app.ads.model.AdConstants;
import app.ads.model.AdRequest;
import app.ads.model.ConnectionOptions;
import app.ads.model.SyncSettings;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.util2.StatsReporter;

import com.norbenix.mraid.activity.MraidActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public class MraidInterstitial implements InterstitialSession {
	private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOGGER_NAME);
	private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<AdSession>();
	/**
	 * Set on the handler's thread after a successful fetch; isReady reports whether it is present.
	 */
	private AdRequest adResponse;
	private String baseUrl;
	private ConnectionOptions adProperties;

	@Override
	public boolean isReady() {
		return adResponse != null;
	}

	@Override
	public Object lookupAd(final String key) {
		if (AdConstants.KEY_SETTINGS.equals(key)) {
			return adProperties;
		} else if (AdConstants.KEY_PATH.equals(key)) {
			return baseUrl;
		}
		return null;
	}

	@Override
	public void loadAd(final ViewRequest request, final EventListener<AdSession> listener) {
		listeners.setDeepLink(request != null ? request.getTag() : null);
		listeners.setSecondaryListener(listener);
		// Should follow a successful showAd, since the stored response is what the activity
		// receives.
		MraidActivity.launch(request.getContext(), adResponse, this, listeners);
		listeners.bindOwner(this);
	}

	@Override
	public void showAd(final Context context, final ViewRequest request, final Map<String, Object> api, final EventListener<AdSession> listener) {
		final SyncSettings loaderObject = AdUtils.getLoaderObject(api);
		AdUtils.getInfoObject(api);
		this.adProperties = AdUtils.getSettingsObject(api);
		final String placementId = AdUtils.getPlacementId(api);
		this.baseUrl = adProperties.getPath();

		final String serviceId = "gp";

		this.listeners.setPrimaryListener(listener);
		this.listeners.updateFromMap(api);
		this.listeners.reportRequest(this);
		// Elapsed time is measured from here, so each report includes both queueing and fetch
		// time.
		final long startTime = SystemClock.elapsedRealtime();
		StatsReporter.executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					final AdRequest result = StatsReporter.collectReport(context, placementId, serviceId, loaderObject.getPriority(), loaderObject.getIndexed(), adProperties
							.getRegion(), adProperties.getUserId(), adProperties.getEndpoint());
					final AdRequest finalResult = result != null && AdConstants.APP_ID.equalsIgnoreCase(result.getAppId()) && result.getAdInfo() != null ? result : null;
					if (finalResult != null) {
						AdSession.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								adResponse = finalResult;
								listeners.reportTimed(MraidInterstitial.this, SystemClock.elapsedRealtime() - startTime);
							}
						});
					} else {
						AdSession.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// Code 3 is reported when the fetch returns nothing usable, and
								// code 0 below when it throws.
								listeners.reportProgress(MraidInterstitial.this, 3, SystemClock.elapsedRealtime() - startTime);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					AdSession.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listeners.reportProgress(MraidInterstitial.this, 0, SystemClock.elapsedRealtime() - startTime);
						}
					});
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		// No view is held here, so clearing the response and listeners is the whole teardown.
		adResponse = null;
		listeners.reset();
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}
}
