/*
 * Reports whether the device has a connected network by trying Wi-Fi, then mobile, then whatever
 * network is active, returning true at the first one that reports connected; each step is logged
 * at debug level under the class's full name.
 */
package app.util3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {

    private final static String TAG = ConnectivityChecker.class.getName();

    public static boolean isNetworkAvailable(Context context) {
        String str = TAG;
        Logger.debug2(str, "Testing connectivity:");
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnected()) {
            Logger.debug2(str, "Connected to Internet");
            return true;
        }
        netInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (netInfo != null && netInfo.isConnected()) {
            Logger.debug2(str, "Connected to Internet");
            return true;
        }
        // Catches a connected active network whose type is neither Wi-Fi nor mobile.
        netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            Logger.debug2(str, "Connected to Internet");
            return true;
        }
        Logger.debug2(str, "No Internet connection");
        return false;
    }
}
