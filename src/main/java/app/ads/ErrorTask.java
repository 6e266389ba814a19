/*
 * Reports a fetch that threw an exception as progress code 0 with the elapsed milliseconds since
 * showAd.
 */
package app.ads;

import android.os.SystemClock;

public class ErrorTask implements Runnable {
    public final AdFetchTask fetchTask;

    public ErrorTask(AdFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        AdController.getListeners(fetchTask.controller).reportProgress(fetchTask.controller, 0, SystemClock.elapsedRealtime() - fetchTask.startTime);
    }
}
