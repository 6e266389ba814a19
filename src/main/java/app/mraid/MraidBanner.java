/*
 * Banner session that fetches an MRAID ad off the calling thread and later shows it in a web view
 * inside the caller's layout. showAd must come first: it stores the settings and placement from
 * the api map, reports the request, and runs the fetch on StatsReporter.executor. The accepted
 * result is stored in adResponse, and a timed or progress report is sent, through
 * AdSession.mainHandler. Once isReady is true, loadAd builds one MraidWebView from that response,
 * sizes it from the ad identifier and attaches it to the request's root view. onDestroy releases
 * the view and clears the response and listeners.
 */
package app.mraid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import ads.core.AdSession;
import ads.core.BannerSession;
import ads.core.EventListener;
import ads.core.ViewRequest;

import app.ads.model.AdConstants;
import app.ads.model.AdRequest;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.util2.StatsReporter;
import app.util2.ViewUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public class MraidBanner implements BannerSession {
	private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOGGER_NAME);
	/**
	 * Holds the primary listener set in showAd and the secondary listener set in loadAd; reset in
	 * onDestroy.
	 */
	private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<AdSession>();
	/**
	 * Created on the first loadAd and reused by later calls until onDestroy.
	 */
	private MraidWebView webView;
	/**
	 * Fallback for whether to show when the request has no show flag; set from the session
	 * config's visible value in showAd.
	 */
	private boolean autoShow = false;
	private String baseUrl;
	/**
	 * Non-null only after a fetch passed the checks in showAd; isReady reports exactly this.
	 */
	private AdRequest adResponse;
	/**
	 * Ad identifier from the api map, later parsed by AdUtils.parseSize into the banner's width
	 * and height.
	 */
	private String placementId;
	private ConnectionOptions adProperties;

	@Override
	public boolean isReady() {
		return adResponse != null;
	}

	@Override
	public Object lookupAd(final String key) {
		// Both values stay null until showAd has run.
		if (AdConstants.KEY_SETTINGS.equals(key)) {
			return adProperties;
		} else if (AdConstants.KEY_PATH.equals(key)) {
			return baseUrl;
		}
		return null;
	}

	@Override
	public void loadAd(final ViewRequest request, final EventListener<AdSession> listener) {
		final ViewGroup group = request.getRootView();
		// Without a root view there is nowhere to attach, so no listeners are set and no view is
		// built.
		if (group == null) {
			return;
		}
		listeners.setDeepLink(request != null ? request.getTag() : null);
		listeners.setSecondaryListener(listener);
		if (webView == null) {
			// Needs a prior successful fetch, because adResponse supplies the base URL and HTML
			// for the web view.
			webView = new MraidWebView(group.getContext(), adResponse.getAdInfo().getBaseUrl(), adResponse.getAdInfo().getHtml(), new String[0], new WebViewListener() {
				@Override
				public void onLoadStarted(final MraidWebView webView) {

				}

				@Override
				public void onLoadFinished(final MraidWebView webView) {

				}

				@Override
				public boolean onShouldOverrideUrl(final MraidWebView webView, int i, final int resId, int i2, final int errorCode) {
					return false;
				}

				@Override
				public void onError(final MraidWebView webView) {

				}
			}, new ActionListener() {
				@Override
				public void onOpen(final String url) {
					// FLAG_ACTIVITY_NEW_TASK lets the request's context start the activity even
					// when it is not an Activity; a failed launch is only printed.
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						request.getContext().startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The click is reported whether or not the activity could be started.
					listeners.reportClick(MraidBanner.this);
				}

				@Override
				public void onPlayVideo(final String url) {

				}

				@Override
				public void onCreateCalendarEvent(final String event) {

				}

				@Override
				public void onSendSms(final String url) {

				}

				@Override
				public void onDial(final String url) {

				}

				@Override
				public void onStorePicture(final String url) {

				}
			});
			webView.setImpressionUrl(adResponse.getAdInfo().getImpressionUrl());
			Point point = AdUtils.parseSize(placementId);
			webView.setLayoutParams(new ViewGroup.LayoutParams(ViewUtils.dpToPx(group.getContext(), point.x), ViewUtils.dpToPx(group.getContext(), point.y)));
		}

		final View view = webView;

		if (request.isForceVisible()) {
			group.setVisibility(View.VISIBLE);
		}
		if (request.isShowInParent()) {
			ViewUtils.showInParent(group, view);
		}
		// view is attached, abort
		if (view.getParent() == group) {
			return;
		}
		// The request's flag wins when present; for example, a null flag with a visible config
		// gives true.
		boolean show = request.getShowFlag() != null ? request.getShowFlag() : autoShow;
		AdUtils.attachDetachListener(LOG, AdSession.mainHandler, view, this, listeners, show, null);
		ViewUtils.prepareView(view);
		// Adding a view whose parent is already this group would throw, which the parent check
		// above prevents.
		group.addView(view);
	}

	@Override
	public void showAd(final Context context, final ViewRequest request, final Map<String, Object> api, final EventListener<AdSession> listener) {
		final SyncSettings loaderObject = AdUtils.getLoaderObject(api);
		SessionConfig sessionConfig = AdUtils.getInfoObject(api);
		this.adProperties = AdUtils.getSettingsObject(api);
		// This local id drives the fetch, while the field of the same name holds the ad identifier
		// used later for sizing.
		final String placementId = AdUtils.getPlacementId(api);
		this.placementId = AdUtils.getAdIdentifier(api);
		autoShow = sessionConfig.getVisible();
		this.baseUrl = adProperties.getPath();

		final String serviceId = "gp";
		this.listeners.setPrimaryListener(listener);
		this.listeners.updateFromMap(api);
		this.listeners.reportRequest(this);
		// Taken before submission, so reported times include queueing on the executor; e.g. a
		// start of 1000 ms and a callback at 1450 ms report 450.
		final long startTime = SystemClock.elapsedRealtime();
		StatsReporter.executor.submit(new Runnable() {
			@Override
			public void run() {
				try {
					final AdRequest result = StatsReporter.collectReport(context, placementId, serviceId, loaderObject.getPriority(), loaderObject.getIndexed(), adProperties
							.getRegion(), adProperties.getUserId(), adProperties.getEndpoint());
					// A result counts only if it is non-null, its app id matches
					// AdConstants.APP_ID ignoring case, and it has ad info; anything else takes
					// the failure branch.
					final AdRequest finalResult = result != null && AdConstants.APP_ID.equalsIgnoreCase(result.getAppId()) && result.getAdInfo() != null ? result : null;
					if (finalResult != null) {
						// Posting through mainHandler makes the adResponse write and the listener
						// callbacks run on that handler's thread, not the executor's.
						AdSession.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								adResponse = finalResult;
								listeners.reportTimed(MraidBanner.this, SystemClock.elapsedRealtime() - startTime);
							}
						});
					} else {
						AdSession.mainHandler.post(new Runnable() {
							@Override
							public void run() {
								// Code 3 marks a fetch that returned nothing usable, distinct from
								// code 0 below for an exception.
								listeners.reportProgress(MraidBanner.this, 3, SystemClock.elapsedRealtime() - startTime);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
					AdSession.mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listeners.reportProgress(MraidBanner.this, 0, SystemClock.elapsedRealtime() - startTime);
						}
					});
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		if (webView != null) {
			webView.release();
		}
		// After this, isReady is false and loadAd needs a new successful showAd before it can
		// build a view again.
		webView = null;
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
