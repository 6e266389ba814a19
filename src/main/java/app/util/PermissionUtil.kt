/*
 * Checks and requests runtime permissions through ContextCompat and ActivityCompat, using
 * Common.context for checks and the caller's activity for requests. Storage means
 * READ_MEDIA_IMAGES from Android 13 (API 33) on, and both external-storage permissions below it,
 * so on any device the check and the request cover the same set. The answer to a request reaches
 * the activity's onRequestPermissionsResult with the given request code.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.common.Common
import com.common.dialog.PermissionDetailDialog

/**
 * Runtime permissions: camera, location and storage (the images permission from Android 13 on).
 */
object PermissionUtil {

    private val sdPermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * True only when every listed permission is granted; with no permissions at all, all() gives
     * true.
     */
    private fun granted(vararg permissions: String) = permissions.all {
        ContextCompat.checkSelfPermission(Common.context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasCameraPermission(): Boolean = granted(Manifest.permission.CAMERA)

    @JvmStatic
    fun hasLocationPermission(): Boolean = granted(Manifest.permission.ACCESS_FINE_LOCATION)

    @JvmStatic
    fun hasSdPermission(): Boolean = granted(*sdPermissions)

    @JvmStatic
    fun requestSd(activity: Activity, requestCode: Int) = ActivityCompat.requestPermissions(activity, sdPermissions, requestCode)

    /**
     * Requests fine and coarse location together, but hasLocationPermission checks only fine, so a
     * user who grants only approximate location still reads as not granted.
     */
    @JvmStatic
    fun requestLocation(activity: Activity, requestCode: Int) = ActivityCompat.requestPermissions(activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), requestCode)

    @JvmStatic
    fun showDeniedTip(activity: Activity) = ToastUtil.show("权限被拒绝，无法使用此功能")

    /** Explains a refused permission and offers the app's settings page to grant it. */
    @JvmStatic
    fun showDetailPermission(activity: FragmentActivity) {
        // The lambda given to the dialog opens this app's details page, which
        // ACTION_APPLICATION_DETAILS_SETTINGS finds from the "package:" Uri.
        PermissionDetailDialog {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)))
        }.show(activity.supportFragmentManager, "")
    }
}
