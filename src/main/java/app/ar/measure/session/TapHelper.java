package app.ar.measure.session;

import app.ar.data.TouchRecord;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Queues the taps a presenter records until the surface takes them on the GL thread, one per
 * frame. Taps beyond 16 waiting ones are dropped.
 */
public class TapHelper {
    private final BlockingQueue<TouchRecord> taps = new ArrayBlockingQueue<>(16);

    public void addTouch(TouchRecord record) {
        taps.offer(record);
    }

    public TouchRecord poll() {
        return taps.poll();
    }
}
