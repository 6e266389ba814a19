/*
 * Runs on the main thread after a successful fetch. It builds an AdLoader for the view request's
 * context with an AdEventListener, stores it on the controller, then loads the ad info payload.
 */
package app.ads;

import android.content.Context;

import app.ads.model.AdRequest;

public class DeliverAdTask implements Runnable {
    public final AdFetchTask fetchTask;
    public final AdRequest adRequest;

    public DeliverAdTask(AdFetchTask fetchTask, AdRequest adRequest) {
        this.fetchTask = fetchTask;
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        Context context = fetchTask.viewRequest.getContext();
        // The loader is stored before load is called, so loadAd can already see it while loading
        // is still under way.
        AdController.setAdLoader(fetchTask.controller, new AdLoader(context, new AdEventListener(this)));
        AdController.getAdLoader(fetchTask.controller).load(adRequest.getAdInfo().getPayload());
    }
}
