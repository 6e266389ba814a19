/*
 * A photo from the shutter goes through takePictureSnapshot, onPictureTaken and savePhoto, which
 * writes it on the IO dispatcher. An album pick goes through ACTION_PICK, onActivityResult and
 * savePicked, also on IO. Both end in crop, which stores the camera view's size and starts
 * ScaleCropActivity with the path and the tip view's frame. A failed save or decode ends that path
 * quietly, with no crop screen.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import app.util.FileUtil
import app.util.ImageUtils
import chat.data.ConfigStore
import chat.data.Event
import chat.data.PromptHelper
import com.common.base.MyBaseActivity
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityMainQuestionBinding
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * The question camera of 拍照解题: a photo, or a picture from the album, goes to ScaleCropActivity.
 * The camera view is the show area: its size is kept in ConfigStore and the tip frame is passed as
 * fractions of it, so the crop screen shows the photo at the same size with the frame in place.
 */
class MainActivity : MyBaseActivity() {
    private lateinit var binding: ActivityMainQuestionBinding

    override fun getBindView(): View {
        binding = ActivityMainQuestionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        Event.logEvent("camera_page_show")
        // The CameraView opens and closes the camera with this activity's lifecycle.
        binding.cameraView.setLifecycleOwner(this)
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // The callback may get null when decoding fails; savePhoto returns on null.
                result.toBitmap { savePhoto(it) }
            }
        })
        binding.tipView.initView(this, getString(R.string.question_frame_tip))
        // The frame is not dragged under the bottom buttons.
        binding.llBottomFunc.post { binding.tipView.setMaxBottom(binding.llBottomFunc.top) }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
        binding.ivFlash.setOnClickListener {
            // Switches between torch and off; the icon's selected state follows the result.
            binding.cameraView.flash = if (binding.cameraView.flash == Flash.TORCH) Flash.OFF else Flash.TORCH
            binding.ivFlash.isSelected = binding.cameraView.flash == Flash.TORCH
        }
        binding.ivTakePhoto.setOnClickListener {
            Event.logEvent("user_take_picture")
            // A snapshot of the preview, so the picture matches what the camera view shows.
            binding.cameraView.takePictureSnapshot()
        }
        binding.ivAlbum.setOnClickListener {
            Event.logEvent("user_click_album")
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            // 100 is the request code onActivityResult checks.
            startActivityForResult(intent, 100)
        }
        binding.ivHistory.setOnClickListener {
            startActivity(Intent(this, HistoryActivity::class.java))
        }
    }

    private fun savePhoto(bitmap: Bitmap?) {
        if (bitmap == null) return
        launch {
            // A random UUID plus the time makes every shot a new file, unlike picked pictures,
            // which reuse a saved copy.
            val file = File(FileUtil.getImageDir(), "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")
            val ok = withContext(Dispatchers.IO) { ImageUtils.saveJpegSafe(bitmap, file.absolutePath) }
            // When the write fails, nothing further happens.
            if (ok) crop(file.absolutePath, true)
        }
    }

    private fun crop(path: String, fromCamera: Boolean) {
        // The sizes are read now, when the view is laid out; the crop screen uses them to show the
        // photo at the same size.
        ConfigStore.setShowWidth(binding.cameraView.width)
        ConfigStore.setShowHeight(binding.cameraView.height)
        val frame = binding.tipView.result
        val intent = Intent(this, ScaleCropActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("fromCamera", fromCamera)
        // fromCamera is false for album pictures, but fromPage is "fromCamera" on both paths.
        intent.putExtra("fromPage", "fromCamera")
        intent.putExtra("left", frame.left)
        intent.putExtra("top", frame.top)
        intent.putExtra("right", frame.right)
        intent.putExtra("bottom", frame.bottom)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick has no data, so it returns here.
        if (requestCode != 100 || uri == null) return
        launch {
            val path = withContext(Dispatchers.IO) { savePicked(uri) }
            if (path != null) crop(path, false)
        }
    }

    /**
     * The picked picture upright as a JPEG named by its content's MD5, as the crop screen saves a
     * picture picked again; one saved before is used as it is.
     */
    private fun savePicked(uri: Uri): String? = try {
        // The stream is opened once per read (name, rotation, pixels), as each read consumes it.
        val name = contentResolver.openInputStream(uri)!!.use { PromptHelper.fileNameOf(it) }
        val file = File(FileUtil.getImageDir(), "$name.jpeg")
        if (!file.exists()) {
            val rotation = contentResolver.openInputStream(uri)!!.use { PromptHelper.readExifRotation(it) }
            var bitmap = contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
            // The rotation is in degrees read from EXIF; 0 leaves the bitmap as decoded.
            if (rotation != 0) bitmap = ImageUtils.rotateBitmap(bitmap, rotation)
            ImageUtils.saveJpegSafe(bitmap, file.absolutePath)
        }
        // A failed save leaves no file, so the result is null and crop is not started.
        if (file.exists()) file.absolutePath else null
    } catch (e: Throwable) {
        // Any failure, including a null stream caught by !!, gives null.
        null
    }
}
