/*
 * Copies a local image or video into the device's shared media collection and reports the outcome
 * with toasts. save launches a main-thread coroutine, rejects an empty path and hands off to
 * saveInner, whose boolean callback picks the success or failure toast; any exception ends in the
 * failure toast with its message. saveInner inserts a pending MediaStore row, streams the bytes in
 * on the IO dispatcher, then clears the pending flag. If that fails, it deletes the row and, only
 * with storage permission, copies the file into folders under external storage, then starts a
 * media scan whose callback broadcasts a new-picture or new-video intent.
 */
package app.util

import android.content.ContentValues
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.common.AppResources
import app.common.Common
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AlbumUtil {

    /**
     * Appends msg to the localized failure text; callers pass an empty string when there is no
     * detail.
     */
    private fun showMessage(msg: String) {
        ToastUtil.showToast(Common.context.getString(AppResources.string.album_save_failed) + msg)
    }

    /**
     * 保存文件到系统相册
     */
    fun save(srcFilePath: String, isVideo: Boolean, succCallback: () -> Unit) {
        // On the main dispatcher, toasts and callbacks run on the UI thread; saveInner moves to IO
        // only around the copies, and GlobalScope ties the job to no lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                if (srcFilePath.isEmpty()) {
                    showMessage("")
                    return@launch
                }

                this@AlbumUtil.saveInner(srcFilePath, isVideo) {
                    if (it) {
                        ToastUtil.showToast(Common.context.getString(AppResources.string.album_save_success))
                        succCallback.invoke()
                    } else {
                        showMessage("")
                    }
                }
            } catch (e: Throwable) {
                // Catches anything saveInner throws, such as a null insert result, a failed update
                // or a failed fallback copy.
                showMessage(e.message ?: "")
            }
        }
    }

    /**
     * 通过 MediaStore 将文件写入系统相册；
     * 失败时（有存储权限的情况下）把文件复制到外部存储目录，并触发媒体扫描
     */
    private suspend fun saveInner(filePath: String, isVideo: Boolean, call: (success: Boolean) -> Unit) {
        // 获媒体文件的mimeType: the media store refuses "image/*", so the type comes from the extension.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(filePath).extension.lowercase())
                ?: if (isVideo) "video/mp4" else "image/jpeg"

        // 是否使用新版MediaStore
        val sdk29 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        val resolver = Common.context.contentResolver
        // One ContentValues is filled for the insert, then cleared and refilled for the update
        // that publishes the entry.
        val values = ContentValues()

        val outputUri: Uri

        if (isVideo) {
            if (sdk29) {
                // RELATIVE_PATH exists only from API 29, so older devices get the collection's
                // default location.
                values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "xp")
            }
            values.put(MediaStore.Video.Media.DISPLAY_NAME, File(filePath).name)
            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            // These date columns hold seconds, hence the division by 1000.
            values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Video.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            if (sdk29) {
                values.put(MediaStore.Video.VideoColumns.DATE_EXPIRES, System.currentTimeMillis())
            }

            // 标记为待处理，写入完成前别的应用读取不到
            if (sdk29) {
                values.put(MediaStore.Video.VideoColumns.IS_PENDING, 1)
            }

            // A null row from insert throws here, outside the try below, so it surfaces in save's
            // catch.
            outputUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
        } else {
            if (sdk29) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + File.separator + "xp")
            }
            values.put(MediaStore.Images.Media.DISPLAY_NAME, File(filePath).name)
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            values.put(MediaStore.Images.Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            if (sdk29) {
                values.put(MediaStore.Images.ImageColumns.DATE_EXPIRES, System.currentTimeMillis())
            }

            // 标记为待处理，写入完成前别的应用读取不到
            if (sdk29) {
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
            }

            outputUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        }

        var error: Throwable? = null

        try {
            // Streams the source file into the media store on the IO dispatcher.
            withContext(Dispatchers.IO) {
                // use closes both streams even when copyTo throws, before the catch deletes the
                // row.
                resolver.openOutputStream(outputUri)?.use { out -> File(filePath).inputStream().use { it.copyTo(out) } }
            }

            // 写入完成，取消待处理状态
            values.clear()
            if (sdk29) {
                // The Images names are the shared MediaColumns constants, so this update also fits
                // a video row.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
                values.putNull(MediaStore.Images.ImageColumns.DATE_EXPIRES)
            }
            resolver.update(outputUri, values, null, null)

            // The success path returns here and skips both the fallback and the media scan.
            call.invoke(true)
            return
        } catch (e: Throwable) {
            error = e
        }

        AppLogger.log("HandleVideoUtil save album err ${error?.message}")

        // Deletes the unfinished row so no pending entry is left in the collection.
        resolver.delete(outputUri, null, null)

        // Without storage permission only failure is reported, though the scan below still runs.
        if (!PermissionUtil.hasSdPermission()) {
            call.invoke(false)
        } else {
            val videoDir = File(Environment.getExternalStorageDirectory(), "video")
            // The "video" folder is used only if it already exists; it is never created here.
            if (videoDir.exists()) {
                val file = File(videoDir, File(filePath).name)
                AppLogger.log("HandleVideoUtil copy to video folder")
                withContext(Dispatchers.IO) {
                    // File.copyTo throws when the target exists, and that exception reaches save's
                    // failure toast.
                    File(filePath).copyTo(file)
                }
            }

            val dcimDir = File(Environment.getExternalStorageDirectory(), "dcim")
            val cameraDir = File(dcimDir, "camera")
            // Unlike the video folder, dcim/camera is created when missing.
            if (!cameraDir.exists()) {
                cameraDir.mkdirs()
            }
            val file = File(cameraDir, File(filePath).name)
            AppLogger.log("HandleVideoUtil copy to cameraFolder")
            withContext(Dispatchers.IO) {
                File(filePath).copyTo(file)
            }

            call.invoke(true)
        }

        // 该方法是异步的
        MediaScannerConnection.scanFile(Common.context, arrayOf(filePath), arrayOf(mimeType)) { path, uri ->
            onMediaScanned(isVideo, path, uri)
        }
    }

    /**
     * A null uri means the scan produced no entry, so nothing is broadcast.
     */
    private fun onMediaScanned(isVideo: Boolean, path: String?, uri: Uri?) {
        if (uri == null) {
            AppLogger.log("HandleVideoUtil save album err2 uri == null")
            return
        }

        if (!isVideo) {
            // Pictures are announced under two actions, videos under one.
            Common.context.sendBroadcast(Intent("android.hardware.action.NEW_PICTURE", uri))
            Common.context.sendBroadcast(Intent("com.android.camera.NEW_PICTURE", uri))
        } else {
            Common.context.sendBroadcast(Intent("android.hardware.action.NEW_VIDEO", uri))
        }
    }
}
