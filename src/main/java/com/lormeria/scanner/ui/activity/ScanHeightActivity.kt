/*
 * Measures an object's height with the camera preview and the orientation sensor's pitch, given
 * how high the phone is held above the ground. Sensor events arrive on the main-looper handler,
 * update sensorY and feed snapshotSensorData, which keeps recomputing the horizontal distance
 * while currStep is GET_DISTANCE. The capture button moves stepTip forward, records pitch angles
 * and switches currStep, and showTip redraws the step guide. The first step saves a cropped photo
 * on a worker thread. jumpResult waits until that photo exists before opening the result screen
 * with the computed height.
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
import app.scanner.files.ImageUtils as ExifUtils
import app.common.anim
import app.store.AppConfig
import app.store.Constants
import app.store.TaskRunner
import app.store.UseTypeStore
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.Util
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityScanHeightBinding
import com.lormeria.scanner.ui.dialog.InputHeightDialog
import com.lormeria.scanner.ui.dialog.ScanHeightGuideDialog
import com.camera.CameraView
import com.camera.Utils
import com.common.base.MyBaseActivity
import java.io.File
import java.util.UUID
import kotlin.math.abs
import kotlin.math.tan

class ScanHeightActivity : MyBaseActivity(), SensorEventListener {
    private lateinit var binding: ActivityScanHeightBinding
    private lateinit var sensorManager: SensorManager
    @Volatile
    private var picFile: File? = null

    // 手机离地高度
    private var phoneHeight = 180

    /**
     * Tab index 0 maps to TYPE_FLOOR and index 1 to TYPE_NOT_FLOOR. The floor tab has three steps;
     * the other tab adds a fourth.
     */
    private val TYPE_FLOOR = 1
    private val TYPE_NOT_FLOOR = 2
    private var currTab = TYPE_FLOOR

    // tip的步骤:当前任务位于第几步
    private var stepTip = 1

    //捕捉的步骤
    private val NONE = -1
    /**
     * While currStep is GET_DISTANCE, every sensor event overwrites distance, so the value kept is
     * the one from the last event before the step 2 click sets currStep to NONE.
     */
    private val GET_DISTANCE = 0 //获取沿垂线计算出位置手机与被测物体的对应的距离
    private val GET_HEIGHT = 1 //计算的被测物体高度
    private var currStep = NONE

    /**
     * angle1, angle2 and angle3 are the pitch readings taken when steps 2, 3 and 4 are confirmed.
     * Only the non-floor tab's step 4 ratio uses them.
     */
    private var angle1 = 0.0
    private var angle2 = 0.0
    private var angle3 = 0.0
    private var sensorY = 0.0

    private var distance = 0.0
    private var angleHeight = 0.0
    /**
     * Stays 1 if the layout listener has not run before a capture, and the crop then uses the full
     * bitmap height.
     */
    private var showPercent = 1f


    /**
     * Waits for the first layout with a non-zero size, then unregisters itself. For example, a
     * 2400 px screen minus 160 dp (480 px at density 3) over a 2400 px view gives 0.8.
     */
    private fun calcPicPercent() {
        binding.cameraView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val width = binding.cameraView.width
                val height = binding.cameraView.height

                // 确保视图已经被渲染并且尺寸有效
                if (width > 0 && height > 0) {
                    // 从ViewTreeObserver中移除这个监听器，确保只执行一次
                    binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this)

                    val path = Util.dpToPxFloat(160f)
                    showPercent = (Util.getScreenHeight() - path) / height
                }
            }
        })
    }


    /**
     * Going back to step 1 or 2 resumes live distance tracking. Going from 4 to 3 leaves currStep
     * as it was.
     */
    private fun clickPre() {
        if (stepTip > 1) {
            stepTip--
            if (stepTip <= 2) currStep = GET_DISTANCE
            showTip()
        }
    }

    private fun clickTab(index: Int) {
        if (index == 0) {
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
        // Changing the tab always restarts the steps and distance tracking.
        stepTip = 1
        currStep = GET_DISTANCE
        showTip()
    }

    /**
     * 计算物体离手机的水平距离
     */
    private fun countDistance(angle: Double): Double {
        // phoneHeight / tan(90° − |pitch|) is the same as phoneHeight · tan(|pitch|). For example,
        // with 168 and 60°: 168 / tan 30° ≈ 291.
        val resultAngle = Math.toRadians(90 - Math.abs(angle))
        // Zero pitch gives tan(90°), a huge double, so the result is near zero, as when initView
        // runs before any sensor event.
        return phoneHeight / tan(resultAngle)
    }

    /**
     * 计算被测物体高度
     */
    private fun countHeight(angle: Double): Double {
        var result = 0.0
        // Pitch above 90° means aiming above the horizon, so the object rises above the phone. For
        // example, 120° with distance 291 gives 168 + 291·tan 30° ≈ 336.
        val behindAngle = Math.abs(angle)
        if (behindAngle < 0 || behindAngle > 90) {
            if (behindAngle in 90.0..180.0) {//物体比手机高
                result = phoneHeight + distance * tan(Math.toRadians(behindAngle - 90))
            } else if (behindAngle == 90.0) {
                result = phoneHeight.toDouble()
            }
        } else {
            // At or below 90°, the drop below the phone is subtracted. For example, 45° with
            // distance 168 gives 168 − 168 = 0. Pitches above 180° leave the result at 0.
            result = phoneHeight - distance / tan(Math.toRadians(behindAngle))
        }
        return result
    }

    private fun initPhoneHeight() {
        binding.tvHeight.text = AppConfig.getPhoneHeight().toString()
        // The stored value is shown unchanged, but calculations use 12 less. For example, 180
        // becomes 168.
        phoneHeight = AppConfig.getPhoneHeight() - 12
    }

    private fun jumpResult(result: String) {
        // Clears any pending retry first, so repeated calls keep at most one message queued.
        handler.removeMessages(1)
        // picFile is assigned on the worker thread once the JPEG is written, so its existence is
        // what allows the jump.
        if (picFile != null && picFile!!.exists()) {
            val ints = Intent(this, ScanHeightResultActivity::class.java)
            ints.putExtra("imgPath", picFile!!.absolutePath)
            ints.putExtra("result", result)
            startActivity(ints)
        } else {
            // 图片尚未保存完成时稍后重试
            val message = Message.obtain()
            message.what = 1
            message.obj = result
            // Reposts the same result every 300 ms through the handler until the worker thread has
            // set picFile. onDestroy clears the queue.
            handler.sendMessageDelayed(message, 300)
        }
    }

    private fun showHeightDialog() {
        val dialog = InputHeightDialog(object : InputHeightDialog.Callback {
            override fun call() {
                initPhoneHeight()
                // Reapplying the current tab restarts the steps, so the distance is recomputed
                // with the new phone height.
                clickTab(if (currTab == TYPE_FLOOR) 0 else 1)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    // tip显示逻辑:stepTip代表任务位于第几步
    private fun showTip() {
        if (currTab == TYPE_FLOOR) {
            binding.ivLine4.visibility = View.GONE
            binding.rlStep4.visibility = View.GONE
        } else {
            binding.ivLine4.visibility = View.VISIBLE
            binding.rlStep4.visibility = View.VISIBLE
        }
        // 箭头的显示
        binding.tvStep1Arrow.visibility = if (stepTip == 1) View.VISIBLE else View.GONE
        binding.tvStep2Arrow.visibility = if (stepTip == 2) View.VISIBLE else View.GONE
        binding.tvStep3Arrow.visibility = if (stepTip == 3) View.VISIBLE else View.GONE
        binding.tvStep4Arrow.visibility = if (stepTip == 4) View.VISIBLE else View.GONE
        // tips的显示
        binding.ivTip12.visibility = if (stepTip != 1 && stepTip != 2) View.GONE else View.VISIBLE
        binding.ivTip34.visibility = if (stepTip == 3 || stepTip == 4) View.VISIBLE else View.GONE

        if (stepTip == 1) {
            binding.ivTip12.setImageResource(R.drawable.tips_label_height_1)
            binding.ivCenter.setImageResource(R.drawable.center_icon_height)
        } else if (stepTip == 2) {
            // The tabs reuse the same drawables at different steps: floor step 2 and non-floor
            // step 3 both show line_btm_height.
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

    private fun snapshotSensorData() {
        if (currStep == GET_DISTANCE) {
            distance = countDistance(sensorY)
        }
        // Runs once per GET_HEIGHT request because currStep drops to NONE. On the floor tab, the
        // result leaves at once as the absolute height. On the other tab, angleHeight waits for
        // step 4.
        if (currStep == GET_HEIGHT) {
            angleHeight = countHeight(sensorY)
            val height = angleHeight
            currStep = NONE
            if (currTab == TYPE_FLOOR) {
                jumpResult(abs(height).toInt().toString())
            }
        }
    }

    override fun getBindView(): View {
        binding = ActivityScanHeightBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            anim(it) { finish() }
        }
        binding.ivQuestion.setOnClickListener {
            anim(it) {
                val dialog = ScanHeightGuideDialog(currTab == TYPE_FLOOR)
                dialog.show(supportFragmentManager, "")
            }
        }

        binding.cameraView.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView?, data: ByteArray?) {
                super.onPictureTaken(cameraView, data)

                // Decoding, rotating, cropping and saving run off the main thread. A null bitmap
                // returns early, and picFile then stays unset.
                TaskRunner.execute {
                    var bitmap =
                            ImageUtils.decodeBytesByAxis(
                                data,
                                AppConfig.getCaptureSize(),
                                true
                            )
                    if (ExifUtils.isRotatedByExif(data)) {
                        bitmap = ExifUtils.rotateRight(bitmap)
                    }
                    if (bitmap == null) {
                        return@execute
                    }
                    val file = File(FileStore.getTempFolder(), UUID.randomUUID().toString() + ".jpeg")
                    bitmap =
                        ImageUtils.cropTop(bitmap, (bitmap.height * showPercent).toInt())
                    ImageUtils.saveJpeg(bitmap, file.absolutePath)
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
                clickTab(1)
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

    override fun initView() {
        super.initView()
        UseTypeStore.currentType = 10
        Constants.lastFileName = (Util.getScanTypeName() + " " + CountdownFormatter.format())
        calcPicPercent()
        Utils.setCameraViewSize(binding.cameraView)
        initPhoneHeight()
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        // Passing handler delivers sensor events on the main looper, so sensor state and click
        // state change on one thread without locking.
        sensorManager.registerListener(
            this,
            sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
            SensorManager.SENSOR_DELAY_GAME,
            handler
        )
        // snapshotSensorData runs here with sensorY still 0, so distance starts near zero until
        // the first real event arrives.
        currStep = GET_DISTANCE
        // 获取真实数据
        snapshotSensorData()
        clickTab(0)
        // On first launch the phone-height dialog opens, and its callback restarts the steps.
        if (AppConfig.isFirstLaunch()) {
            showHeightDialog()
        }
        MyEvent.logEvent("cam_measure_page_show")
    }

    private fun clickTakePic() {
        // Step 1 only takes the photo. The distance is still being updated live.
        if (stepTip == 1) {
            //开始抓拍数据
            MyEvent.logEvent("cam_measure_confirm_all")
            binding.cameraView.takePicture()
        } else if (stepTip == 2) {
            if (currTab == TYPE_FLOOR) {
                MyEvent.logEvent("cam_measure_confirm_bottom")
            } else {
                MyEvent.logEvent("cam_measure_confirm_floor")
            }
            // 获取地板阈值
            currStep = NONE
            angle1 = sensorY
        } else if (stepTip == 3) {
            if (currTab == TYPE_FLOOR) {
                MyEvent.logEvent("cam_measure_confirm_top")
            }
            // The next sensor event, not this click, computes the height from the pitch at that
            // moment.
            currStep = GET_HEIGHT
            angle2 = sensorY
            println("qglog angle1=$angle1 angle2=$angle2")
        } else if (stepTip == 4) {
            angle3 = sensorY
            // Scales angleHeight by the ratio of pitch swings. For example, angle1 = 80, angle2 =
            // 100 and angle3 = 110 give 10 / 20 = 0.5 of angleHeight.
            val scale = abs((angle3 - angle2) * 1f / abs(angle2 - angle1))
            println("qglog angle3=$angle3 scale=$scale")
            jumpResult((scale * angleHeight).toInt().toString())
        }
        // Floor step 3 stays put because the sensor-driven jump ends that flow. Every other step
        // advances.
        if (currTab == TYPE_FLOOR && stepTip == 3) {
        } else {
            stepTip++
            showTip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sensorManager.unregisterListener(this)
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

    override fun onSensorChanged(sensorEvent: SensorEvent?) {
        // The !! assumes the framework never passes null. values[1] of TYPE_ORIENTATION is the
        // pitch in degrees.
        if (sensorEvent!!.sensor.type == Sensor.TYPE_ORIENTATION) {
            sensorY = sensorEvent.values[1].toDouble()
            snapshotSensorData()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Message 1 is jumpResult's retry, and it carries the result string in obj.
            if (msg.what == 1) {
                jumpResult(msg.obj.toString())
            }
        }
    }
}
