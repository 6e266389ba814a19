/*
 * Shows a photo or gallery image under a movable crop frame, then crops, uploads and submits the
 * framed part for solving. initParams reads the image path and frame fractions, and initView
 * decodes the image and places the frame. The confirm button runs confirmNext, then confirm, then
 * startChat: crop to a JPEG, show the loading dialog, register chatCallback, upload, insert a
 * history row and launch Api.solve. chatCallback's first answer report calls jump, which opens
 * InputActivity and finishes this page. For gallery images, back reopens the picker, and the
 * picked image returns through onActivityResult and handleImage into initView.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import app.scanner.files.BuyUtil
import app.util.FileUtil
import app.util.ImageUtils
import app.util.ToastUtil
import com.garvevel.ai.homework.helper.math.net.api.Api
import chat.data.BitmapCropper
import chat.data.Event
import chat.data.HistoryDao
import chat.data.PromptHelper
import chat.data.ConfigStore as SpUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityScaleCropBinding
import com.common.base.MyBaseActivity
import com.garvevel.ai.homework.helper.math.ui.dialog.ChatLoadingDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.NoNetDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.ServerFailDialog
import java.io.File
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScaleCropActivity : MyBaseActivity() {
    private lateinit var binding: ActivityScaleCropBinding
    /**
     * Only the value "fromInput" changes behaviour, in initView's gallery branch, where it keeps
     * the frame from the passed fractions instead of BitmapCropper's rect.
     */
    private var fromPage = ""
    /**
     * Chooses scaling or cropping in initView and what back does in closePage, and is stored in
     * the history row as 1 or 0.
     */
    private var fromCamera = true
    private var path = ""
    var type = "通用"
    /**
     * left, top, right and bottom are fractions of the shown size: left 0.05 with a shown width of
     * 1080 gives a frame edge at 54 px.
     */
    private var left = 0f
    private var top = 0f
    private var right = 0f
    private var bottom = 0f
    /**
     * Corner markers are pushed outward by cornerDistance so they frame the crop box instead of
     * covering it.
     */
    private val cornerDistance = PromptHelper.dp(1)
    private val cornerSize = PromptHelper.dp(20)
    /**
     * Set by confirmNext, then read by startChat for the upload and passed to InputActivity as
     * local_path.
     */
    private var cropPath: String = ""
    private var resultImageUrl: String = ""
    /**
     * Set by a "limit" report and cleared by confirm; while true, jump only dismisses the loading
     * dialog and stays on this page.
     */
    private var isLimit = false
    /**
     * Stays -1 until HistoryDao.insert returns the new row's id.
     */
    private var msgId: Long = -1
    var session: String = ""
    private var loadingDialog: ChatLoadingDialog? = null
    private var isWaitingImageUrl: Boolean = false
    /**
     * Set on the first "process" or "succeed" report so that later reports from the same solve do
     * not open InputActivity again.
     */
    private var jumped = false


    /**
     * Registered by confirm and removed by jump, so reports arrive only between a confirm and the
     * next jump.
     */
    private val chatCallback = object : Api.ChatCallback {
        override fun call(status: String, reasoningContent: String?, content: String) {
            // Dialogs are shown from this callback, so it switches to the UI thread. The loading
            // stays under a retry dialog until its retry or close.
            runOnUiThread {
                when (status) {
                    "limit" -> {
                        isLimit = true
                        // jump then sees isLimit set, closes the loading dialog and does not
                        // navigate.
                        BuyUtil.buy("拍照解题")
                        jump()
                    }

                    "noNet" -> {
                        val dialog = NoNetDialog(object : NoNetDialog.Callback {
                            override fun tryAgain() {
                                // Retrying reruns confirm on the main thread. It reuses the
                                // existing cropPath, but opens a new session and uploads again.
                                GlobalScope.launch(Dispatchers.Main) { confirm() }
                            }

                            override fun close() = closeLoading()
                        })
                        dialog.show(supportFragmentManager, "")
                    }

                    "fail" -> {
                        val dialog = ServerFailDialog(object : ServerFailDialog.Callback {
                            override fun tryAgain() {
                                GlobalScope.launch(Dispatchers.Main) { confirm() }
                            }

                            override fun close() = closeLoading()
                        })
                        dialog.show(supportFragmentManager, "")
                    }

                    "process", "succeed" -> {
                        // The first answer report opens InputActivity, which shows the rest.
                        if (!jumped) {
                            jumped = true
                            jump()
                        }
                    }
                }
            }
        }
    }

    override fun getBindView(): View {
        // binding is assigned only here, and every other method reads it, so this must run before
        // them.
        binding = ActivityScaleCropBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivConfirm.setOnClickListener {
            Event.logEvent("user_confirm_picture")
            // With no network, a NoNetDialog without a callback is shown and no crop or upload
            // starts.
            if (!PromptHelper.isNetworkConnected()) {
                val dialog = NoNetDialog()
                dialog.show(supportFragmentManager, "")
                return@setOnClickListener
            }
            confirmNext()
        }
        // 四角标记和提示文字跟随裁剪框位置
        binding.ivImg.setDrawMaskCallback { resultLeft, resultTop, resultRight, resultBottom ->


            val layoutParams =
                binding.ivCornerLeftTop.layoutParams as RelativeLayout.LayoutParams
            // The left-top marker sits cornerDistance up and left of the frame corner: resultLeft
            // 54 with cornerDistance 3 gives a margin of 51.
            layoutParams.leftMargin = resultLeft - cornerDistance
            layoutParams.topMargin = resultTop - cornerDistance
            binding.ivCornerLeftTop.layoutParams = layoutParams

            val layoutParams1 =
                binding.ivCornerRightTop.layoutParams as RelativeLayout.LayoutParams
            // For a marker cornerSize wide, this puts its right edge cornerDistance past the
            // frame's right edge; bottom markers use the same offset vertically.
            layoutParams1.leftMargin = resultRight - cornerSize + cornerDistance
            layoutParams1.topMargin = resultTop - cornerDistance
            binding.ivCornerRightTop.layoutParams = layoutParams1

            val layoutParams2 =
                binding.ivCornerRightBottom.layoutParams as RelativeLayout.LayoutParams
            layoutParams2.leftMargin = resultRight - cornerSize + cornerDistance
            layoutParams2.topMargin = resultBottom - cornerSize + cornerDistance
            binding.ivCornerRightBottom.layoutParams = layoutParams2

            val layoutParams3 =
                binding.ivCornerLeftBottom.layoutParams as RelativeLayout.LayoutParams
            layoutParams3.leftMargin = resultLeft - cornerDistance
            layoutParams3.topMargin = resultBottom - cornerSize + cornerDistance
            binding.ivCornerLeftBottom.layoutParams = layoutParams3

            val layoutParams4 = binding.tvTip.layoutParams as RelativeLayout.LayoutParams
            // Centres the tip over the frame and keeps it on screen. A frame from 54 to 1026 with
            // a 300 px tip gives 540 - 150 = 390. A margin below 0 becomes 0, and one that would
            // run past the screen edge becomes screenWidth minus the tip width.
            layoutParams4.leftMargin = max(
                resultLeft + (resultRight - resultLeft) / 2 - binding.tvTip.width / 2,
                0
            )
            if (layoutParams4.leftMargin + binding.tvTip.width > PromptHelper.screenWidth()) {
                layoutParams4.leftMargin = PromptHelper.screenWidth() - binding.tvTip.width
            }
            // Places the tip dp(22) above the frame's top edge.
            layoutParams4.topMargin = resultTop - PromptHelper.dp(22) - binding.tvTip.height
            binding.tvTip.layoutParams = layoutParams4


        }
        binding.ivBack.setOnClickListener {
            closePage()
        }
    }

    override fun initParams() {
        super.initParams()
        fromPage = intent.getStringExtra("fromPage") ?: "fromCamera"
        fromCamera = intent.getBooleanExtra("fromCamera", true)
        // Throws if the "path" extra is missing.
        path = intent.getStringExtra("path")!!
        type = intent.getStringExtra("type") ?: "通用"
        left = intent.getFloatExtra("left", 0.05f)
        top = intent.getFloatExtra("top", 0.3f)
        right = intent.getFloatExtra("right", 0.95f)
        bottom = intent.getFloatExtra("bottom", 0.5f)
    }

    override fun initView() {
        super.initView()
        Event.logEvent("pic_confirm_page_show")
        var bitmap = BitmapFactory.decodeFile(path)
        val bottomBitmap: Bitmap
        // Camera images are stretched to exactly the shown size, so the fractional frame maps
        // straight onto the bitmap.
        if (fromCamera) {
            bottomBitmap =
                Bitmap.createScaledBitmap(
                    bitmap,
                    SpUtil.getShowWidth(),
                    SpUtil.getShowHeight(),
                    true
                )
            val resultLeft = (left * SpUtil.getShowWidth()).toInt()
            val resultTop = (top * SpUtil.getShowHeight()).toInt()
            val resultRight = (right * SpUtil.getShowWidth()).toInt()
            val resultBottom = (bottom * SpUtil.getShowHeight()).toInt()
            binding.ivImg.setPosition(
                resultLeft,
                resultTop,
                resultRight,
                resultBottom
            )

        } else {
            // 先只读取尺寸
            val opts = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight.
            opts.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, opts)

// 宽或高超过 3500 时按 2 倍降采样重新解码
            opts.inJustDecodeBounds = false
            // A 4000x3000 image is decoded again at 2000x1500. Images within 3500 keep the bitmap
            // from the first full decode.
            if (opts.outWidth > 3500 || opts.outHeight > 3500) {
                opts.inSampleSize = 2
                bitmap = BitmapFactory.decodeFile(path, opts)
            }

            // BitmapCropper.crop returns a bitmap sized for the shown area and a rect whose
            // coordinates are used below as fractions of that size.
            val resultCropBitmap =
                BitmapCropper.crop(bitmap, SpUtil.getShowWidth(), SpUtil.getShowHeight())
            bottomBitmap = resultCropBitmap.bitmap
            if (fromPage == "fromInput") {
                val resultLeft = (left * SpUtil.getShowWidth()).toInt()
                val resultTop = (top * SpUtil.getShowHeight()).toInt()
                val resultRight = (right * SpUtil.getShowWidth()).toInt()
                val resultBottom = (bottom * SpUtil.getShowHeight()).toInt()
                binding.ivImg.setPosition(
                    resultLeft,
                    resultTop,
                    resultRight,
                    resultBottom
                )
            } else {
                val rect = resultCropBitmap.rect
                val resultLeft = rect.left
                val resultTop = rect.top
                val resultRight = rect.right
                val resultBottom = rect.bottom
                // Each side is moved inward by a tenth of the rect's size: a full 0..1 rect
                // becomes a frame from 0.1 to 0.9 of the shown width and height.
                val tmpW = (resultRight - resultLeft) / 10f
                val tmpH = (resultBottom - resultTop) / 10f
                binding.ivImg.setPosition(
                    ((resultLeft + tmpW) * SpUtil.getShowWidth()).toInt(),
                    ((resultTop + tmpH) * SpUtil.getShowHeight()).toInt(),
                    ((resultRight - tmpW) * SpUtil.getShowWidth()).toInt(),
                    ((resultBottom - tmpH) * SpUtil.getShowHeight()).toInt()
                )
            }

        }
        binding.ivImg.setBitmapSelf(bottomBitmap)
    }


    /**
     * Request code 100 is the gallery pick started by closePage; a cancelled pick or any other
     * code finishes the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            val uri = data?.data
            if (uri != null) {
                // The URI is opened three times, because each use block closes its stream: once
                // for the name, once for the EXIF rotation and once for the pixels.
                val inputStream = contentResolver.openInputStream(uri) ?: return
                val fileName = inputStream.use { PromptHelper.fileNameOf(it) }
                val newFile = File(FileUtil.getImageDir(), "$fileName.jpeg")
                // An image already saved under this name is reused without decoding or rotating it
                // again.
                if (newFile.exists()) {
                    path = newFile.absolutePath
                    initView()
                    return
                }
                val rotation =
                    (contentResolver.openInputStream(uri) ?: return).use { PromptHelper.readExifRotation(it) }
                val stream = contentResolver.openInputStream(uri) ?: return
                val bitmap = stream.use { BitmapFactory.decodeStream(it) }
                handleImage(bitmap, rotation, newFile.absolutePath)
            } else {
                finish()
            }


        } else {
            finish()
        }
    }

    /**
     * Rotates, enlarges only when both sides are smaller than the shown size, and caps each side
     * at 3500. It then saves a JPEG, and only a successful save replaces path and reruns initView.
     */
    private fun handleImage(b: Bitmap, degree: Int, savePath: String) {
        var bitmap = b
        if (degree != 0) {
            bitmap = ImageUtils.rotateBitmap(bitmap, degree)
        }
        if (bitmap.width < SpUtil.getShowWidth() && bitmap.height < SpUtil.getShowHeight()) {
            bitmap = ImageUtils.enlargeToFit(
                bitmap,
                SpUtil.getShowWidth(),
                SpUtil.getShowHeight()
            )
        }

        if (bitmap.width > 3500 || bitmap.height > 3500) {
            bitmap = ImageUtils.scaleDownTo(bitmap, 3500, 3500)
        }

        val ok = ImageUtils.saveJpegSafe(bitmap, savePath)
        if (ok) {
            path = savePath
            initView()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is taken over here so that gallery images go back to the picker instead of closing
        // the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun closePage() {
        if (fromCamera) {
            finish()
        } else {
            // The picker's result comes back through onActivityResult with request code 100.
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, 100) // 100是请求码
        }
    }

    override fun onResume() {
        super.onResume()

    }

    private fun confirmNext() {
        GlobalScope.launch(Dispatchers.Main) {
            // A random UUID plus the current time gives each crop its own file.
            val savePath =
                File(FileUtil.getCropDir(), "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg").absolutePath
            val result = binding.ivImg.crop(savePath)
            // result.content holds the saved path on success and the error text on failure.
            if (result.ok) {
                cropPath = result.content
                confirm()
            } else {
                ToastUtil.show("图片处理失败 ${result.content}")
            }
        }
    }


    // 统一关闭入口
    private fun closeLoading() {
        // Does nothing when no loading dialog has been created yet.
        loadingDialog?.dismiss()
    }

    private suspend fun confirm() {
        resultImageUrl = ""
        isWaitingImageUrl = false
        isLimit = false
        closeLoading()
        // Waits 100 ms after dismissing the old dialog before showing the new one.
        delay(100)
        loadingDialog =
            ChatLoadingDialog(
                1,
                object : ChatLoadingDialog.Callback {
                    override fun call() {
                    }

                })
        loadingDialog?.show(supportFragmentManager, "")
        // Clearing first leaves only this page's callback registered when confirm is retried.
        Api.clearSolveCallback()
        Api.addSolveCallback(chatCallback)
        startChat()
    }

    private suspend fun startChat() {
        msgId = -1
        // A fresh session on every call keeps a retried attempt separate from the failed one in
        // history and in solve.
        session = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
        val file = File(cropPath)
        resultImageUrl = Api.uploadImage(file).orEmpty()
        // An empty or null upload result stops here. No history row is written and solve is not
        // called.
        if (resultImageUrl.isEmpty()) {
            closeLoading()
            ToastUtil.show("图片上传失败")
            return
        }

        val position = binding.ivImg.getPosition()
        val cropFrameLeft = position.left
        val cropFrameTop = position.top
        val cropFrameRight = position.right
        val cropFrameBottom = position.bottom
        // The row records the source path, the crop path and the frame position. The last argument
        // is 1 for camera images and 0 for gallery images.
        msgId = HistoryDao.insert(
            type,
            session,
            true,
            "",
            resultImageUrl,
            path,
            cropPath,
            cropFrameLeft,
            cropFrameTop,
            cropFrameRight,
            cropFrameBottom,
            if (fromCamera) 1 else 0
        )
        // solve runs on its own coroutine. The page moves on from chatCallback at the first
        // answer report, and stays on a limit, no-net or fail report.
        GlobalScope.launch {
            Api.solve(type, session)
        }

    }

    private fun jump() {
        // Unregistering first stops later reports from the same solve reaching this page.
        Api.clearSolveCallback()
        if (isLimit) {
            closeLoading()
            return
        }
        val intent = Intent(App.Companion.context, InputActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("session", session)
        intent.putExtra("image_url", resultImageUrl)
        intent.putExtra("local_path", cropPath)
        intent.putExtra("msgId", msgId)
        intent.putExtra("fromPage", "fromCrop")
        startActivity(intent)

        // InputActivity is started before the 500 ms delay; only after that delay is the loading
        // dialog dismissed and this page finished.
        launch {
            delay(500)
            closeLoading()
            finish()
        }
    }
}
