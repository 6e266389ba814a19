/*
 * Shows three equally sized image tiles on a closable page. initView sizes the tiles and logs the
 * page view, and initListener wires the taps. Each tile logs its own event but opens the same
 * MainActivity, so the tiles differ only in what they record.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import app.util.MyEvent
import app.util.Util
import com.lormeria.scanner.databinding.ActivityPhotoSolveSelectBinding
import com.common.base.MyBaseActivity
import com.garvevel.ai.homework.helper.math.ui.activity.MainActivity

// 照片解题-科目选择
class PhotoSolveSelectActivity : MyBaseActivity() {
    private lateinit var binding: ActivityPhotoSolveSelectBinding

    /**
     * All three tiles share one size, which is the screen width less 32 dp with a width-to-height
     * ratio of 2.255. If 32 dp comes to 96 px on a 1080 px screen, the width is 984 and the height
     * is 984 / 2.255 = 436.
     */
    private fun initSize() {
        val realWidth = Util.getScreenWidth() - Util.intDpToPx(32)
        val realHeight = (realWidth / 2.255).toInt()

        binding.ivGeneral.layoutParams = binding.ivGeneral.layoutParams.apply {
            width = realWidth
            height = realHeight
        }

        binding.ivMath.layoutParams = binding.ivMath.layoutParams.apply {
            width = realWidth
            height = realHeight
        }

        binding.ivBrain.layoutParams = binding.ivBrain.layoutParams.apply {
            width = realWidth
            height = realHeight
        }
    }

    /**
     * Starts MainActivity without extras and leaves this page on the back stack, so it is shown
     * again when the user returns.
     */
    private fun jumpNext() {
        val i = Intent(this, MainActivity::class.java)
        startActivity(i)
    }

    override fun getBindView(): View {
        binding = ActivityPhotoSolveSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.ivGeneral.setOnClickListener {
            MyEvent.logEvent("user_click_cam_answer1")
            jumpNext()
        }

        binding.ivMath.setOnClickListener {
            MyEvent.logEvent("user_click_cam_answer2")
            jumpNext()
        }

        binding.ivBrain.setOnClickListener {
            MyEvent.logEvent("user_click_cam_answer3")
            jumpNext()
        }
    }

    override fun initView() {
        super.initView()

        initSize()

        MyEvent.logEvent("cam_answer_list_show")
    }
}
