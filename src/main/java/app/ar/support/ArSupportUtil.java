/*
 * Probes ARCore support by opening and immediately closing a throwaway Session.
 */
package app.ar.support;

import android.content.Context;

import com.google.ar.core.Session;

public class ArSupportUtil {

    public static boolean checkSupport(Context context) {
        try {
            Session session = new Session(context);
            session.close();
        } catch (Throwable e) {
            // ARCore's Session constructor throws SecurityException when camera permission is
            // missing, so that case does not mark the device as unsupported.
            if (e instanceof SecurityException) {
                return true;
            }
            System.out.println("qglog GpArSupportUtil support error " + e.getMessage());
            return false;
        }
        return true;
    }
}
