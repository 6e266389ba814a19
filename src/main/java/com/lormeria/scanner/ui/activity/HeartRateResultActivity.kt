package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.anim
import app.scanner.files.BuyUtil
import app.scanner.files.ShareHelper
import app.store.UserStore
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.ToastUtil
import com.bumptech.glide.Glide
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityHeartRateResultBinding
import com.common.base.MyBaseActivity
import java.io.File

/**
 * The measured rate (extra heartRate), a mood of 1 to 5 and a remark; save writes the content as a
 * JPEG into the heart rate folder, where the file tab lists it. Opened from the file tab (extras
 * path and fromResult) it shows that saved picture instead.
 */
class HeartRateResultActivity : MyBaseActivity() {
    private lateinit var binding: ActivityHeartRateResultBinding
    private var heartRate = 0
    private var path = ""
    private var fromResult = false

    override fun getBindView(): View {
        binding = ActivityHeartRateResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        heartRate = intent?.getIntExtra("heartRate", 0) ?: 0
        path = intent?.getStringExtra("path") ?: ""
        fromResult = intent?.getBooleanExtra("fromResult", false) ?: false
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("impulse_result_page_show")
        if (fromResult) {
            // The saved picture already holds the rate, mood and remark; it is not saved again.
            binding.llContent.removeAllViews()
            val imageView = ImageView(this)
            imageView.adjustViewBounds = true
            binding.llContent.addView(imageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            Glide.with(this).load(File(path)).into(imageView)
            binding.tvSave.visibility = View.GONE
            return
        }
        binding.tvHeartRate.text = heartRate.toString()
        // Resting rates: below 60 is slow, above 100 fast.
        binding.tvTip.text = when {
            heartRate < 60 -> "心率偏慢"
            heartRate > 100 -> "心率偏快"
            else -> "心率正常"
        }
        // The arrow marks the rate on the scale from 60 to 100; slower or faster rates sit at its ends.
        binding.rlStep.post {
            val place = ((heartRate - 60) / 40F).coerceIn(0F, 1F)
            binding.ivArrow.translationX = place * (binding.rlStep.width - binding.ivArrow.width)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { it.anim { finish() } }
        binding.ivTip.setOnClickListener { it.anim { startActivity(Intent(App.getContext(), HeartRateTipActivity::class.java)) } }
        val emojis = listOf(binding.ivEmoji1, binding.ivEmoji2, binding.ivEmoji3, binding.ivEmoji4, binding.ivEmoji5)
        emojis.forEachIndexed { index, view ->
            view.setOnClickListener {
                // The chosen mood stays bright, the others fade.
                emojis.forEachIndexed { i, v -> v.alpha = if (i == index) 1F else 0.3F }
            }
        }
        binding.tvBuyVip.setOnClickListener {
            MyEvent.logEvent("impulse_result_click_vip")
            BuyUtil.buy("心率测量")
        }
        binding.tvSave.setOnClickListener { it.anim { save() } }
        binding.tvShare.setOnClickListener { it.anim { share() } }
    }

    override fun onResume() {
        super.onResume()
        binding.rlVip.visibility = if (UserStore.getIsVip()) View.GONE else View.VISIBLE
    }

    private fun contentPicture(target: File): Boolean =
        ImageUtils.saveJpeg(ImageUtils.captureView(binding.llContent), target.absolutePath)

    private fun save() {
        MyEvent.logEvent("impulse_result_save")
        // The rate leads the name, so the file tab shows it.
        val file = File(FileStore.getHeartRateFolder(), "心率_${heartRate}_${CountdownFormatter.formatNow()}.jpeg")
        if (contentPicture(file)) {
            ToastUtil.show("保存成功")
            MainActivity.openTab(2)
        } else {
            ToastUtil.show("保存失败")
        }
    }

    private fun share() {
        MyEvent.logEvent("impulse_result_share")
        if (fromResult) {
            ShareHelper.sendImage(path)
            return
        }
        val file = File(FileStore.getTempFolder(), "心率_${heartRate}.jpeg")
        if (contentPicture(file)) {
            ShareHelper.sendImage(file.absolutePath)
        } else {
            ToastUtil.show("分享失败")
        }
    }
}
