/*
 * Ranks how much information about app activity this app can obtain, checking the SDK level, then
 * the running-process list, then the usage-stats app op. getAccessLevel returns the first level
 * that applies, and it never returns LEVEL_RESERVED.
 */
package app.analytics.util;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.sync.model.Constants;

import java.util.List;

public class UsageAccess {
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_UNSUPPORTED = 1;
    public static final int LEVEL_PROCESS = 2;
    public static final int LEVEL_USAGE = 3;
    public static final int LEVEL_RESERVED = 4;

    public static int getAccessLevel(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return LEVEL_UNSUPPORTED;
        }
        // A process check that fails with an exception counts as true, so such errors yield
        // LEVEL_PROCESS before usage access is checked.
        if (hasRunningProcesses(context)) {
            return LEVEL_PROCESS;
        }
        if (hasUsageStatsPermission(context)) {
            return LEVEL_USAGE;
        }
        return LEVEL_NONE;
    }

    public static boolean hasRunningProcesses(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            // Two or more visible processes are taken as access beyond this app's own single
            // process.
            return processes != null && processes.size() >= 2;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean hasUsageStatsPermission(Context context) {
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Constants.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(Constants.OP_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
            // MODE_DEFAULT defers to the permission grant. Any other mode counts only when it is
            // MODE_ALLOWED, and an exception gives false.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return context.checkCallingOrSelfPermission(
                        Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
            } else {
                return (mode == AppOpsManager.MODE_ALLOWED);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
