package app.ar.check;

import android.content.Context;

import com.huawei.hiar.ARSession;

/**
 * Probes Huawei's AR Engine (HiAR) by opening a session and closing it again; any Throwable counts
 * as unsupported.
 */
public class ArCheck {

    public static boolean isSupported(Context context) {
        try {
            new ARSession(context).stop();
        } catch (Throwable e) {
            System.out.println("qglog ArCheck support error " + e.getMessage());
            return false;
        }
        return true;
    }
}
