/*
 * Runs a camera screen that turns either a new photo or an album pick into an image path and opens
 * AgeLoadingActivity with it under the "path" extra. initView sets up the camera and
 * calcPicPercent waits for layout to work out showPercent. The picture callback then decodes the
 * captured bytes, may mirror and rotate them, crops them using showPercent and saves a JPEG before
 * navigating. An album result goes straight through, except that ".webp" picks are first re-saved
 * as JPEG. onResume and onPause start and stop the camera preview.
 */
package com.lormeria.scanner.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import android.view.ViewTreeObserver
import app.common.click
import app.store.TaskRunner
import app.store.UseTypeStore
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.Util
import app.scanner.files.ImageUtils.isRotatedByExif
import app.scanner.files.ImageUtils.rotateRight
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityAgeCameraBinding
import com.camera.CameraView
import com.camera.Utils
import com.common.base.MyBaseActivity
import java.io.File
import java.util.UUID

class AgeCameraActivity : MyBaseActivity() {

    private val albumCode = 1

    private lateinit var binding: ActivityAgeCameraBinding

    /**
     * Ratio of usable screen height to camera view height; it stays 1f until the first layout with
     * a non-zero size.
     */
    private var showPercent = 1f

    //相册
    private fun album() {
        MyEvent.logEvent("agecheck_click_album")
        startActivityForResult(Intent(
            App.getContext(),
            AlbumActivity::class.java
        ).apply { putExtra("maxCount", 1) }, albumCode)
    }

    /**
     * The view size is only known after layout, so the ratio is computed in a global layout
     * callback rather than directly.
     */
    private fun calcPicPercent() {
        binding.cameraView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val w: Int = binding.cameraView.width
                    val h: Int = binding.cameraView.height
                    if (w > 0 && h > 0) {
                        // Removing the listener here runs the calculation once, on the first
                        // layout that gives both dimensions.
                        binding.cameraView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val restH =
                            Util.getScreenHeight() - Util.dpToPxFloat(160f)
                        // For example, a 2000px screen with 160dp at 480px gives restH 1520. With
                        // a view height of 1900 that makes showPercent 0.8, so a 4000px-tall photo
                        // is cropped at height 3200.
                        showPercent = restH / h
                    }
                }
            })
    }

    /**
     * Both the camera path and the album path end here with an absolute file path.
     */
    private fun jumpLoading(p: String) {
        startActivity(Intent(App.getContext(), AgeLoadingActivity::class.java).apply {
            putExtra("path", p)
        })
    }

    //切换摄像头前后置
    private fun overTurn() {
        // Toggles the facing value between 1 and 0. Any other value also becomes 1.
        if (binding.cameraView.facing == 1) {
            binding.cameraView.facing = 0
        } else {
            binding.cameraView.facing = 1
        }
    }

    /**
     * Only updates the flash icon and label to match the current flash value; the camera setting
     * is left as it is.
     */
    private fun setFlash() {
        if (binding.cameraView.flash == 0) {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_close)
            binding.tvFlash.text = "关闭"
        } else {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_open)
            binding.tvFlash.text = "打开"
        }
    }

    private fun takePic() {
        MyEvent.logEvent("agecheck_take_photo")
        binding.cameraView.takePicture()
    }

    /**
     * Switches the camera flash between 0 and 2 and updates the icon and label to match.
     */
    private fun turnFlash() {
        if (binding.cameraView.flash == 0) {
            binding.cameraView.flash = 2
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_open)
            binding.tvFlash.text = "打开"
        } else {
            binding.cameraView.flash = 0
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_close)
            binding.tvFlash.text = "关闭"
        }
    }

    override fun getBindView(): View {
        binding = ActivityAgeCameraBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
                super.onPictureTaken(cameraView, data)
                TaskRunner.run {
                    val outPath =
                        File(FileStore.getTempFolder(), "${UUID.randomUUID()}.jpeg").absolutePath
                    var resultBitmap: Bitmap? = null
                    if (binding.cameraView.facing == 0) {
                        val sourceBitmap = BitmapFactory
                            .decodeByteArray(data, 0, data.size)
                            ?: return@run
                        var source = sourceBitmap
                        // EXIF rotation is checked on the raw bytes, because the decoded bitmap
                        // does not carry EXIF data.
                        if (isRotatedByExif(data)) {
                            source = rotateRight(source)
                        }
                        resultBitmap =
                            ImageUtils.cropTop(source, (source.height * showPercent).toInt())
                    } else {
                        //前置要镜像,再旋转
                        val sourceBitmap = BitmapFactory
                            .decodeByteArray(
                                data,
                                0,
                                data.size
                            )
                        val matrix = Matrix()
                        // Scaling x by -1 flips the image horizontally before any rotation is
                        // applied.
                        matrix.postScale(-1f, 1f)
                        var source = Bitmap.createBitmap(
                            sourceBitmap, 0, 0,
                            sourceBitmap.width, sourceBitmap.height, matrix, true
                        )
                        if (isRotatedByExif(data)) {
                            source = rotateRight(source)
                        }
                        resultBitmap = ImageUtils.cropTop(
                            source,
                            (source.height * showPercent).toInt()
                        )
                    }
                    // Navigation happens only when the JPEG is written successfully.
                    if (ImageUtils.saveJpeg(resultBitmap, outPath)) {
                        jumpLoading(outPath)
                    }
                }
            }
        })
        binding.ivClose.setOnClickListener { it.click { finish() } }
        binding.llFlash.setOnClickListener { it.click { turnFlash() } }
        binding.tvAlbum.setOnClickListener { it.click { album() } }
        binding.ivCamera.setOnClickListener { it.click { takePic() } }
        binding.tvOverTurn.setOnClickListener { it.click { overTurn() } }
        binding.tvPrivacy.setOnClickListener {
            it.click {
                Util.openPrivacy()
            }
        }

    }

    override fun initView() {
        super.initView()
        calcPicPercent()
        //默认前置
        binding.cameraView.facing = 1
        //设置尺寸
        Utils.setCameraViewSize(binding.cameraView)
        //闪光灯初始化
        setFlash()
        MyEvent.logEvent("agecheck_cam_show")
        UseTypeStore.currentType = 17
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful album result with data is handled; the first entry of the "data" list
        // is used.
        if (requestCode == albumCode && resultCode == Activity.RESULT_OK && data != null) {
            var picPath: String? =
                data.getStringArrayListExtra("data")?.get(0)!!
            // A ".webp" pick is decoded and re-saved as a JPEG in the temp folder, so the next
            // screen receives a JPEG path.
            if (picPath!!.endsWith(".webp")) {
                val bitmap = BitmapFactory.decodeFile(picPath)
                val out = File(FileStore.getTempFolder(), "${UUID.randomUUID()}.jpeg").absolutePath
                ImageUtils.saveJpeg(bitmap, out)
                picPath = out
            }
            jumpLoading(picPath)
        }
    }

    /**
     * The preview is stopped while the activity is paused and restarted in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.cameraView.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.start()
    }
}
