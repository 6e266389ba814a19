package app.ar.ruler.session;

import android.content.Context;

import com.google.ar.core.Session;
import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

/**
 * Creates and holds the one ARCore session the AR screens share. Presenters resume, pause and stop
 * it; surfaces fetch it on the GL thread. A resume that comes before the session exists is kept
 * and applied when the session is made.
 */
public class ArSessionManager {
    private static final ArSessionManager INSTANCE = new ArSessionManager();

    private Session session;
    private boolean resumed;

    public static ArSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the session unless one exists; null when the device does not support ARCore.
     */
    public synchronized Session createSession(Context context) {
        if (session == null) {
            try {
                session = new Session(context);
            } catch (UnavailableDeviceNotCompatibleException e) {
                return null;
            }
            if (resumed) {
                try {
                    session.resume();
                } catch (CameraNotAvailableException e) {
                    resumed = false;
                }
            }
        }
        return session;
    }

    public Session getSession(Context context) {
        return createSession(context);
    }

    public synchronized void resume() {
        resumed = true;
        if (session != null) {
            try {
                session.resume();
            } catch (CameraNotAvailableException e) {
                resumed = false;
            }
        }
    }

    public synchronized void pause() {
        resumed = false;
        if (session != null) {
            session.pause();
        }
    }

    public synchronized void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
    }
}
