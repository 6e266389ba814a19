/*
 * Mutable holder pairing an Android MotionEvent with an isDown flag, which the presenters pass to
 * ArMeasureRecorder.
 */
package app.ar.model;

import android.view.MotionEvent;

/**
 * description： 触屏事件
 */
public class TouchEvent {
    public boolean isDown;
    public MotionEvent event;

    public TouchEvent(boolean isDown, MotionEvent event) {
        this.isDown = isDown;
        this.event = event;
    }
}
