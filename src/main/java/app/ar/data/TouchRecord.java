/*
 * Pairs a touch event with a flag marking whether it records an undo.
 */
package app.ar.data;

import android.view.MotionEvent;

public class TouchRecord {
    public boolean isUndo;
    public MotionEvent event;
    public TouchRecord(boolean b, MotionEvent e) {
        isUndo = b;
        event = e;
    }
}
