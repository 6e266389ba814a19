/*
 * Runs on StatsReporter's executor, off the main thread. It calls collectReport with the context,
 * the placement, the app id and key from the sync settings and the controller's connection
 * options, then posts exactly one follow-up task to the main handler. The final fields carry the
 * request state to whichever task is posted.
 */
package app.ads;

import android.content.Context;

import ads.core.AdSession;
import ads.core.ViewRequest;
import app.ads.model.AdConstants;
import app.ads.model.AdRequest;
import app.ads.model.SyncSettings;
import app.util2.StatsReporter;

public class AdFetchTask implements Runnable {
    public final Context context;
    public final AdController controller;
    public final String placementId;
    public final SyncSettings settings;
    public final ViewRequest viewRequest;
    public final long startTime;

    public AdFetchTask(AdController controller, Context context, String placementId, SyncSettings settings, ViewRequest viewRequest, long startTime) {
        this.controller = controller;
        this.context = context;
        this.placementId = placementId;
        this.settings = settings;
        this.viewRequest = viewRequest;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        try {
            AdRequest adRequest = StatsReporter.collectReport(
                    context, placementId, "gp", settings.getAppId(), settings.getAppKey(),
                    AdController.getAdRequest(controller).getRegion(), AdController.getAdRequest(controller).getUserId(), AdController.getAdRequest(controller).getEndpoint()
            );

            // A null result, an app id that differs from the expected one ignoring case, or
            // missing ad info all give a no-fill; only a matching request with ad info is
            // delivered.
            if (adRequest == null || !AdConstants.EXPECTED_APP_ID.equalsIgnoreCase(adRequest.getAppId()) || adRequest.getAdInfo() == null) {
                AdSession.mainHandler.post(new NoFillTask(this));
            } else {
                AdSession.mainHandler.post(new DeliverAdTask(this, adRequest));
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdSession.mainHandler.post(new ErrorTask(this));
        }
    }
}
