package app.analytics.util;

import android.content.Context;

import app.analytics.Analytics;

public class AppUtils {
    /** The context the app gave Analytics.setContext. */
    public static Context getAppContext() {
        return Analytics.context;
    }
}
