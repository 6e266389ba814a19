package app.ar.measure.session;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.huawei.hiar.ARSession;

/**
 * Hands the view size and the display rotation to the session when either changed, so the session
 * fits its camera image and projection to the view. Display changes are watched between resume
 * and pause.
 */
public class DisplayHelper implements DisplayManager.DisplayListener {
    private final DisplayManager displayManager;
    private final Display display;
    private volatile boolean changed;
    private int width;
    private int height;

    public DisplayHelper(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void resume() {
        displayManager.registerDisplayListener(this, null);
    }

    public void pause() {
        displayManager.unregisterDisplayListener(this);
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        changed = true;
    }

    public void updateSessionIfNeeded(ARSession session) {
        if (changed) {
            session.setDisplayGeometry(display.getRotation(), width, height);
            changed = false;
        }
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        changed = true;
    }
}
