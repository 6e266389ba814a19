package app.ar.measure.session;

import android.content.Context;

import com.huawei.hiar.ARSession;

/**
 * Creates and holds the one HiAR session the AR screens share. Presenters resume, pause and
 * release it; surfaces fetch it on the GL thread. A resume that comes before the session exists
 * is kept and applied when the session is made.
 */
public class ArSessionManager {
    private static final ArSessionManager INSTANCE = new ArSessionManager();

    private ARSession session;
    private boolean resumed;

    public static ArSessionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the session unless one exists. Throws when the device has no AR Engine.
     */
    public synchronized ARSession createSession(Context context) {
        if (session == null) {
            session = new ARSession(context);
            if (resumed) {
                session.resume();
            }
        }
        return session;
    }

    /**
     * The session, made on first use; null when the device cannot run one.
     */
    public synchronized ARSession getSession(Context context) {
        try {
            return createSession(context);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public synchronized void resume() {
        resumed = true;
        if (session != null) {
            session.resume();
        }
    }

    public synchronized void pause() {
        resumed = false;
        if (session != null) {
            session.pause();
        }
    }

    public synchronized void release() {
        if (session != null) {
            session.stop();
            session = null;
        }
    }
}
