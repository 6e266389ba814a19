/*
 * Gives a 30 ms vibration as touch feedback through the system vibrator service.
 */
package app.util;

import android.content.Context;
import android.os.Vibrator;

import app.common.Common;

public class VibrateUtil {

    /**
     * 震动给出反馈
     */
    public static void vibrate3() {
        Vibrator vibrator = (Vibrator) Common.context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
    }
}
