/*
 * Turns AdLoader callbacks into reports on the controller's listener delegate, reaching the
 * controller through the DeliverAdTask that created this listener and that task's fetch task.
 * Durations are measured from the fetch task's start time.
 */
package app.ads;

import android.os.SystemClock;

import ads.core.NativeSession;
import app.util2.CoinReward;

public class AdEventListener implements AdLoader.Callback {
    public final DeliverAdTask deliverTask;

    public AdEventListener(DeliverAdTask deliverTask) {
        this.deliverTask = deliverTask;
    }

    @Override
    public void onOpened() {
        AdController.getListeners(deliverTask.fetchTask.controller).reportOpened(deliverTask.fetchTask.controller);
    }

    @Override
    public void onProgress(int progress) {
        // Only progress below 100 is reported, always with code 0: a value of 40 is reported,
        // while 100 is ignored.
        if (progress < 100) {
            AdController.getListeners(deliverTask.fetchTask.controller).reportProgress(deliverTask.fetchTask.controller, 0, SystemClock.elapsedRealtime() - deliverTask.fetchTask.startTime);
        }
    }

    @Override
    public void onRewarded() {
        // Of the shown session classes, only RewardedAd implements NativeSession, so an
        // InterstitialAd2 reports no reward.
        if (deliverTask.fetchTask.controller instanceof NativeSession) {
            AdController.getListeners(deliverTask.fetchTask.controller).reportReward(deliverTask.fetchTask.controller, new CoinReward());
        }
    }

    @Override
    public void onClosed() {
        AdController.getListeners(deliverTask.fetchTask.controller).reportClosed(deliverTask.fetchTask.controller);
    }

    @Override
    public void onLoaded() {
        // Storing the delivered request here is what makes isReady return true.
        AdController.setLoadedAd(deliverTask.fetchTask.controller, deliverTask.adRequest);
        AdController.getListeners(deliverTask.fetchTask.controller).reportTimed(deliverTask.fetchTask.controller, SystemClock.elapsedRealtime() - deliverTask.fetchTask.startTime);
    }
}
