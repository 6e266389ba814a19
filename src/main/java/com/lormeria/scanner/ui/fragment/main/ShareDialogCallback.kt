/*
 * Routes the share dialog's choice for one file path: type 800 saves to the album, and every other
 * type is passed to the fragment's share step.
 */
package com.lormeria.scanner.ui.fragment.main

import com.lormeria.scanner.ui.activity.MainActivity
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import app.util.PermissionUtil

class ShareDialogCallback(private val fragment: FileFragment, private val path:String): ScannerShareDialog.Callback {
    override fun call(type: Int) {
        // 800 saves to the album, which needs SD card permission first
        if (type == 800) {
            if (PermissionUtil.hasSdPermission()) {
                fragment.albumNext(path)
            }else{
                // Without permission, albumNext is skipped here. The path is stored on the
                // activity, and the SD request uses the activity's own request code. The cast
                // fails unless the fragment is hosted by MainActivity.
                val activity = fragment.getLifecycleActivity() as MainActivity
                activity.fileFragmentPath = path
                PermissionUtil.requestSd(activity, activity.sdPermissionCode)
            }
        } else {
            fragment.shareNext(path, type)
        }
    }
}
