/*
 * Reports a fetch that returned no usable ad as progress code 3, unlike the code 0 sent by
 * ErrorTask, with the elapsed milliseconds.
 */
package app.ads;

import android.os.SystemClock;

public class NoFillTask implements Runnable {
    public final AdFetchTask fetchTask;

    public NoFillTask(AdFetchTask fetchTask) {
        this.fetchTask = fetchTask;
    }

    @Override
    public void run() {
        AdController.getListeners(fetchTask.controller).reportProgress(fetchTask.controller, 3, SystemClock.elapsedRealtime() - fetchTask.startTime);
    }
}
