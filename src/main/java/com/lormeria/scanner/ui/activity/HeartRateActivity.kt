/*
 * Estimates a pulse from camera preview frames by tracking each frame's average red value, and
 * runs a 40 s on-screen measurement before opening a result screen. calcPreview counts each dip
 * below a short rolling average as a beat and, once at least 2 s have passed, turns the count into
 * a smoothed BPM that it appends to dataValues. The first reading starts the timeline, where a
 * main-looper Handler drives the step labels, the circular progress and a repeating vibration. A
 * frame whose red average is under 150 sends the screen back to the guide. After 40 s, stop()
 * blocks further frames and runs a 3 s loading bar, then HeartRateResultActivity receives the
 * average of the readings as "heartRate".
 */
package com.lormeria.scanner.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import app.common.anim
import app.util.MyEvent
import app.util.Util
import app.scanner.files.YuvRedAverage
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityHeartRateBinding
import com.airbnb.lottie.LottieDrawable
import com.camera.CameraView
import com.common.base.MyBaseActivity
import java.util.concurrent.atomic.AtomicBoolean

class HeartRateActivity: MyBaseActivity() {

    private lateinit var binding: ActivityHeartRateBinding

    /**
     * Set while a frame is being measured, so compareAndSet in calcPreview drops frames that
     * arrive meanwhile. Each exit path after it sets the flag back to false; without that, no
     * later frame would be processed.
     */
    private val processing = AtomicBoolean(false)
    private var averageIndex: Int = 0
    private val averageArraySize: Int = 4
    /**
     * Ring buffer of the last four frame red averages. Zero slots count as unused and are skipped
     * when averaging, so the first frames average over fewer values.
     */
    private val averageArray = IntArray(averageArraySize);

    enum class SignalType {
        GREEN, RED
    }
    /**
     * Becomes RED when a frame drops below the rolling average and GREEN when one rises above it;
     * an equal value keeps the previous type. Only a change from GREEN to RED counts a beat.
     */
    private var currentType: SignalType = SignalType.GREEN

    private var beatsIndex = 0
    private val beatsArraySize = 3
    /**
     * Ring buffer of the last three per-window BPM values, averaged like averageArray.
     */
    private val beatsArray = IntArray(beatsArraySize)
    private var beatsAvg = 0

    /**
     * Beats counted since startTime; cleared together with it whenever a BPM is produced or
     * rejected.
     */
    private var beats = 0.0
    private var startTime: Long = 0

    /**
     * Only tested against zero, so that startTime is set on the first frame.
     */
    private var createStartTime: Long = 0
    /**
     * Start of the 40 s timeline. startAnim and resetAnim set it and TYPE_START_RUN_LOTT reads it;
     * when it is non-zero, onResume treats a measurement as begun.
     */
    private var startHandlerTimeMs = 0L
    private val totalMs = 40000

    private var progressStartTimeMs = 0L
    private val progressTotalMs = 3000

    /**
     * One smoothed BPM per accepted window, in order. Its first item starts the timeline, and its
     * last item is the value on screen.
     */
    private val dataValues = ArrayList<Int>()

    private var vibrator: Vibrator? = null
    /**
     * Set by stop() once the timeline ends and cleared in onResume; while it is set, calcPreview
     * ignores frames.
     */
    private var isStop = false

    override fun getBindView(): View {
        binding = ActivityHeartRateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        binding.cameraView.setSmallPreview(true)
        initLott()

        MyEvent.logEvent("impulse_detail_page_show")

        initTip()
    }

    private fun initTip() {
        val tip = "心率测量功能只适用于健康人群，测量结果不作为医疗诊断用途，不能代替任何医学检查、建议或诊断。如有身体不适，请勿使用本功能进行测量，应及时到医疗机构检查。"
        val builder = SpannableStringBuilder(tip)
        // The span bounds come from indexOf on the same literal, so the bolded clause must stay
        // word for word inside tip.
        builder.setSpan(StyleSpan(Typeface.BOLD),
            tip.indexOf("不作为医疗诊断用途，不能代替任何医学检查、建议或诊断"),
            tip.indexOf("不作为医疗诊断用途，不能代替任何医学检查、建议或诊断")
                    + "不作为医疗诊断用途，不能代替任何医学检查、建议或诊断".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvTip.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTip.text = builder
    }

    @SuppressLint("SetTextI18n")
    private fun initLott() {
        binding.lottHeart.imageAssetsFolder = "heart/img"
        binding.lottHeart.setAnimation("heart/data.json")
        binding.lottHeart.repeatCount = LottieDrawable.INFINITE
        binding.lottHeart.repeatMode = LottieDrawable.RESTART
        binding.lottHeart.playAnimation()
        // The animation plays while hidden. The handler shows it in step 1 once a reading exists,
        // and showCurrHeart hides it again when the number appears.
        binding.lottHeart.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()
        binding.cameraView.addCallback(object : CameraView.Callback() {
            override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
                super.onPreviewFrame(data, camera)
                calcPreview(data, camera)
            }
        })
        binding.ivClose.setOnClickListener { anim(it) { finish() } }
        binding.ivTip.setOnClickListener { anim(it) { startActivity(Intent(App.getContext(), HeartRateTipActivity::class.java)) } }
    }

    private fun vibratorFunc() {
        if (vibrator == null) vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator?.let {
            if (it.hasVibrator()) {
                // In Android's pattern form this waits 200 ms, vibrates 20 ms, pauses 200 ms and
                // vibrates 10 ms; -1 plays it once, and the handler repeats it every 1600 ms.
                it.vibrate(longArrayOf(200, 20, 200, 10), -1)
                return
            }
        }
    }

    private fun calcPreview(data: ByteArray?, camera: Camera) {
        if (createStartTime == 0L) {
            createStartTime = System.currentTimeMillis()
            startTime = System.currentTimeMillis()
        }
        val size = camera.parameters.previewSize ?: run {
            println("qglog return 1")
            return
        }
        if (data == null) {
            println("qglog return 1")
            return
        }
        if (isStop) {
            println("qglog return 1")
            return
        }
        if (!processing.compareAndSet(false, true)) {
            println("qglog return 2")
            return
        }

        val width = size.width
        val height = size.height

        // averageRed receives a copy of the frame, and the checks below treat its result as a
        // value from 0 to 255.
        val imgAvg = YuvRedAverage.averageRed(data.clone(), width, height) // 0=黑色
        if (imgAvg == 0 || imgAvg == 255) { // 过曝不可用
            processing.set(false)
            println("qglog return 3")
            return
        }

        if (imgAvg < 150) { // 这里判断手指是否有放对，避免捕捉得到相机图的灰色
            resetAnim() // 测到没放对，既然没放对测量进度就归零
            processing.set(false)
            println("qglog return 4")
            return
        }

        // Real-time rolling average value.
        var rollingAverage = 0
        // Averages the non-zero slots before this frame is stored; for example, [200, 202, 204, 0]
        // gives 606 / 3 = 202. With every slot empty the average stays 0, so the first valid frame
        // counts as GREEN.
        var count = 0
        for (i in 0..averageArraySize - 1) {
            if (averageArray[i] > 0) {
                rollingAverage += averageArray[i]
                count++
            }
        }
        if (count > 0) rollingAverage = rollingAverage / count

        var newType: SignalType = currentType
        // A frame of 201 against an average of 202 turns RED, and if the type was GREEN that dip
        // is one beat. Later frames that stay below the average add nothing until one rises above
        // it.
        if (imgAvg < rollingAverage) {
            newType = SignalType.RED
            if (newType != currentType) {
                beats++
            }
        } else if (imgAvg > rollingAverage) {
            newType = SignalType.GREEN
        }

        // Wraps before writing, so the slot overwritten holds the oldest of the four values.
        if (averageIndex == averageArraySize) averageIndex = 0
        averageArray[averageIndex] = imgAvg
        averageIndex++

        // Signal type changed
        if (newType != currentType) {
            currentType = newType
        }

        val endTime = System.currentTimeMillis()
        val totalTimeInSecs = ((endTime - startTime).toDouble() / 1000.0)
        if (totalTimeInSecs >= 2) { // 最低2秒才能出现一次结果
            // For example, 3 beats over 2.5 s gives 3 / 2.5 * 60 = 72.
            var bpm = (beats / totalTimeInSecs * 60.0).toInt() // 脉搏乘以60秒，就是一分钟的，结果就是心跳每分钟多少下
            if (bpm < 30 || bpm > 180) { // 超出脉率范围，重新计数
                // A window with no beat gives 0 and lands here, so the window restarts and nothing
                // is stored.
                beats = 0.0
                processing.set(false)
                startTime = System.currentTimeMillis()
                return
            }

            // Average the pulse value to smooth it out.
            if (beatsIndex == beatsArraySize) beatsIndex = 0
            beatsArray[beatsIndex] = bpm
            beatsIndex++

            var beatsArrayAvg = 0
            var beatsArrayCount = 0
            for (i in 0 until beatsArray.size) {
                if (beatsArray[i] > 0) {
                    beatsArrayAvg += beatsArray[i]
                    beatsArrayCount++
                }
            }
            // The bpm just stored is at least 30, so the count here is at least 1. For example,
            // [72, 78, 0] gives 150 / 2 = 75.
            beatsArrayAvg /= beatsArrayCount
            beatsAvg = beatsArrayAvg

            dataValues.add(beatsAvg)
            if (dataValues.size == 1) {
                startAnim() // 测到心率时才动画，如果没有心率就一直静态，不转动，防止人以为是有心率
            }

            // Each window starts again here, so every BPM comes from at least 2 s of frames.
            startTime = System.currentTimeMillis()
            beats = 0.0
        }

        processing.set(false)
    }

    /**
     * With more than 20 readings, only the last 15 are averaged. For example, 25 readings use
     * indices 10..24. Any exception, such as no reading at all, yields 80.
     */
    private fun getHeartRateValue(): Int {
        return try {
            val realSize = dataValues.size
            var sum = 0
            var count = 0
            if (realSize > 20) {
                val start = realSize - 15
                for (i in start until realSize) {
                    sum += dataValues[i]; count++
                }
            } else {
                dataValues.forEach {
                    sum += it; count++
                }
            }
            sum / count
        } catch (e: Throwable) {
            80
        }
    }

    /**
     * Runs for every frame whose red average is under 150, so while the finger is misplaced the
     * timeline keeps restarting at zero and the guide stays visible. It clears the readings but
     * keeps beats, both ring buffers and startTime, so smoothing carries over once frames are
     * valid again.
     */
    @SuppressLint("SetTextI18n")
    private fun resetAnim() {
        binding.lottHeart.visibility = View.GONE
        dataValues.clear()
        binding.circleView.setProgress(0F)
        startHandlerTimeMs = System.currentTimeMillis()
        handler.removeMessages(MsgType.TYPE_START_RUN_LOTT)
        // The timeline loop restarts even with no readings, so the ring and the step text keep
        // updating from zero.
        handler.sendEmptyMessage(MsgType.TYPE_START_RUN_LOTT)
        handler.removeMessages(MsgType.TYPE_HIDE_GUIDE)
        binding.rlGuide.visibility = View.VISIBLE
        binding.rl1.visibility = View.GONE
        binding.rl2.visibility = View.GONE
        binding.tvStep.visibility = View.GONE
        binding.tvDesc.visibility = View.GONE
        handler.removeMessages(MsgType.TYPE_HAND_VIBRATOR)
    }

    /**
     * Shows the latest smoothed reading, not the final average that getHeartRateValue passes on.
     */
    @SuppressLint("SetTextI18n")
    private fun showCurrHeart() {
        if (dataValues.size > 0) {
            binding.llResult.visibility = View.VISIBLE
            binding.lottHeart.visibility = View.GONE

            val currHeart = dataValues[dataValues.size - 1]
            binding.tvResult.text = currHeart.toString()
        }
    }

    /**
     * Runs when dataValues gets its first item. It restarts the timeline at zero, hides the guide
     * at once and starts the vibration loop.
     */
    @SuppressLint("SetTextI18n")
    private fun startAnim() {
        MyEvent.logEvent("impulse_start")
        startHandlerTimeMs = System.currentTimeMillis()
        handler.removeMessages(MsgType.TYPE_START_RUN_LOTT)
        handler.sendEmptyMessage(MsgType.TYPE_START_RUN_LOTT)
        handler.removeMessages(MsgType.TYPE_HIDE_GUIDE)
        handler.sendEmptyMessage(MsgType.TYPE_HIDE_GUIDE)
        handler.removeMessages(MsgType.TYPE_HAND_VIBRATOR)
        handler.sendEmptyMessage(MsgType.TYPE_HAND_VIBRATOR)
    }

    /**
     * Reached when the timeline passes 40 s. After isStop is set, calcPreview drops every further
     * frame, and the vibration loop ends before the 3 s loading bar starts.
     */
    private fun stop() {
        MyEvent.logEvent("impulse_finish")
        isStop = true
        binding.llLoading.visibility = View.VISIBLE
        MyEvent.logEvent("impulse_transit_page_show")
        handler.removeMessages(MsgType.TYPE_HAND_VIBRATOR)
        // 测完了才停，最后三秒，进度条，
        progressStartTimeMs = System.currentTimeMillis()
        handler.sendEmptyMessage(MsgType.TYPE_PROGRESS)
    }

    override fun onResume() {
        super.onResume()
        // Frames are processed again once the camera restarts, and a measurement that onPause
        // stopped starts again from zero.
        isStop = false
        if (startHandlerTimeMs > 0L) {
            binding.llLoading.visibility = View.GONE
            resetAnim()
        }
        binding.cameraView.start()
        // 2 = torch
        Util.getMainHandler().postDelayed({ binding.cameraView.setFlash(2) }, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Stops the timeline, the loading bar and the vibration with the camera.
        handler.removeCallbacksAndMessages(null)
        binding.cameraView.stop()
        // 0 = off
        binding.cameraView.setFlash(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the queue again so that no message runs against this activity after it is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        binding.lottHeart.cancelAnimation()
    }

    private class MsgType {
        companion object {
            const val TYPE_START_RUN_LOTT = 1
            const val TYPE_PROGRESS = 2
            const val TYPE_HIDE_GUIDE = 3
            const val TYPE_HAND_VIBRATOR = 4
        }
    }

    /**
     * Bound to the main looper, so every branch of handleMessage runs on the UI thread and can
     * update binding.
     */
    private val handler = HeartRateHandler(Looper.getMainLooper())

    private inner class HeartRateHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MsgType.TYPE_START_RUN_LOTT -> {
                    // Milliseconds since startHandlerTimeMs. With totalMs at 40000, step 1 lasts
                    // until 20000, step 2 until 30000 and step 3 until the end.
                    val run = System.currentTimeMillis() - startHandlerTimeMs
                    if (run < totalMs * 0.5) {
                        binding.tvStep.text = "第1步：准备"
                        binding.llResult.visibility = View.GONE
                        if (dataValues.isNotEmpty()) binding.lottHeart.visibility = View.VISIBLE
                    } else if (run < totalMs * 0.75) {
                        binding.tvStep.text = "第2步：测量"
                        showCurrHeart()
                    } else {
                        binding.tvStep.text = "第3步：计算"
                        showCurrHeart()
                    }
                    if (run <= totalMs) {
                        // For example, a run of 10000 gives 10000 / 40000 * 100 = 25. The message
                        // reposts itself every 50 ms, and that repost is what keeps the timeline
                        // going.
                        val progress = 1F * run / totalMs * 100
                        binding.circleView.setProgress(progress)
                        sendEmptyMessageDelayed(MsgType.TYPE_START_RUN_LOTT, 50)
                    } else {
                        binding.circleView.setProgress(100F)

                        // The loop ends only here, once run passes totalMs, because this branch
                        // does not repost.
                        stop()
                    }
                }
                MsgType.TYPE_PROGRESS -> {
                    val run = System.currentTimeMillis() - progressStartTimeMs

                    // Clamped to 0..100. For example, a run of 1500 out of 3000 gives 50, so the
                    // bar width is half of Util.intDpToPx(200).
                    var progress = (1F * run / progressTotalMs * 100).toInt()
                    progress = if (progress < 0) 0 else progress
                    progress = if (progress > 100) 100 else progress

                    binding.tvProgress.text = progress.toString()
                    val params = binding.loadingProgress.layoutParams
                    params.width = (Util.intDpToPx(200) * progress / 100F).toInt()
                    binding.loadingProgress.setLayoutParams(params)

                    if (run < progressTotalMs) {
                        sendEmptyMessageDelayed(MsgType.TYPE_PROGRESS, 50)
                    } else {
                        // Sent when the 3 s have passed; this activity is not finished here.
                        val intent = Intent(App.getContext(), HeartRateResultActivity::class.java)
                        intent.putExtra("heartRate", getHeartRateValue())
                        startActivity(intent)
                    }
                }
                MsgType.TYPE_HIDE_GUIDE -> {
                    // Swaps the placement guide for the measuring views, which resetAnim swaps
                    // back.
                    binding.rlGuide.visibility = View.GONE
                    binding.rl1.visibility = View.VISIBLE
                    binding.rl2.visibility = View.VISIBLE
                    binding.tvStep.visibility = View.VISIBLE
                    binding.tvDesc.visibility = View.VISIBLE
                }
                MsgType.TYPE_HAND_VIBRATOR -> {
                    // Reposts before vibrating, so the 1600 ms cycle continues until resetAnim,
                    // stop or onPause removes it.
                    sendEmptyMessageDelayed(MsgType.TYPE_HAND_VIBRATOR, 1600L)
                    vibratorFunc()
                }
                else -> {}
            }
        }
    }
}
