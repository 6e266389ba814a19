/*
 * Measures an object's height with the camera and the orientation sensor, then opens
 * CalcAreaPreviewActivity with a photo and the height in centimetres. The user moves through
 * numbered tips. Step 1 takes a photo, which is cropped and saved in the background. Step 2
 * freezes the horizontal distance and records a first pitch, and step 3 records a second pitch and
 * asks the next sensor event for a height; on the non-floor tab, step 4 gives the result. Sensor
 * callbacks arrive on the main looper through handler, so they share stepTip, currStep and the
 * angles with the click handlers, while picFile is written from a background task.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver

import app.common.anim
import app.scanner.files.ImageUtils
import app.store.AppConfig
import app.store.Constants
import app.store.TaskRunner
import app.store.UseTypeStore
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.MyEvent
import app.util.Util

import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityScanAreaBinding
import com.lormeria.scanner.ui.dialog.InputHeightDialog
import com.lormeria.scanner.ui.dialog.ScanHeightGuideDialog
import com.camera.CameraView
import com.camera.Utils
import com.common.base.MyBaseActivity

import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.math.tan

/**
 * Listens to its own orientation sensor. initView leaves it at step 1 of the floor tab, with
 * distance tracking on.
 */
class ScanAreaActivity : MyBaseActivity(), SensorEventListener {

    private lateinit var binding: ActivityScanAreaBinding
    private lateinit var sensorManager: SensorManager
    /**
     * Written by the TaskRunner task once the JPEG is saved, and read on the main thread by
     * jumpResult; it stays null until the first photo is saved.
     */
    @Volatile
    private var picFile: File? = null
    /**
     * Replaced by initPhoneHeight with the stored user height minus 12, so a height of 180 gives
     * 168.
     */
    private var phoneHeight = 180//单位cm

    /**
     * Last pitch, values[1] of TYPE_ORIENTATION, in degrees.
     */
    private var sensorY: Double = 0.0
    /**
     * Captured at step 2; angle2 is captured at step 3, and the two give the divisor |angle1 -
     * angle2| / 60 used for the total height.
     */
    private var angle1 = 0.0
    private var angle2 = 0.0
    private var angle3 = 0.0
    /**
     * Recomputed on every sensor event while currStep is GET_DISTANCE, so it keeps the value from
     * the last event before step 2 set currStep to NONE.
     */
    private var distance: Double = 0.0//水平距离
    /**
     * Set once, by the first sensor event after step 3 switches currStep to GET_HEIGHT.
     */
    private var angleHeight: Double = 0.0//角度高度

    private val TYPE_FLOOR = 1;//地板
    private val TYPE_NOT_FLOOR = 2;//非地板

    private var currTab = TYPE_FLOOR
    private var stepTip = 1//步骤1，2，3，4
    /**
     * Serves both as the looper for sensor callbacks and as the queue for jumpResult retries,
     * whose what-1 messages carry the height as an Int.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                jumpResult(msg.obj as Int)
            }
        }
    }

    private val NONE = -1
    private val GET_DISTANCE = 0
    private val GET_HEIGHT = 1
    /**
     * GET_DISTANCE refreshes distance on every event, while GET_HEIGHT computes angleHeight once
     * and falls back to NONE.
     */
    private var currStep = NONE//当前刷新传感器的数据对应的操作
    /**
     * Stays 1, so no cropping happens, until calcPicPercent has measured the laid-out cameraView.
     */
    private var showPercent = 1f//显示区域占相机预览高度的比例，用于裁剪图片

    override fun getBindView(): View {
        binding = ActivityScanAreaBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Must run before calcPicPercent's listener fires, because onPictureTaken reads
        // showPercent.
        UseTypeStore.currentType = 11
        Constants.lastFileName = Util.getScanTypeName() + " " + CountdownFormatter.currentTimeText()
        calcPicPercent()
        Utils.setCameraViewSize(binding.cameraView)
        initPhoneHeight()
        //获取系统服务（SENSOR_SERVICE）返回一个SensorManager 对象
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager

        //获取一个默认传感器的TYPE_ORIENTATION类型
        val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)

        /*
         * 注册listener，第一个参数是listener，第二个是Sensor，第三个表示延迟的参数
         * SensorManager.SENSOR_DELAY_FASTEST 0     获取传感器信息的频率非常高，最快
         * SensorManager.SENSOR_DELAY_GAME 1        游戏所需要的获取传感器信息的频率
         * SensorManager.SENSOR_DELAY_NORMAL 3      默认
         * SensorManager.SENSOR_DELAY_UI 2          对于用户界面，UI的频率
         *
         * registerListener() 方法就是为传感器注册监听器监听，有以下三个参数：
         * SensorEventListener 监听传感数据的监听器，他有两个回调方法，
         * onAccuracyChanged(Sensor sensor, int accuracy) 用于感应精度发送变化时调用；
         * onSensorChanged(SensorEvent event)感应器的值发生变化
         * Sensor 用户需要监听的传感器类型
         * SamplingPeriodUs 指定获取传感器的频率。有几个常量可用：
         * 为了监听传感数据的监听器，他有两个回调方法，
         * 一个是onAccurayChanged()当传感器的可信度发生改变时调用；
         * 一个是onSensorChanged()当传感器监测到的数值发生改变时激活。*/
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, handler)
        // With sensorY still 0, this first pass gives countDistance a 90° tangent, so distance
        // starts near 0 until a real reading arrives.
        currStep = GET_DISTANCE
        snapshotSensorData()
        // Also resets stepTip to 1 and draws the tips.
        clickTab(0)
        if (AppConfig.shouldShowHeightDialog()) {
            showHeightDialog()
        }
        MyEvent.logEvent("cam_area_measure_page_show")
    }


    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            anim(it) {
                finish()
            }
        }
        binding.ivQuestion.setOnClickListener {
            anim(it) {
                ScanHeightGuideDialog(currTab == TYPE_FLOOR).show(
                    supportFragmentManager,
                    ""
                )
            }
        }
        binding.cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
                super.onPictureTaken(cameraView, data)
                // Decoding, cropping and saving run off the main thread, and picFile is assigned
                // only after saveJpeg returns. This way jumpResult never sees a file that is still
                // being written.
                TaskRunner.execute {
                    var bitmap = app.util.ImageUtils.decodeBytesByAxis(data, AppConfig.getPictureAxis(), true)
                    val rotation = ImageUtils.isRotatedByExif(data)
                    if (rotation) {
                        bitmap = ImageUtils.rotateRight(bitmap)
                    }
                    if (bitmap == null) return@execute
                    val file = File(
                        FileStore.getTempFolder(),
                        "${UUID.randomUUID()}.jpeg"
                    )
                    // The target height is the decoded height scaled by showPercent; a 4000 px
                    // bitmap with showPercent 0.8 is passed 3200.
                    bitmap =
                        app.util.ImageUtils.cropTop(bitmap, (bitmap.height * showPercent).toInt())

                    app.util.ImageUtils.saveJpeg(bitmap, file.absolutePath)
                    picFile = file
                }
            }
        })
        binding.tvFloor.setOnClickListener {
            anim(it) {
                clickTab(0)
            }
        }
        binding.tvNotFloor.setOnClickListener {
            anim(it) {
                // clickTab treats any value other than 0 as the non-floor tab, so both this 2 and
                // the 1 passed from showHeightDialog select it.
                clickTab(TYPE_NOT_FLOOR)
            }
        }
        binding.llPre.setOnClickListener {
            anim(it) {
                clickPre()
            }
        }
        binding.ivTakePic.setOnClickListener {
            anim(it) {
                clickTakePic()
            }
        }
        binding.llInputHeight.setOnClickListener {
            anim(it) {
                MyEvent.logEvent("user_click_height")
                showHeightDialog()
            }
        }
    }

    private fun clickPre() {
        // Going back moves the tip and, at step 2 or earlier, resumes distance tracking. Angles
        // captured in later steps stay set.
        if (stepTip > 1) {
            stepTip--
            if (stepTip <= 2) currStep = GET_DISTANCE
            showTip()
        }
    }

    private fun clickTab(type: Int) {
        if (type == 0) {
            binding.tvFloor.setBackgroundResource(R.drawable.height_top_select)
            binding.tvFloor.setTextColor(Color.WHITE)
            binding.tvNotFloor.setBackground(null)
            binding.tvNotFloor.setTextColor(Color.WHITE)
            currTab = TYPE_FLOOR
        } else {
            MyEvent.logEvent("user_change_measur_type2")
            binding.tvFloor.setBackground(null)
            binding.tvFloor.setTextColor(Color.WHITE)
            binding.tvNotFloor.setBackgroundResource(R.drawable.height_top_select)
            binding.tvNotFloor.setTextColor(Color.WHITE)
            currTab = TYPE_NOT_FLOOR
        }
        // Changing tab or height restarts the steps from 1 and distance tracking. Stored angles
        // are not reset.
        stepTip = 1
        currStep = GET_DISTANCE
        showTip()
    }

    /**
     * On the floor tab the steps go 1→2→3 and stop at 3; the result then comes from
     * snapshotSensorData on the next sensor event. On the non-floor tab, step 4 computes the
     * result here, and stepTip then becomes 5, for which showTip shows no arrow or tip image.
     */
    private fun clickTakePic() {
        if (stepTip == 1) {
            MyEvent.logEvent("cam_area_measure_confirm_all")
            // Tapping again at step 1, for example after going back, takes a new photo that
            // replaces picFile once saved.
            binding.cameraView.takePicture()
        } else if (stepTip == 2) {
            if (currTab == TYPE_FLOOR) {
                MyEvent.logEvent("cam_area_measure_confirm_bottom")
            } else {
                MyEvent.logEvent("cam_area_measure_confirm_floor")
            }
            // Stops distance refreshing, so the distance measured just before this tap is kept for
            // countHeight.
            currStep = NONE
            angle1 = sensorY
        } else if (stepTip == 3) {
            if (currTab == TYPE_FLOOR) {
                MyEvent.logEvent("cam_area_measure_confirm_top")
            }
            // The height is taken from the pitch of the next sensor event, not from the angle2
            // stored here.
            currStep = GET_HEIGHT
            angle2 = sensorY
            println("qglog angle1=$angle1 angle2=$angle2")
        } else if (stepTip == 4) {
            angle3 = sensorY
            // With angle1 = -20 and angle2 = -50 the divisor is 0.5, so an angleHeight of 60
            // becomes 120 cm.
            val angle = abs(angle1 - angle2) / 60f
            jumpResult((angleHeight / angle).toInt())
        }
        if (currTab == TYPE_FLOOR && stepTip == 3) return
        stepTip++
        showTip()
    }

    /**
     * Waits for the first layout pass with a non-zero size, then removes itself so the ratio is
     * computed only once. If the screen is 2000 px and 160 dp is 480 px, previewHeight is 1520;
     * with a 1900 px view, showPercent is 0.8.
     */
    private fun calcPicPercent() {
        binding.cameraView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = binding.cameraView.width
                val height = binding.cameraView.height
                if (width > 0 && height > 0) {
                    binding.cameraView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val previewHeight = Util.screenHeight - Util.dpToPxFloat(160f)
                    showPercent = previewHeight / height
                }
            }
        })
    }

    private fun initPhoneHeight() {
        binding.tvHeight.text = "${AppConfig.getUserHeight()}"
        // The 12 is subtracted only here, so the label shows the stored height while the maths
        // uses the smaller value.
        phoneHeight = AppConfig.getUserHeight() - 12
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager.unregisterListener(this)
        // Drops any pending retry so no preview is launched after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        binding.cameraView.stop()
    }

    override fun onResume() {
        super.onResume()
        binding.cameraView.start()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // values[1] of TYPE_ORIENTATION is the pitch in degrees, from -180 to 180.
        if (event?.sensor!!.type == Sensor.TYPE_ORIENTATION) {
            sensorY = event.values[1].toDouble()
            snapshotSensorData()
        }
    }

    /**
     * 根据当前步骤，用传感器的值计算水平距离或高度
     */
    private fun snapshotSensorData() {
        if (currStep == GET_DISTANCE) {
            distance = countDistance(sensorY)
        }

        if (currStep == GET_HEIGHT) {
            angleHeight = countHeight(sensorY)
            currStep = NONE
            if (currTab == TYPE_FLOOR) {
                // Same formula as step 4 in clickTakePic; on the floor tab no fourth tap is
                // needed.
                val angle = abs(angle1 - angle2) / 60f
                val totalHeightCM = angleHeight / angle//总高度
                jumpResult(totalHeightCM.toInt())
            }
        }
    }

    /**
     * Clearing earlier retries first keeps only the latest height queued. Without a saved photo,
     * the height is reposted every 300 ms until picFile exists.
     */
    private fun jumpResult(totalHeightCM: Int) {
        handler.removeMessages(1)
        if (picFile != null && picFile!!.exists()) {
            val intent = Intent(this, CalcAreaPreviewActivity::class.java)
            intent.putExtra("imgPath", picFile!!.absolutePath)
            intent.putExtra("totalHeightCM", totalHeightCM)
            intent.putExtra("fromScanArea", true)
            startActivity(intent)
        } else {
            val message: Message = Message.obtain()
            message.what = 1
            message.obj = totalHeightCM
            handler.sendMessageDelayed(message, 300)
        }
    }

    private fun showHeightDialog() {
        // After the height is confirmed, reloads phoneHeight and reselects the current tab, which
        // restarts the steps from 1.
        val dialog = InputHeightDialog {
            initPhoneHeight()
            clickTab(if (currTab == TYPE_FLOOR) 0 else 1)
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }


    private fun showTip() {
        if (currTab == TYPE_FLOOR) {
            // The floor tab uses only three steps, so the fourth row and its connector are hidden.
            binding.ivLine4.setVisibility(View.GONE)
            binding.rlStep4.setVisibility(View.GONE)
        } else {
            binding.ivLine4.setVisibility(View.VISIBLE)
            binding.rlStep4.setVisibility(View.VISIBLE)
        }
        binding.tvStep1Arrow.setVisibility(if (stepTip == 1) View.VISIBLE else View.GONE)
        binding.tvStep2Arrow.setVisibility(if (stepTip == 2) View.VISIBLE else View.GONE)
        binding.tvStep3Arrow.setVisibility(if (stepTip == 3) View.VISIBLE else View.GONE)
        binding.tvStep4Arrow.setVisibility(if (stepTip == 4) View.VISIBLE else View.GONE)
        // ivTip12 serves steps 1 and 2 and ivTip34 serves steps 3 and 4; the branches below swap
        // their images by tab.
        binding.ivTip12.setVisibility(if (stepTip == 1 || stepTip == 2) View.VISIBLE else View.GONE)
        binding.ivTip34.setVisibility(if (stepTip == 3 || stepTip == 4) View.VISIBLE else View.GONE)

        if (stepTip == 1) {
            binding.ivTip12.setImageResource(R.drawable.tips_label_height_1)
            binding.ivCenter.setImageResource(R.drawable.center_icon_height)
        } else if (stepTip == 2) {
            if (currTab == TYPE_FLOOR) {
                binding.ivTip12.setImageResource(R.drawable.tips_label_height_2)
                binding.ivCenter.setImageResource(R.drawable.line_btm_height)
            } else {
                binding.ivCenter.setImageResource(R.drawable.line_floor_height)
                binding.ivTip12.setImageResource(R.drawable.tips_label_height_4)
            }
        } else if (stepTip == 3) {
            if (currTab == TYPE_FLOOR) {
                binding.ivCenter.setImageResource(R.drawable.line_btm_top)
                binding.ivTip34.setImageResource(R.drawable.tips_label_height_3)
            } else {
                binding.ivCenter.setImageResource(R.drawable.line_btm_height)
                binding.ivTip34.setImageResource(R.drawable.tips_label_height_2)
            }
        } else if (stepTip == 4) {
            binding.ivTip34.setImageResource(R.drawable.tips_label_height_3)
            binding.ivCenter.setImageResource(R.drawable.line_btm_top)
        }

    }

    private fun countDistance(value2: Double): Double {
        // The horizontal distance is phoneHeight divided by the tangent of the angle from
        // vertical. With phoneHeight 168 and |pitch| 45, tan 45° is 1, giving 168; with |pitch|
        // 60, tan 30° ≈ 0.577, giving about 291.
        val result = phoneHeight / tan(Math.toRadians((90 - abs(value2))))
        return result.toDouble()
    }

    private fun countHeight(value2: Double): Double {
        val abs = abs(value2)
        if (abs < 0 || abs > 90) {
            if (90 <= abs && abs <= 180) {
                // For |pitch| from 90 to 180, this adds the rise at the angle past 90 to
                // phoneHeight. With distance 200 and |pitch| 100, tan 10° ≈ 0.1763, so
                // 168 + 35.3 ≈ 203.
                var result = distance * tan(Math.toRadians(abs - 90)) + phoneHeight
                return result
            } else if (abs == 90.0) {
                return phoneHeight.toDouble()
            } else {
                return 0.0
            }
        } else {
            // For |pitch| up to 90, this subtracts the drop at that pitch from phoneHeight. With
            // distance 168 and |pitch| 60, tan 60° ≈ 1.732, so 168 - 97 ≈ 71.
            var result = phoneHeight - distance / tan(Math.toRadians(abs))
            return result
        }
    }

}
