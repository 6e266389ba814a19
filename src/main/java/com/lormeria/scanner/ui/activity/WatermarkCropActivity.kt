/*
 * Shows the image file passed under "path", lets the user rotate it by 90 degrees or crop it, and
 * returns the cropped JPEG's path under "data". Rotation saves a rotated copy, points filePath at
 * it and calls initData to rebuild the crop item. Completing cuts the crop view's fractional
 * rectangle from the full-size file.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityWatermarkCropBinding
import com.lormeria.scanner.databinding.ItemWatermarkCropBinding
import com.lormeria.scanner.ui.view.CropScaleView
import com.bumptech.glide.Glide
import app.common.anim
import com.common.base.MyBaseActivity
import app.util.FileStore
import app.util.ImageUtils
import app.util.ToastUtil
import java.io.File
import java.util.UUID

class WatermarkCropActivity : MyBaseActivity() {

    /**
     * Path of the image being edited. Each successful rotation replaces it, so later crops use the
     * rotated file.
     */
    private var filePath: String = ""

    private lateinit var binding: ActivityWatermarkCropBinding

    override fun getBindView(): View {
        binding = ActivityWatermarkCropBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        filePath = intent?.getStringExtra("path") ?: ""
    }

    override fun initView() {
        super.initView()
        if (filePath.isEmpty()) {
            finish()
            return
        }
        initData()
    }

    private fun initData() {
        // Cleared so a rebuild after rotation leaves only one crop item in the container.
        binding.rlContain.removeAllViews()
        val itemWatermarkCropBinding = ItemWatermarkCropBinding.inflate(layoutInflater)
        binding.rlContain.addView(itemWatermarkCropBinding.root)
        Glide.with(this@WatermarkCropActivity).load(File(filePath)).into(itemWatermarkCropBinding.ivImg)
        itemWatermarkCropBinding.cropView.setActivity(this@WatermarkCropActivity)

        // Configure the crop view once it has been laid out with a real size
        val layoutChangeListener = CropLayoutListener(itemWatermarkCropBinding)
        itemWatermarkCropBinding.cropView.viewTreeObserver.addOnGlobalLayoutListener(layoutChangeListener)
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener {
            it.anim { finish() }
        }
        binding.tvComplete.setOnClickListener {
            it.anim {
                // Any failure in decoding, cropping or saving is swallowed; the screen still
                // finishes, with no result set.
                kotlin.runCatching {
                    val image = BitmapFactory.decodeFile(filePath)
                    val result = binding.rlContain.findViewById<CropScaleView>(R.id.cropView).result

                    // The result edges are fractions of the image: for a 1000x800 image with left
                    // 0.1 and right 0.6, sx is 100 and width is 500.
                    val sx = image.width * result.left
                    val sy = image.height * result.top
                    val width = (image.width * (result.right - result.left)).toInt()
                    val height = (image.height * (result.bottom - result.top)).toInt()
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // Drawing at the negative offset moves the chosen region to the bitmap's
                    // origin, so only that region falls inside the new bitmap.
                    canvas.drawBitmap(image, -sx, -sy, null)

                    val tempFolder = FileStore.getTempFolder()
                    // This local shadows the field, so the field keeps the source path.
                    val filePath = File(tempFolder, "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")
                    ImageUtils.saveJpeg(bitmap, filePath.absolutePath)

                    val intent = Intent()
                    intent.putExtra("data", filePath.absolutePath)
                    setResult(RESULT_OK, intent)
                }
                finish()
            }
        }
        binding.ivRotate.setOnClickListener {
            it.anim {
                val tempFolder = FileStore.getTempFolder()
                val filePath = File(tempFolder, "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")

                val image = BitmapFactory.decodeFile(this@WatermarkCropActivity.filePath)
                val rightBitmap = ImageUtils.rotateBitmap(image, 90)
                val result = ImageUtils.saveJpeg(rightBitmap, filePath.absolutePath)
                if (result) {
                    // The field switches to the rotated file only when the save succeeds, and then
                    // the view is rebuilt.
                    this@WatermarkCropActivity.filePath = filePath.absolutePath
                    initData()
                } else ToastUtil.show("操作失败,请稍后重试")
            }
        }
    }
}
