/*
 * Shows toasts from any thread by posting to the main handler, and reuses one static Toast so that
 * a new message replaces the current text instead of queueing another.
 */
package app.util;

import android.view.Gravity;
import android.widget.Toast;

import app.common.Common;

public class ToastUtil {

    /**
     * Created lazily on the main thread by the first call, and touched only there.
     */
    private static Toast toast;

    public static void showShortToast(String msg) {
        Util.getMainHandler().post(() -> {
            if (null == toast) {
                toast = Toast.makeText(Common.context, msg, Toast.LENGTH_SHORT);
            } else {
                // A reused toast keeps the duration it was created with, so after the first call
                // short and long requests both show for that first duration.
                toast.setText(msg);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public static void showLongToast(String msg) {
        Util.getMainHandler().post(() -> {
            if (null == toast) {
                toast = Toast.makeText(Common.context, msg, Toast.LENGTH_LONG);
            } else {
                toast.setText(msg);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public static void show(String msg) {
        showShortToast(msg);
    }

    public static void showToast(String msg) {
        showShortToast(msg);
    }

    public static void toast(String msg) {
        showShortToast(msg);
    }
}
