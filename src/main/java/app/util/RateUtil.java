/*
 * Opens the app's page in one particular app store to ask for a rating, but only when that store
 * is installed at version code 5020 or higher. getVersionCode returns -1 when the store is absent,
 * so the check then fails.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class RateUtil {
    private static final String BBK_STORE_PACKAGE = "com.bbk.appstore";

    // 应用商店版本支持
    public static boolean isStoreVersionSupported(Activity activity) {
        return getVersionCode(activity, RateUtil.BBK_STORE_PACKAGE) >= 5020;
    }

    private static long getVersionCode(Activity ctx, String packageName){
        PackageInfo pi = null;
        long versionCode = -1;
        try {
            PackageManager pm = ctx.getPackageManager();
            pi = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {

        }

        if (pi != null) {
            // API 28 and later read the long version code; older devices read the int field.
            versionCode = Build.VERSION.SDK_INT >= 28 ? pi.getLongVersionCode() : pi.versionCode;
        }
        return versionCode;
    }

    // 触发商店评分
    public static boolean rateApp(Activity activity) {
        try {
            long versionCode = getVersionCode(activity, RateUtil.BBK_STORE_PACKAGE);
            if (versionCode >= 5020) {
                Uri uri = Uri.parse("market://details?id=" +  activity.getPackageName() + "&th_name=need_comment");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // setPackage ties the intent to that one store, so other market handlers are not
                // offered.
                intent.setPackage(RateUtil.BBK_STORE_PACKAGE);

                activity.startActivity(intent);

                // The event is logged only once startActivity has returned; any exception skips it
                // and gives false.
                MyEvent.INSTANCE.uploadAppLogEvent("android_rate_popup_show", null);

                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }
}
