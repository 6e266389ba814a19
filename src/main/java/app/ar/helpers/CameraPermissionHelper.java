package app.ar.helpers;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import app.util.PermissionUtil;

/**
 * The camera permission the AR screens need before they start measuring. The answer comes back to
 * the activity's onRequestPermissionsResult.
 */
public class CameraPermissionHelper {
    private static final int CAMERA_PERMISSION_CODE = 0;

    public static boolean hasCameraPermission(Activity activity) {
        return PermissionUtil.hasCameraPermission();
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
    }
}
