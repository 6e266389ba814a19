/*
 * Shows an edit screen for one of six watermark types, chosen by the "type" extra, and commits the
 * edits when the screen closes. initParams reads the title and type, and initView then puts the
 * matching modify view into rlContain. getContentView reads type, so initParams has to run before
 * initView. While the screen is open, onActivityResult passes strings returned by child screens to
 * the setter that matches the request code. The close button, the finish button and the back key
 * all go through completePage, which commits for the current type and then finishes.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import app.ui.watermark.WatermarkEditor
import app.ui.watermark.WatermarkPanel
import app.ui.watermark.WatermarkPanel2
import com.lormeria.scanner.ui.view.watermark.W5 as WatermarkPanel3
import app.ui.watermark.WatermarkView
import app.ui.watermark.WatermarkView2
import app.common.click
import app.util.MyEvent
import com.lormeria.scanner.databinding.ActivityWatermarkModifyBinding
import com.common.base.MyBaseActivity

class WatermarkModifyActivity : MyBaseActivity() {
    private lateinit var binding: ActivityWatermarkModifyBinding

    /**
     * Filled from the "title" extra; it is empty when the extra is missing.
     */
    private var titleName: String = ""
    /**
     * Selects the watermark type by a code from 100001 to 100006; it defaults to 100001 when the
     * intent has no "type" extra.
     */
    private var type: Int = 100001


    /**
     * Commits the pending edits of the current type before finishing. For an unrecognised type,
     * nothing is committed and the page only finishes.
     */
    private fun completePage() {
        when (type) {
            100001 -> WatermarkView.complete()
            100002 -> WatermarkPanel.complete()
            100003 -> WatermarkEditor.complete()
            100004 -> WatermarkPanel2.saveModifyValues()
            100005 -> WatermarkPanel3.complete()
            100006 -> WatermarkView2.readModifyValues()
        }
        finish()
    }

    /**
     * Builds the editing view for the current type; any unrecognised code falls back to
     * WatermarkView's modify view.
     */
    private fun getContentView(): View {
        return when (type) {
            100001 -> WatermarkView.getModifyView(this)
            100002 -> WatermarkPanel.getModifyView(this)
            100003 -> WatermarkEditor.getModifyView(this)
            100004 -> WatermarkPanel2.createModifyView(this)
            100005 -> WatermarkPanel3.getModifyView(this)
            100006 -> WatermarkView2.createModifyView(this)
            else -> WatermarkView.getModifyView(this)
        }
    }

    override fun getBindView(): View {
        binding = ActivityWatermarkModifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        // Close commits too: it takes the same completePage path as the finish button, not a
        // discard path.
        binding.ivClose.setOnClickListener { it.click { completePage() } }
        binding.ivFinish.setOnClickListener { it.click { completePage() } }
    }

    override fun initParams() {
        super.initParams()
        titleName = intent?.getStringExtra("title") ?: ""
        // Without an intent, or without the extra, this falls back to 100001.
        type = intent?.getIntExtra("type", 100001) ?: 100001
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("watermark_camera_edit_click")
        binding.tvTitle.text = titleName
        // Clearing first keeps exactly one content view in rlContain if initView runs more than
        // once.
        binding.rlContain.removeAllViews()
        binding.rlContain.addView(getContentView())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, so the current values stay
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            // A missing "data" string arrives at the setter as an empty string.
            val result = data.getStringExtra("data") ?: ""
            // The leading digit of the request code selects the target, from 1 for WatermarkView
            // to 6 for WatermarkView2, and the remainder selects the field. For example, 400003
            // goes to WatermarkPanel2.changeModifySupervisionBoss. Routing does not check the
            // current type, and request codes are a separate range from the type codes even where
            // 100001 appears in both.
            when (requestCode) {
                100000 -> WatermarkView.changeModifyAddress(result)
                100001 -> WatermarkView.changeModifyRemark(result)
                200000 -> WatermarkPanel.changeModifyAddress(result)
                200001 -> WatermarkPanel.changeModifyRemark(result)
                300000 -> WatermarkEditor.changeModifyAddress(result)
                300001 -> WatermarkEditor.changeModifyRemark(result)
                400000 -> WatermarkPanel2.changeModifyWorkArea(result)
                400001 -> WatermarkPanel2.changeModifyWorkContent(result)
                400002 -> WatermarkPanel2.changeModifyWorkBoss(result)
                400003 -> WatermarkPanel2.changeModifySupervisionBoss(result)
                400004 -> WatermarkPanel2.changeModifyAddress(result)
                400005 -> WatermarkPanel2.changeModifyRemark(result)
                400006 -> WatermarkPanel2.changeModifyConstructionUnit(result)
                400007 -> WatermarkPanel2.changeModifySupervisionUnit(result)
                400008 -> WatermarkPanel2.changeModifyWorkUnit(result)
                400009 -> WatermarkPanel2.changeModifyDesignUnit(result)
                400010 -> WatermarkPanel2.changeModifyExplorationUnit(result)
                500000 -> WatermarkPanel3.changeModifyWorkName(result)
                500001 -> WatermarkPanel3.changeModifyWorkContent(result)
                500002 -> WatermarkPanel3.changeModifyWorkArea(result)
                500003 -> WatermarkPanel3.changeModifyWorkBoss(result)
                500004 -> WatermarkPanel3.changeModifyAddress(result)
                500005 -> WatermarkPanel3.changeModifyRemark(result)
                500006 -> WatermarkPanel3.changeModifyCompany(result)
                600000 -> WatermarkView2.changeModifyWorkName(result)
                600001 -> WatermarkView2.changeModifyAddress(result)
                600002 -> WatermarkView2.changeModifyRemark(result)
                600003 -> WatermarkView2.changeModifyWorkContent(result)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed here, so the page commits through completePage instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            completePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
