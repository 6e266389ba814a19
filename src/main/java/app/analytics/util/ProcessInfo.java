package app.analytics.util;

import android.app.Application;
import android.content.Context;

public class ProcessInfo {
    /** The name of the process this runs in, or null when the system does not tell. */
    public static String getProcessName(Context context) {
        try {
            return Application.getProcessName();
        } catch (Throwable t) {
            return null;
        }
    }
}
