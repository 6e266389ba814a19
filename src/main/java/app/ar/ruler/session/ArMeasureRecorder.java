package app.ar.ruler.session;

import app.ar.model.TouchEvent;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/**
 * Queues the taps and drags a presenter records until the surface takes them on the GL thread, one
 * per frame. Events beyond 16 waiting ones are dropped.
 */
public class ArMeasureRecorder {
    private final BlockingQueue<TouchEvent> events = new ArrayBlockingQueue<>(16);

    public void record(TouchEvent event) {
        events.offer(event);
    }

    public TouchEvent poll() {
        return events.poll();
    }
}
