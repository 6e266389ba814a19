/*
 * Runs one ad session: showAd reads its settings and identifiers from the network extras map,
 * wires the listener delegate, and submits an AdFetchTask to StatsReporter's executor. That task
 * posts a DeliverAdTask, NoFillTask or ErrorTask back to the main handler. The public static
 * accessors let those tasks and the loader callback read or set this controller's connection
 * options, loader, loaded ad and listeners. loadAd reports ready only once a delivery has created
 * a loader that says it is loaded, while isReady checks loadedAd, which the loader's onLoaded
 * callback sets. onDestroy clears the loaded ad and resets the listeners.
 */
package app.ads;

import android.content.Context;
import android.os.SystemClock;

import app.ads.model.AdConstants;
import app.ads.model.AdRequest;
import app.ads.model.ConnectionOptions;
import app.ads.model.SessionConfig;
import app.ads.model.SyncSettings;
import app.util2.AdUtils;
import app.util2.ListenerDelegate;
import app.util2.StatsReporter;
import ads.core.AdSession;
import ads.core.EventListener;
import ads.core.ViewRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

public class AdController implements AdSession {
    private static final Logger LOG = LoggerFactory.getLogger(AdConstants.LOGGER_TAG);

    private boolean isTestMode = false;
    /**
     * Set by showAd and null before it; AdFetchTask reads its region, user id and endpoint through
     * getAdRequest, and lookupAd returns it.
     */
    private ConnectionOptions adRequest;
    private AdLoader adLoader;
    private AdRequest loadedAd;

    private String adRequestId;
    private String adUnitId;

    /**
     * Holds event listener delegate
     */
    private final ListenerDelegate<AdSession> listeners = new ListenerDelegate<>();

    // Accessors used by the fetch and callback tasks
    public static ConnectionOptions getAdRequest(AdController controller) {
        return controller.adRequest;
    }

    public static AdLoader getAdLoader(AdController controller) {
        return controller.adLoader;
    }

    /**
     * Returns the loader it was given, so a caller can assign and use it in one expression.
     */
    public static AdLoader setAdLoader(AdController controller, AdLoader adLoader) {
        controller.adLoader = adLoader;
        return adLoader;
    }

    public static AdRequest setLoadedAd(AdController controller, AdRequest loadedAd) {
        controller.loadedAd = loadedAd;
        return loadedAd;
    }

    public static ListenerDelegate<AdSession> getListeners(AdController controller) {
        return controller.listeners;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Clearing loadedAd makes isReady return false after destroy.
        loadedAd = null;
        listeners.reset();
    }

    @Override
    public Object lookupAd(String adName) {
        // Only these two keys are answered; any other name, including null, gives null, and both
        // values are null until showAd has run.
        if (AdConstants.KEY_CONNECTION_OPTIONS.equals(adName)) {
            return adRequest;
        }
        if (AdConstants.KEY_AD_UNIT_ID.equals(adName)) {
            return adUnitId;
        }
        return null;
    }

    @Override
    public void loadAd(ViewRequest viewRequest, EventListener<AdSession> eventListener) {
        // The deep link is the view request's tag, or null when no request is passed.
        listeners.setDeepLink(viewRequest != null ? viewRequest.getTag() : null);
        listeners.setSecondaryListener(eventListener);

        // adLoader is only created when DeliverAdTask runs, so until a delivery started by showAd
        // has created it, failure is reported.
        if (adLoader == null || !adLoader.isLoaded()) {
            // Failure is reported with code 0.
            listeners.reportFailure(this, 0);
        } else {
            listeners.reportReady(this);
        }
    }

    @Override
    public void showAd(Context ctx, ViewRequest viewRequest, Map<String, Object> networkExtras, EventListener<AdSession> eventListener) {
        // All five values come from networkExtras; context and adRequest are dereferenced just
        // below, so if either is null a NullPointerException is thrown before any listener is
        // wired.
        SyncSettings bannerManager = AdUtils.getLoaderObject(networkExtras);
        SessionConfig context = AdUtils.getInfoObject(networkExtras);
        adRequest = AdUtils.getSettingsObject(networkExtras);
        String userRequest = AdUtils.getPlacementId(networkExtras);
        adRequestId = AdUtils.getAdIdentifier(networkExtras);
        isTestMode = context.getVisible();
        adUnitId = adRequest.getPath();

        // Listeners are set and attached before the fetch is submitted, so the tasks it later
        // posts find them in place.
        listeners.setPrimaryListener(eventListener);
        listeners.updateFromMap(networkExtras);
        listeners.attach(this);

        // elapsedRealtime is monotonic and unaffected by wall-clock changes; every posted task and
        // callback subtracts this start time to report durations in milliseconds.
        long timeNow = SystemClock.elapsedRealtime();
        StatsReporter.executor.submit(new AdFetchTask(this, ctx, userRequest, bannerManager, viewRequest, timeNow));
    }

    @Override
    public boolean isReady() {
        // return true if ad loaded and ready to play
        return loadedAd != null;
    }
}
