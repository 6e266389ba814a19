package app.ar.ruler.session;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.ar.core.Session;

/**
 * Hands the view size and the display rotation to the session when either changed, so the session
 * fits its camera image and projection to the view. Display changes are watched between resume
 * and pause.
 */
public class DisplayRotationHelper implements DisplayManager.DisplayListener {
    private final DisplayManager displayManager;
    private final Display display;
    private volatile boolean changed;
    private int width;
    private int height;

    public DisplayRotationHelper(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public void onResume() {
        displayManager.registerDisplayListener(this, null);
    }

    public void onPause() {
        displayManager.unregisterDisplayListener(this);
    }

    public void onSurfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        changed = true;
    }

    public void updateSessionIfNeeded(Session session) {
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
