/*
 * Runs a camera screen that overlays a chosen watermark on the live preview and turns a shot into
 * a finished image. A photo comes either from a preview snapshot, taken at once or after a
 * countdown driven by the handler, or from an album image that is scaled, saved and cropped in
 * another activity. showResultImage switches the screen into result mode, and isResultStatus
 * tracks that mode. saveResult and clickShare then capture the result container as drawn into a
 * JPEG, for VIP users only. The watermark id stored in AppConfig picks which of six watermark
 * types is built, which one receives address updates and which edit screen a tap opens. Touches on
 * the watermark container drag the watermark, pinch the camera zoom or count as a tap.
 */
package com.lormeria.scanner.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Region
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityWatermarkCameraBinding
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.lormeria.scanner.ui.dialog.WatermarkCameraDialog
import com.lormeria.scanner.ui.view.watermark.W5 as WatermarkPanel3
import app.ui.watermark.WatermarkEditor
import app.ui.watermark.WatermarkPanel
import app.ui.watermark.WatermarkPanel2
import app.ui.watermark.WatermarkView
import app.ui.watermark.WatermarkView2
import app.scanner.files.BuyUtil
import app.scanner.files.ShareHelper
import com.bumptech.glide.Glide
import app.common.Common
import app.common.anim
import com.common.base.MyBaseActivity
import app.net.Api
import app.store.AppConfig
import app.store.UserStore
import app.util.AlbumUtil
import app.util.AppLogger
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.ToastUtil
import app.util.Util
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash

import java.io.File
import java.util.UUID

import kotlin.math.min
import kotlin.math.sqrt

import kotlinx.coroutines.launch

import org.apache.commons.io.FileUtils

class WatermarkCameraActivity : MyBaseActivity() {

    // -------- 触屏相关 --------
    private var downX = 0f
    private var downY = 0f
    /**
     * Position of the second finger when it lands. It only seeds down2Distance.
     */
    private var downX2 = 0f
    private var downY2 = 0f
    /**
     * Time of the first touch. A drag starts only after more than 300 ms have passed since this
     * moment.
     */
    private var downTs = 0L
    /**
     * Reset on every ACTION_DOWN. Once a drag has started, it stops the release from counting as a
     * tap.
     */
    private var isLongDown = false // 因为拖拽功能，单次触摸带来的长按不算长按

    /**
     * Position of the llContain layout when the touch began. Each drag step adds the finger offset
     * to this origin, so the steps do not add up.
     */
    private var containOriginX = 0f
    private var containOriginY = 0f
    /**
     * Distance between the fingers when the second one lands. It is the base of the pinch ratio,
     * so the ratio is 1.0 at the start of a pinch.
     */
    private var down2Distance = 0.0
    /**
     * Camera zoom when the pinch began. Every pinch step is computed from this value, not from the
     * current zoom.
     */
    private var downCameraZoom = 0f
    /**
     * Set by isDownContain at ACTION_DOWN. It gates both dragging and the tap that opens the
     * editor.
     */
    private var isDownContain = false //开始的按下是否在容器上

    /**
     * Each request code is distinct, so onActivityResult and onRequestPermissionsResult can tell
     * which flow is returning.
     */
    private val albumCode = 1
    private val locationPermissionCode = 2
    private val locationCode = 3
    private val cropCode = 4 // 裁剪
    private val dialogLocationPermissionCode = 5 // 打开对话框时申请权限
    private val sdPermissionCode = 6
    private val firstLocationPermissionCode = 7

    /**
     * Seconds left on the countdown. A value of zero or less means no countdown is running.
     */
    private var timeoutSecond = -1
    /**
     * Each message with seconds left shows the number, decrements it and posts itself again one
     * second later. When the count reaches 0, it takes the snapshot. For example, a 3 s setting
     * shows 3, 2 and 1 at one-second steps, and the snapshot is taken about 3 s after the tap.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (timeoutSecond > 0) {
                binding.tvTime.text = timeoutSecond.toString()
                timeoutSecond--
                sendEmptyMessageDelayed(1, 1000)
            } else {
                binding.cameraView.takePictureSnapshot()
                binding.tvTime.text = ""
            }
        }
    }
    /**
     * Set only by showResultImage. While it is empty, share and save return without doing
     * anything.
     */
    private var resultFilePath: String = ""
    /**
     * Kept so the album save can resume with the same file once storage permission is granted.
     */
    private var shareFilePath: String = ""
    /**
     * True while a result image is shown. closePage uses it to go back to the camera instead of
     * finishing.
     */
    private var isResultStatus = false

    lateinit var binding: ActivityWatermarkCameraBinding

    /**
     * Used as the file-name prefix of the saved image. saveResult refuses to save while it is
     * empty.
     */
    var watermarkName = ""

    /**
     * Assigns binding. Every other member reads binding, so they rely on this having run first.
     */
    override fun getBindView(): View {
        binding = ActivityWatermarkCameraBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun needChangeBottomColor(): Boolean {
        return true
    }


    /**
     * Every button runs its action through the anim wrapper. The touch listener returns true, so
     * the container keeps receiving the MOVE and UP events of a gesture it started.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()

        binding.ivClose.setOnClickListener {
            it.anim {
                closePage()
            }
        }

        // 上面的一排按钮
        binding.llFlash.setOnClickListener {
            it.anim { clickFlash() }
        }
        binding.llTime.setOnClickListener {
            it.anim { clickTime() }
        }
        binding.llSwitch.setOnClickListener {
            it.anim { clickSwitch() }
        }

        // 下面的控制按钮
        binding.llAlbum.setOnClickListener {
            it.anim { clickAlbum() }
        }
        binding.ivTakePic.setOnClickListener {
            it.anim { clickTakePic() }
        }
        binding.llLocation.setOnClickListener {
            it.anim { clickLocation() }
        }
        binding.llWatermark.setOnClickListener {
            it.anim { clickWatermark() }
        }
        binding.llShare.setOnClickListener {
            it.anim {
                clickShare()
            }
        }
        binding.ivDownload.setOnClickListener {
            it.anim { saveResult() }
        }

        // 水印容器的触摸事件
        binding.rlWatermarkContain.setOnTouchListener { v, event ->
            watermarkTouch(event)
            true // 消耗事件，自己还有用
        }

        // 相机缩放
        binding.rlCameraZoom.setOnClickListener {
            it.anim {
                clickZoom()
            }
        }
    }

    /**
     * Resets the watermark state before the camera is set up. The default watermark is added at
     * once when location permission is already held. Otherwise it is added from the permission
     * result, granted or not.
     */
    override fun initView() {
        super.initView()

        initValue()
        initCamera()
        initTimeout()
        MyEvent.logEvent("watermark_camera_show")
        if (PermissionUtil.hasLocationPermission()) {
            initFirstWatermark()
        } else {
            PermissionUtil.requestLocation(this, firstLocationPermissionCode)
        }
    }

    /**
     * Stores the classic watermark as the current id and adds its view so it fills the container.
     */
    private fun initFirstWatermark() {
        AppConfig.setWatermarkId(R.drawable.w1_classic_img_list)
        watermarkName = "经典时间地点"
        binding.rlWatermarkContain.addView(
            WatermarkView.getView(this), getAddWatermarkParams()
        )
    }

    /**
     * Maps the stored countdown to its icon. Any value other than below zero, 3 or 5 shows the 7 s
     * icon.
     */
    private fun initTimeout() {
        val timeout = AppConfig.getCountdownSecond()
        when {
            timeout < 0 -> binding.ivTime.setImageResource(R.drawable.time_icon_camera_off)
            timeout == 3 -> binding.ivTime.setImageResource(R.drawable.time_icon_camera_3s)
            timeout == 5 -> binding.ivTime.setImageResource(R.drawable.time_icon_camera_5s)
            else -> binding.ivTime.setImageResource(R.drawable.time_icon_camera_7s)
        }
    }

    /**
     * Calls the init or reset method of each of the six watermark types, so none keeps values from
     * an earlier visit.
     */
    private fun initValue() {
        WatermarkView.initValue()
        WatermarkPanel.initValue()
        WatermarkEditor.initValue()
        WatermarkPanel2.resetValues()
        WatermarkPanel3.initValue()
        WatermarkView2.resetValues()
    }

    /**
     * With the activity as lifecycle owner, the camera view opens and closes along with the
     * activity lifecycle. Flash and shutter sound start off.
     */
    private fun initCamera() {
        binding.cameraView.setLifecycleOwner(this)

        binding.cameraView.flash = Flash.OFF
        binding.cameraView.playSounds = false

        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                super.onCameraOpened(options)
                // 相机打开回调，保存相机比例信息
                val cameraScale = "${binding.cameraView.width}:${binding.cameraView.height}"
                if (Common.isLogEnabled()) {
                    AppLogger.log("cameraScale=$cameraScale")
                }
                AppConfig.setCameraScale(cameraScale)
            }

            override fun onPictureTaken(result: PictureResult) {
                super.onPictureTaken(result)
                // Decoding happens off the touch path and calls back with the bitmap. A save
                // failure shows a toast, and no result screen appears.
                result.toBitmap { bitmap ->
                    saveAndShow(bitmap)
                }
            }

            // The file name joins a random UUID with the current millis, so repeated shots do not
            // overwrite each other. A null bitmap is passed to saveJpeg as is.
            private fun saveAndShow(bitmap: Bitmap?) {
                try {
                    val resultFile =
                        File(FileStore.getTempFolder(), "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")
                    if (ImageUtils.saveJpeg(bitmap, resultFile.absolutePath)) {
                        showResultImage(resultFile.absolutePath)
                    } else {
                        ToastUtil.show("保存失败")
                    }
                } catch (t: Throwable) {
                    ToastUtil.show("保存失败")
                }
            }
        })
    }

    /**
     * Toggles between TORCH, which keeps the light on continuously, and OFF. Any state other than
     * TORCH goes to TORCH.
     */
    private fun clickFlash() {
        if (binding.cameraView.flash == Flash.TORCH) {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_on_watermark)
            binding.cameraView.flash = Flash.OFF
        } else {
            binding.ivFlash.setImageResource(R.drawable.flash_icon_camera_close_watermark)
            binding.cameraView.flash = Flash.TORCH
        }
    }

    /**
     * Cycles the persisted countdown off → 3 → 5 → 7 → off, so initTimeout shows the same choice
     * next time. Any value outside this cycle returns to off.
     */
    private fun clickTime() {
        val timeout = AppConfig.getCountdownSecond()
        when {
            timeout < 0 -> {
                AppConfig.setCountdownSecond(3)
                binding.ivTime.setImageResource(R.drawable.time_icon_camera_3s)
            }

            timeout == 3 -> {
                AppConfig.setCountdownSecond(5)
                binding.ivTime.setImageResource(R.drawable.time_icon_camera_5s)
            }

            timeout == 5 -> {
                AppConfig.setCountdownSecond(7)
                binding.ivTime.setImageResource(R.drawable.time_icon_camera_7s)
            }

            else -> {
                AppConfig.setCountdownSecond(-1)
                binding.ivTime.setImageResource(R.drawable.time_icon_camera_off)
            }
        }
    }

    /**
     * Resets zoom and its label to 1x before flipping between front and back, so the label matches
     * the new camera.
     */
    private fun clickSwitch() {
        binding.cameraView.zoom = 0f
        binding.tvCameraZoom.text = "1x"
        if (binding.cameraView.facing == Facing.FRONT) {
            binding.cameraView.facing = Facing.BACK
        } else {
            binding.cameraView.facing = Facing.FRONT
        }
    }

    /**
     * Opens the album picker limited to one image. The chosen path comes back under albumCode.
     */
    private fun clickAlbum() {
        val intent = Intent(App.getContext(), AlbumActivity::class.java)
        intent.putExtra("maxCount", 1)
        startActivityForResult(intent, albumCode)
    }

    /**
     * Ignores taps while a countdown runs. The hasMessages check also covers the last tick, when
     * timeoutSecond is already 0 but the snapshot message is still pending.
     */
    private fun clickTakePic() {
        if (timeoutSecond > 0 || handler.hasMessages(1)) {
            return
        }
        if (AppConfig.getCountdownSecond() < 0) {
            // 直接拍照
            binding.cameraView.takePictureSnapshot()
        } else {
            // 倒计时
            timeoutSecond = AppConfig.getCountdownSecond()
            handler.sendEmptyMessage(1)
        }
    }

    /**
     * Without permission, it asks with locationPermissionCode, and a grant then opens the location
     * screen.
     */
    private fun clickLocation() {
        MyEvent.logEvent("watermark_camera_adress_click")

        if (PermissionUtil.hasLocationPermission()) {
            toLocationActivity()
        } else {
            PermissionUtil.requestLocation(this, locationPermissionCode)
        }
    }

    private fun toLocationActivity() {
        val intent = Intent(App.getContext(), WatermarkLocationActivity::class.java)
        startActivityForResult(intent, locationCode)
    }

    /**
     * Needs location permission. Otherwise the permission result reopens this method. On change,
     * the dialog listener reads the new id from AppConfig, clears the container and adds the view
     * of the matching type. An unknown id leaves the container empty and the name blank.
     */
    private fun clickWatermark() {
        if (PermissionUtil.hasLocationPermission()) {
            WatermarkCameraDialog(object : WatermarkCameraDialog.Listener {
                override fun onWatermarkChanged() {
                    val watermarkId = AppConfig.getWatermarkId()
                    binding.rlWatermarkContain.removeAllViews()
                    // 更换水印
                    when (watermarkId) {
                        R.drawable.w1_classic_img_list -> {
                            watermarkName = "经典时间地点"
                            binding.rlWatermarkContain.addView(
                                WatermarkView.getView(this@WatermarkCameraActivity),
                                getAddWatermarkParams()
                            )
                        }
                        R.drawable.w2_electric_img_list -> {
                            watermarkName = "电子时钟"
                            binding.rlWatermarkContain.addView(
                                WatermarkPanel.getView(this@WatermarkCameraActivity),
                                getAddWatermarkParams()
                            )
                        }
                        R.drawable.w3_attendance_img_list -> {
                            // 考勤打卡
                            this@WatermarkCameraActivity.launch {
                                // The attendance view needs a network time above zero. Until that
                                // call returns, the container stays empty. When the call fails,
                                // only a toast is shown.
                                val currentTime = Api.getNetworkTime()
                                if (currentTime > 0) {
                                    watermarkName = "考勤打卡"
                                    binding.rlWatermarkContain.addView(
                                        WatermarkEditor.getView(
                                            this@WatermarkCameraActivity,
                                            currentTime
                                        ),
                                        getAddWatermarkParams(),
                                    )
                                } else {
                                    ToastUtil.show("获取时间失败")
                                }
                            }
                        }
                        R.drawable.w4_engineer_img_list -> {
                            watermarkName = "工程记录"
                            binding.rlWatermarkContain.addView(
                                WatermarkPanel2.getView(
                                    this@WatermarkCameraActivity
                                ),
                                getAddWatermarkParams()
                            )
                        }
                        R.drawable.w5_property_img_list -> {
                            watermarkName = "物业管理"
                            binding.rlWatermarkContain.addView(
                                WatermarkPanel3.getView(this@WatermarkCameraActivity),
                                getAddWatermarkParams()
                            )
                        }
                        R.drawable.w6_onduty_img_list -> {
                            watermarkName = "执勤水印"
                            binding.rlWatermarkContain.addView(
                                WatermarkView2.createShowView(
                                    this@WatermarkCameraActivity
                                ),
                                getAddWatermarkParams()
                            )
                        }
                        else -> {
                            // NONE
                            watermarkName = ""
                        }
                    }
                }
            }).show(supportFragmentManager, "")
        } else {
            PermissionUtil.requestLocation(this, dialogLocationPermissionCode)
        }
    }

    /**
     * -1 is MATCH_PARENT for both sizes, so each watermark view fills the container. Dragging
     * moves the inner llContain layout.
     */
    fun getAddWatermarkParams(): RelativeLayout.LayoutParams {
        val params = RelativeLayout.LayoutParams(-1, -1)
        return params
    }

    /**
     * For VIP users, it captures the result container as drawn into a temp file named after the
     * watermark and current time text, then opens the share dialog. Unlike saveResult, it does not
     * require a watermark name. Users who are not VIP go to the purchase flow.
     */
    private fun clickShare() {
        MyEvent.logEvent("watermark_camera_share_click")
        if (UserStore.isVip()) {
            if (resultFilePath.isEmpty()) {
                return
            }
            // 获得一个完整的View的快照
            val bitmap = ImageUtils.captureView(binding.rlResultContent)
            val finalFile = File(FileStore.getTempFolder(), "${watermarkName}_${CountdownFormatter.currentTimeText()}.jpeg")
            val saveSuccess = ImageUtils.saveJpeg(bitmap, finalFile.absolutePath)
            if (saveSuccess) {
                share(finalFile.absolutePath)
            } else {
                ToastUtil.show("分享失败")
            }
        } else {
            BuyUtil.buy("打卡相机")
        }
    }

    /**
     * Steps zoom up by 0.1 and wraps to 0 once it is at 0.9 or more. The label is the new zoom
     * times ten, truncated, plus one. For example, from 0 the zoom becomes 0.1, which gives 1,
     * then 2, so the label reads "2x".
     */
    private fun clickZoom() {
        val cz = binding.cameraView.zoom
        if (cz >= 0.9) {
            binding.cameraView.zoom = 0f
            binding.tvCameraZoom.text = "1x"
        } else {
            // 每次放大十分之一
            binding.cameraView.zoom += 0.1f
            var showZoom = ((cz + 0.1f) * 10).toInt()
            showZoom++
            binding.tvCameraZoom.text = "${showZoom}x"
        }
    }

    /**
     * Code 800 from the dialog means save to the album. Any other code is passed to ShareHelper as
     * the target app.
     */
    private fun share(path: String) {
        shareFilePath = path
        ScannerShareDialog(object : ScannerShareDialog.Callback {
            override fun call(app: Int) {
                if (app == 800) {
                    // 保存到相册
                    if (PermissionUtil.hasSdPermission()) {
                        albumNext(path)
                    } else {
                        // The permission result picks up again with shareFilePath, which holds
                        // this same path.
                        PermissionUtil.requestSd(this@WatermarkCameraActivity, sdPermissionCode)
                    }
                } else {
                    shareNext(path, app)
                }
            }
        }).show(supportFragmentManager, "")
    }

    private fun shareNext(path: String, app: Int) {
        ShareHelper.sendFile(path, app)
    }

    /**
     * Passes false and an empty callback, so no feedback is shown here.
     */
    private fun albumNext(path: String) {
        AlbumUtil.save(path, false) {}
    }

    /**
     * For VIP users with a result and a chosen watermark, it captures the result container into
     * the watermark camera folder. On success it opens MainActivity with 2. Users who are not VIP
     * go to the purchase flow.
     */
    private fun saveResult() {
        MyEvent.logEvent("watermark_camera_download_click")

        if (UserStore.isVip()) {
            if (resultFilePath.isEmpty()) {
                return
            }
            if (watermarkName.isEmpty()) {
                ToastUtil.show("请选择水印")
                return
            }
            // 获得一个完整的View的快照
            val bitmap = ImageUtils.captureView(binding.rlResultContent)
            val finalFile = File(FileStore.getWatermarkCameraFolder(), "${watermarkName}_${CountdownFormatter.currentTimeText()}.jpeg")
            val saveSuccess = ImageUtils.saveJpeg(bitmap, finalFile.absolutePath)
            if (saveSuccess) {
                MainActivity.open(2)
            } else {
                ToastUtil.show("保存失败")
            }
        } else {
            BuyUtil.buy("打卡相机")
        }
    }

    /**
     * Only results with RESULT_OK and data are handled. Album images go to cropping, crop output
     * goes to result mode, and a location choice goes to the current watermark type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == albumCode) {
                // 相册回来
                try {
                    // Expects a list under "data" and uses its first entry. A missing list throws
                    // and is reported with the rest of this block.
                    val albumImagePath = data.getStringArrayListExtra("data")?.get(0)!!
                    // An empty list makes get(0) throw as well, and the catch below turns that
                    // into the import-failed toast.
                    val rawBytes = FileUtils.readFileToByteArray(File(albumImagePath))
                    val originalBitmap = ImageUtils.decodeWithExif(rawBytes)
                    // The decoded image is scaled against the preview's width and height before it
                    // is saved and handed to the crop screen.
                    val enlargeBitmap = ImageUtils.enlargeToFit(originalBitmap, binding.cameraView.width, binding.cameraView.height)
                    val albumTempFile =
                        File(FileStore.getTempFolder(), "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg")
                    if (!ImageUtils.saveJpeg(enlargeBitmap, albumTempFile.absolutePath)) {
                        ToastUtil.show("导入失败")
                        return
                    }
                    val intent = Intent(App.getContext(), WatermarkCropActivity::class.java)
                    intent.putExtra("path", albumTempFile.absolutePath)
                    startActivityForResult(intent, cropCode)
                } catch (e: Throwable) {
                    ToastUtil.show("导入失败")
                }
            } else if (requestCode == locationCode) {
                val currentWatermarkId = AppConfig.getWatermarkId()
                // A negative id means no watermark is set. Ids that match none of the six types
                // below are ignored without a message.
                if (currentWatermarkId < 0) {
                    ToastUtil.show("请先选择水印模板")
                    return
                }
                val choose = data.getStringExtra("data") ?: ""
                when (currentWatermarkId) {
                    R.drawable.w1_classic_img_list -> WatermarkView.changeShowAddress(choose)
                    R.drawable.w2_electric_img_list -> WatermarkPanel.changeShowAddress(choose)
                    R.drawable.w3_attendance_img_list -> WatermarkEditor.changeShowAddress(choose)
                    R.drawable.w4_engineer_img_list -> WatermarkPanel2.changeShowAddress(
                        choose
                    )
                    R.drawable.w5_property_img_list -> WatermarkPanel3.changeShowAddress(choose)
                    R.drawable.w6_onduty_img_list -> WatermarkView2.changeShowAddress(
                        choose
                    )
                }
            } else if (requestCode == cropCode) {
                // A missing path becomes empty, which showResultImage ignores.
                val resultUrl = data.getStringExtra("data") ?: ""
                showResultImage(resultUrl)
            }
        }
    }

    /**
     * The first-location request adds the default watermark whether or not permission was granted.
     * A denied storage request does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == locationPermissionCode) {
            if (PermissionUtil.hasLocationPermission()) {
                toLocationActivity()
            } else {
                PermissionUtil.showDeniedTip(this)
            }
        } else if (requestCode == dialogLocationPermissionCode) {
            if (PermissionUtil.hasLocationPermission()) {
                clickWatermark()
            } else {
                PermissionUtil.showDeniedTip(this)
            }
        } else if (requestCode == sdPermissionCode) {
            if (PermissionUtil.hasSdPermission()) {
                albumNext(shareFilePath)
            }
        } else if (requestCode == firstLocationPermissionCode) {
            initFirstWatermark()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown message, so no snapshot is attempted after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Shared by the close button and the back key. It leaves result mode first and finishes only
     * from camera mode.
     */
    private fun closePage() {
        if (isResultStatus) {
            isResultStatus = false
            showCamera()
        } else {
            finish()
        }
    }

    /**
     * An empty path is ignored. Otherwise it enters result mode, loads the image and swaps the
     * shutter, album and zoom controls for download and share.
     */
    private fun showResultImage(path: String) {
        if (path.isEmpty()) {
            return
        }
        isResultStatus = true
        resultFilePath = path
        binding.ivResultImage.visibility = View.VISIBLE
        Glide.with(this)
            .load(File(path))
            .into(binding.ivResultImage)

        binding.ivTakePic.visibility = View.GONE
        binding.ivDownload.visibility = View.VISIBLE
        binding.llAlbum.visibility = View.GONE
        binding.llShare.visibility = View.VISIBLE
        binding.rlCameraZoom.visibility = View.GONE
    }

    /**
     * Reverses the visibility changes of showResultImage. It does not clear resultFilePath.
     */
    private fun showCamera() {
        binding.ivResultImage.visibility = View.GONE
        binding.ivTakePic.visibility = View.VISIBLE
        binding.ivDownload.visibility = View.GONE
        binding.llAlbum.visibility = View.VISIBLE
        binding.llShare.visibility = View.GONE
        binding.rlCameraZoom.visibility = View.VISIBLE
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is always consumed, so it never finishes the activity directly while a result is
        // shown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Coordinates are relative to the watermark container, because this method is called only from
     * that container's listener. Each watermark view is expected to contain a child with id
     * llContain.
     */
    private fun watermarkTouch(event: MotionEvent) {
        if (binding.rlWatermarkContain.childCount == 0) {
            return
        }
        val containLayout = binding.rlWatermarkContain.findViewById<LinearLayout>(R.id.llContain)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = event.x
            downY = event.y
            downTs = System.currentTimeMillis()
            isLongDown = false
            containOriginX = containLayout.x
            containOriginY = containLayout.y
            isDownContain = isDownContain(downX.toInt(), downY.toInt())
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // Pointer index 1 is the finger that just landed.
            downX2 = event.getX(1)
            downY2 = event.getY(1)
            down2Distance = getDistance(downX, downY, downX2, downY2)
            downCameraZoom = binding.cameraView.zoom
        } else if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            if (event.pointerCount == 1) {
                if (isDownContain) {
                    // Holding for more than 300 ms before moving starts a drag. Faster movement
                    // does nothing, so a quick swipe over the watermark neither drags it nor
                    // counts as a tap.
                    if (System.currentTimeMillis() - downTs > 300) {
                        isLongDown = true // 因为拖拽功能，单次触摸带来的长按不算长按
                        val moveX = event.x - downX
                        val moveY = event.y - downY
                        var resultX = containOriginX.plus(moveX)
                        var resultY = containOriginY.plus(moveY)
                        // 允许露出一部分的距离
                        var maxX = binding.rlWatermarkContain.width.toFloat() - containLayout.width
                        var maxY =
                            binding.rlWatermarkContain.height.toFloat() - containLayout.height - Util.intDpToPx(20)
                        // 边界判断
                        if (resultX < 0) {
                            resultX = 0f
                        }
                        if (resultX > maxX) {
                            resultX = maxX
                        }
                        if (resultY < 0) {
                            resultY = 0f
                        }
                        if (resultY > maxY) {
                            resultY = maxY
                        }
                        containLayout.x = resultX
                        containLayout.y = resultY
                    }
                }
            } else if (event.pointerCount == 2) {
                val tempDownX2 = event.getX(1)
                val tempDownY2 = event.getY(1)
                // Measured from the first finger's down point, not its current position, to the
                // second finger's current position.
                val moveDistance = getDistance(downX, downY, tempDownX2, tempDownY2)
                val scale = moveDistance / down2Distance
                // A growing pinch adds a twentieth of the ratio times 0.8. For example, a start of
                // 0.2 with a ratio of 2 gives 0.2 + 0.1 × 0.8 = 0.28.
                var result = if (scale < 1) {
                    downCameraZoom - scale.toFloat() * 0.2f
                } else {
                    // 慢一些，要不然早就到最大了
                    downCameraZoom + (scale / 20).toFloat() * 0.8f
                }
                println("qglog zoomResult=$result")
                binding.cameraView.zoom = result
                // Reads the zoom back from the camera view rather than using result. The label is
                // capped at 10x, so 0.28 gives 2, which shows "3x".
                val showZoom = min((binding.cameraView.zoom * 10).toInt(), 9)
                binding.tvCameraZoom.text = "${showZoom + 1}x"
            }
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            if (event.pointerCount == 1) {
                val moveX = kotlin.math.abs(event.x - downX)
                val moveY = kotlin.math.abs(event.y - downY)
                // A tap needs movement under 3 dp on both axes, a start inside the layout and no
                // drag. It opens the edit screen of the current watermark type.
                if (moveX < Util.intDpToPx(3) && moveY < Util.intDpToPx(3) && isDownContain && !isLongDown) {
                    // 除了长按，剩下的就是点击了，可以打开修改页面，但两点间距离不能太远
                    val watermarkId = AppConfig.getWatermarkId()
                    when (watermarkId) {
                        R.drawable.w1_classic_img_list -> WatermarkView.openModifyPage()
                        R.drawable.w2_electric_img_list -> WatermarkPanel.openModifyActivity()
                        R.drawable.w3_attendance_img_list -> WatermarkEditor.jumpEdit()
                        R.drawable.w4_engineer_img_list -> WatermarkPanel2.jumpModifyActivity()
                        R.drawable.w5_property_img_list -> WatermarkPanel3.jumpEdit()
                        R.drawable.w6_onduty_img_list -> WatermarkView2.openEditActivity()
                        else -> {
                            // NONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a rectangle from the layout's current x, y and size, clips it to the container bounds
     * and tests the point. This makes it a rectangle hit test that follows any drag.
     */
    private fun isDownContain(downX: Int, downY: Int): Boolean {
        val path = Path()
        val view = binding.rlWatermarkContain.findViewById<LinearLayout>(R.id.llContain)
        val left = view.x
        val top = view.y
        val right = view.x + view.width
        val bottom = view.y + view.height
        path.moveTo(left, top) // 左上角
        path.lineTo(right, top) // 右上角
        path.lineTo(right, bottom) // 右下角
        path.lineTo(left, bottom) // 左下角
        path.close()

        val region = Region()

        // Region 的构造方法 Region(left, top, right, bottom)
        region.setPath(path, Region(0, 0, binding.rlWatermarkContain.width, binding.rlWatermarkContain.height))
        return region.contains(downX, downY)
    }

    /**
     * 两点间距离
     */
    private fun getDistance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        val x = x1 - x2
        val y = y1 - y2
        return sqrt((x.times(x) + y.times(y)).toDouble())
    }
}
