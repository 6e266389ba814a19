/*
 * Shows the outcome of an area measurement: the marked result image, the original photo, and the
 * measured area with its unit, all taken from intent extras in initParams. initView then selects
 * the result tab. From there the user can switch tabs, copy the area text, share or save the
 * result image. A result file whose name starts with "calcResult" counts as already saved, and
 * close, save and share each branch on that prefix. Saving copies the image into the save folder
 * and opens AdResultActivity.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import app.common.anim
import app.scanner.files.ShareHelper
import app.store.AppConfig
import app.store.Constants
import app.util.AlbumUtil
import app.util.ClipboardUtil
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.ToastUtil
import app.util.Util
import com.bumptech.glide.Glide
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityCalcResultBinding
import com.lormeria.scanner.ui.dialog.RateDialog
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.common.base.MyBaseActivity
import java.io.File

class CalcAreaResultActivity : MyBaseActivity() {

    /**
     * Assigned in getBindView, so every listener and tab switch assumes the base class inflates
     * the view before initListener and initView run.
     */
    private lateinit var binding: ActivityCalcResultBinding
    private var originPath = ""
    private var resultPath = ""                // 面积计算后的图片路径
    private var area = ""
    private var unit = ""
    /**
     * Passed to requestSd and matched in onRequestPermissionsResult so the album save can be
     * retried.
     */
    private val sdPermissionCode = 1

    override fun getBindView(): View {
        binding = ActivityCalcResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { close() }
        binding.tvResult.setOnClickListener { anim(it) { clickTab(true) } }
        binding.tvOrigin.setOnClickListener { anim(it) { clickTab(false) } }
        binding.rlCopy.setOnClickListener { anim(it) { copy() } }
        binding.rlShare.setOnClickListener { anim(it) { share() } }
        binding.rlSave.setOnClickListener { anim(it) { save() } }
    }

    override fun initParams() {
        super.initParams()
        // Missing extras become empty strings rather than null.
        originPath = intent?.getStringExtra("originPath") ?: ""
        resultPath = intent?.getStringExtra("resultPath") ?: ""
        area = intent?.getStringExtra("area") ?: ""
        unit = intent?.getStringExtra("unit") ?: ""
    }

    override fun initView() {
        super.initView()
        // 初始化图片展示为result图片
        clickTab(true)
        MyEvent.logEvent("area_measure_result_show")
        if (RateDialog.canShow()) {
            Util.getMainHandler().postDelayed({
                val rateDialog = RateDialog()
                rateDialog.show(supportFragmentManager, "")
            }, 1000)
        }

        // Resetting the shared flag before notifying AppConfig means only the first result screen
        // after a scan reports it finished.
        if (Constants.isScanning) {
            Constants.isScanning = false
            AppConfig.onScanFinished()
        }
    }

    /**
     * true highlights the result tab and loads resultPath; false highlights the origin tab and
     * loads originPath, with the other tab reset to blue text and no background.
     */
    private fun clickTab(result: Boolean) {
        if (result) {
            binding.tvResult.setBackgroundResource(R.drawable.scanner_count_result_tab_select)
            binding.tvResult.setTextColor(Color.WHITE)
            binding.tvOrigin.background = null
            binding.tvOrigin.setTextColor(Color.parseColor("#3E8AFF"))
        } else {
            binding.tvResult.background = null
            binding.tvResult.setTextColor(Color.parseColor("#3E8AFF"))
            binding.tvOrigin.setBackgroundResource(R.drawable.scanner_count_result_tab_select)
            binding.tvOrigin.setTextColor(Color.WHITE)
        }
        Glide.with(this).load(File(if (result) resultPath else originPath)).into(binding.ivImg)
    }

    private fun close() {
        val resultFile = File(resultPath)
        // Only save() creates names with this prefix, so such a file means this screen was opened
        // on an already saved result and simply finishes; otherwise the app returns to the main
        // screen.
        if (resultFile.nameWithoutExtension.startsWith("calcResult")) {
            finish()
        } else
        MainActivity.backToMain()
    }

    private fun copy() {
        MyEvent.logEvent("area_measure_user_click_copy")
        // Turns the unit into its squared symbol; an unknown unit adds nothing. For example, area
        // "12.5" with unit "m" copies "合计面积:12.5m²".
        val unitS = when (unit) {
            "m" -> "m²"
            "cm" -> "cm²"
            "km" -> "km²"
            "mm" -> "mm²"
            else -> ""
        }
        ClipboardUtil.copyText("合计面积:$area$unitS")
    }

    private fun save() {
        MyEvent.logEvent("area_measure_user_click_save")
        // 已是保存过的结果图，直接返回
        val resultFile = File(resultPath)
        if (resultFile.nameWithoutExtension.startsWith("calcResult")) {
            ToastUtil.show("保存成功")
            finish()
            return
        }

        // The name embeds area and unit, e.g. area "3.2" and unit "cm" give
        // calcResult_3.2_cm.jpeg. The same pair overwrites the earlier file, and the prefix lets
        // close and save recognise it later.
        val targetFile = File(FileStore.getSaveDir(), "calcResult_${area}_$unit.jpeg")
        resultFile.copyTo(targetFile, overwrite = true)
        ToastUtil.show("保存成功")


       val intent = Intent(App.getContext(),AdResultActivity::class.java)  .apply {
            putExtra("path",targetFile.absolutePath)
            putExtra(
                "title",
                "面积测量"
            )
        }
        startActivity(intent)
    }

    private fun share() {
        MyEvent.logEvent("area_measure_user_click_share")
        val dialog = ScannerShareDialog(object : ScannerShareDialog.Callback {
            override fun call(index: Int) {
                // Index 800 saves the image to the album, asking for storage permission first if
                // needed. Any other index is handed to ShareHelper as the share target.
                if (index == 800) {
                    if (PermissionUtil.hasSdPermission()) {
                        AlbumUtil.save(resultPath, false) {}
                    } else PermissionUtil.requestSd(this@CalcAreaResultActivity, sdPermissionCode)
                } else {
                    // The copy gets a timestamped name in the temp folder, so the shared file has
                    // a readable name and resultPath is left untouched.
                    val destFile = File(FileStore.getTempFolder(), "面积测量 ${CountdownFormatter.timestamp()}.jpeg")
                    File(resultPath).copyTo(destFile, overwrite = true)
                    ShareHelper.sendFile(destFile.absolutePath, index)
                }

                // 若尚未保存，分享后同时保存结果图
                val resultFile = File(resultPath)
                // Uses the same naming as save(), so sharing an unsaved result also stores it
                // once.
                if (!resultFile.nameWithoutExtension.startsWith("calcResult")) {
                    val targetFile = File(FileStore.getSaveDir(), "calcResult_${area}_$unit.jpeg")
                    resultFile.copyTo(targetFile, overwrite = true)
                }
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Sends Back through close() so it takes the same finish-or-return-to-main decision as the
        // close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == sdPermissionCode) {
            // Retries the album save once permission is granted; otherwise shows the detailed
            // permission prompt.
            if (PermissionUtil.hasSdPermission()) AlbumUtil.save(resultPath, false) {}
            else PermissionUtil.showDetailPermission(this)
        }
    }
}
