/*
 * Shows the result of a GPS track measurement: the image at the given path, the area as a row of
 * digit images in a chosen unit, and a list of length lines. initParams reads the intent extras,
 * and initView lays them out. When the result is reopened (fromResult), the unit counter and save
 * area are hidden and the title comes from the file name. Unit taps go through showResult and
 * getShowValue, which may move mode to a larger unit. Share and save turn captured views into JPEG
 * files, and save also writes the length lines to a text file.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.anim
import app.util.AppLogger
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.NumberUtil
import app.util.ToastUtil
import app.util.Util
import app.scanner.files.ShareHelper
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityMapGpsResultBinding
import com.lormeria.scanner.ui.dialog.RenameDialog
import com.bumptech.glide.Glide
import com.common.base.BaseDialog
import com.common.base.MyBaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.io.FileUtils
import java.io.File

class MapGpsResultActivity : MyBaseActivity() {

    /**
     * File path of the result image, loaded into ivImg; when fromResult is true its base name
     * becomes the title.
     */
    private var path = ""
    /**
     * Area in square metres, since MODE_1 shows it unconverted and the other modes divide it.
     */
    private var area = 0f
    private var fromResult = false
    /**
     * Element 0 is shown as the total length and each later element becomes one row; save writes
     * the whole list as lines of text.
     */
    private var pathLength: ArrayList<String>? = null
    private val MODE_1 = 1    //平方米
    private val MODE_2 = 2    //公亩
    private val MODE_3 = 3    //公顷
    private val MODE_4 = 4    //平方公里
    private val MODE_5 = 5    //平方英里
    /**
     * The unit in use. getShowValue can raise it past the one the user tapped when the text is too
     * long.
     */
    private var mode = MODE_1
    private lateinit var binding: ActivityMapGpsResultBinding
    /**
     * Set once the "unit changed" toast has been shown; showResult clears it before each
     * recalculation.
     */
    private var isShowTip = false
    override fun getBindView(): View {
        binding = ActivityMapGpsResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            anim(it) {
                closePage()
            }
        }
        binding.llName.setOnClickListener {
            anim(it) {
                // Renaming is disabled for a reopened result, whose title is its file name.
                if (fromResult)
                    return@anim
                rename()
            }
        }
        binding.rlUnit.setOnClickListener {
            anim(it) {
                MyEvent.logEvent("gps_measure_change_unit")
                binding.rlUnitContain.visibility = View.VISIBLE
            }
        }
        // Tapping the overlay around the unit picker hides it without changing mode.
        binding.rlUnitContain.setOnClickListener {
            binding.rlUnitContain.visibility = View.GONE
        }
        binding.tvMode1.setOnClickListener {
            anim(it) {
                mode = MODE_1
                // Passing true lets getShowValue toast if it has to switch to a larger unit.
                showResult(true)
            }
        }
        binding.tvMode2.setOnClickListener {
            anim(it) {
                mode = MODE_2
                showResult(true)
            }
        }
        binding.tvMode3.setOnClickListener {
            anim(it) {
                mode = MODE_3
                showResult(true)
            }
        }
        binding.tvMode4.setOnClickListener {
            anim(it) {
                mode = MODE_4
                showResult(true)
            }
        }
        binding.tvMode5.setOnClickListener {
            anim(it) {
                mode = MODE_5
                showResult(true)
            }
        }

        binding.rlRetest.setOnClickListener {
            anim(it) {
                retest()
            }
        }
        binding.rlShare.setOnClickListener {
            anim(it) {
                share()
            }
        }
        binding.rlSave.setOnClickListener {
            anim(it) {
                save()
            }
        }

    }

    /**
     * When opened as a reopened result, only this page closes; otherwise MainActivity.closeMain
     * handles leaving.
     */
    private fun closePage() {
        if (fromResult) {
            finish()
        } else {
            MainActivity.closeMain()
        }
    }

    override fun initParams() {
        super.initParams()
        // Missing extras fall back to an empty path, zero area and false.
        path = intent?.getStringExtra("path") ?: ""
        area = intent?.getFloatExtra("area", 0f) ?: 0f
        fromResult = intent?.getBooleanExtra("fromResult", false) ?: false
        pathLength = intent.getStringArrayListExtra("pathLength")!!
        pathLength?.forEach {
            AppLogger.log("pathLength " + it)
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("gps_measure_result_show")
        Glide.with(this).load(File(path)).into(binding.ivImg)

        initPathLength()
        if (fromResult) {
            binding.ivEditName.visibility = View.GONE
            binding.rlTopNum.visibility = View.GONE
            binding.rlSaveContain.visibility = View.GONE
            val file = File(path)
            binding.tvTitle.text = file.nameWithoutExtension
        } else {
            // Large areas start from square metres, so getShowValue steps up to the first unit
            // whose text fits.
            if (area > 1000000f) {
                mode = MODE_1
            }
            showResult()
            // A fresh measurement gets a default title with the current time. save and share use
            // this title as the file name.
            binding.tvTitle.text = "轨迹测量 ${CountdownFormatter.now()}"
        }

    }

    private fun initPathLength() {
        if (pathLength == null)
            return
        // The first entry is the total; only entries after it become rows below.
        binding.tvTotalLength.text = pathLength!![0]
        binding.llLengthContain.removeAllViews()
        val size = pathLength!!.size
        if (size <= 1)
            return
        repeat(size - 1){
            val text = pathLength!![it + 1]
            // -1 is MATCH_PARENT, so each row fills the width and is 20dp tall.
            val params = LinearLayout.LayoutParams(-1, Util.intDpToPx(20))
            val textView = TextView(App.appContext)
            textView.setTextColor(Color.parseColor("#676767"))
            textView.setTextSize(12f)
            textView.text = text
            textView.gravity = Gravity.CENTER_VERTICAL
            binding.llLengthContain.addView(textView, params)
        }
    }

    private fun rename() {
        val name = binding.tvTitle.text.toString()
        // The dialog's callback only changes the title text; no file is renamed here.
        val dialog: BaseDialog = RenameDialog(name) {
            binding.tvTitle.text = it
        }
        dialog.show(supportFragmentManager, "")
    }

    /**
     * A reopened result starts a new measurement screen. A fresh one returns RESULT_OK with
     * needRefresh to its caller so the caller can measure again.
     */
    private fun retest() {
        if (fromResult) {
            startActivity(Intent(this, MapGpsActivity::class.java))
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("needRefresh", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun save() {
        MyEvent.logEvent("gps_measure_click_save")
        // The visible result panel is captured as a bitmap and saved as "<title>.jpeg" in the map
        // GPS folder.
        val captureView = ImageUtils.captureView(binding.llContain)
        val name = binding.tvTitle.text.toString()
        if (ImageUtils.saveJpeg(
                captureView,
                File(FileStore.getMapGpsFolder(), "$name.jpeg").absolutePath
            )
        ) {
            // The companion text file has the same name without an extension, and any existing one
            // is removed first. It is written only if the JPEG save succeeded.
            val file = File(FileStore.getMapGpsFolder(), name)
            if (file.exists()) {
                file.delete()
            }
            FileUtils.writeLines(file, pathLength)

            ToastUtil.show("保存成功")
            // After saving, MainActivity switches to tab 2.
            MainActivity.openTab(2)
        } else {
            ToastUtil.show("保存失败")
        }
    }

    private fun share() {
        launch {
            MyEvent.logEvent("gps_measure_click_share")
            val captureView = ImageUtils.captureView(binding.llContain)
            // The share time is set after the main capture and before the bottom strip is
            // captured. The 100 ms delay lets the new text be drawn so the second capture includes
            // it.
            binding.tvShareTime.text = CountdownFormatter.now()
            delay(100)
            val captureView1 = ImageUtils.captureView(binding.rlShareBottom)
            val bitmapList = ArrayList<Bitmap>()
            bitmapList.add(captureView)
            bitmapList.add(captureView1)
            // The panel image sits above the bottom strip in one bitmap, which is saved to the
            // temp folder and then shared by path.
            val vertically = ImageUtils.stackVertically(bitmapList)
            val file = FileStore.getTempFolder()
            val name = binding.tvTitle.text.toString() + ".jpeg"
            val absolutePath = File(file, name).absolutePath
            if (ImageUtils.saveJpeg(vertically, absolutePath)) {
                ShareHelper.sendImage(absolutePath)
            } else {
                ToastUtil.show("分享失败")
            }
        }
    }

    private fun showResult(showTip: Boolean = false) {
        // The unit picker is closed and the number row rebuilt for the current mode.
        isShowTip = false
        binding.rlUnitContain.visibility = View.GONE
        val showValue = getShowValue(showTip)
        setCountResult(showValue)
    }

    /**
     * Each character becomes one 32dp image. Digits map to their drawables and any other character
     * to the point icon, so "12.5" gives 1, 2, point, 5.
     */
    private fun setCountResult(showValue: String) {
        binding.llCount.removeAllViews()
        val list = ArrayList<Int>()
        repeat(showValue.length) {
            when (showValue[it]) {
                '0' -> list.add(R.drawable._0)
                '1' -> list.add(R.drawable._1)
                '2' -> list.add(R.drawable._2)
                '3' -> list.add(R.drawable._3)
                '4' -> list.add(R.drawable._4)
                '5' -> list.add(R.drawable._5)
                '6' -> list.add(R.drawable._6)
                '7' -> list.add(R.drawable._7)
                '8' -> list.add(R.drawable._8)
                '9' -> list.add(R.drawable._9)
                else -> list.add(R.drawable._point_icon)
            }
        }
        for (i in list) {
            val img = ImageView(this)
            img.setImageResource(i)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, Util.intDpToPx(32)
            )
            params.gravity = Gravity.CENTER_VERTICAL
            binding.llCount.addView(img, params)
        }
    }

    /**
     * The unit label is set for the current mode and area is divided into that unit. For example,
     * 25,000 m² becomes area/100 = 250 in MODE_2 and area/10000 = 2.5 in MODE_3, and 2,589,988 m²
     * is one square mile.
     */
    private fun getShowValue(showTip: Boolean = false): String {
        var value = ""
        when (mode) {
            MODE_1 -> {
                binding.tvUnit.text = "平方米"
                value = unit(area)
            }
            MODE_2 -> {
                binding.tvUnit.text = "公亩"
                value = unit(area / 100)
            }
            MODE_3 -> {
                binding.tvUnit.text = "公顷"
                value = unit(area / 10000)
            }
            MODE_4 -> {
                binding.tvUnit.text = "平方公里"
                value = unit(area / 1000000)
            }
            else -> {
                binding.tvUnit.text = "平方英里"
                value = unit(area / 2589988f)
            }
        }
        AppLogger.log("value.length=${value.length} mode=$mode")
        // If the text is longer than 8 characters and a larger unit exists, mode is raised and the
        // value recomputed. This repeats until it fits or MODE_5 is reached, and the new mode
        // stays set. The toast appears at most once, only for a user tap.
        if (value.length > 8 && mode < MODE_5) {
            if (showTip && isShowTip == false) {
                isShowTip = true
                ToastUtil.show("转算结果太大导致显示不全，已自动更换单位")
            }
            mode++
            value = getShowValue(false)
        } else if (value.contains(".") && mode >= MODE_4 && value[0] != '0') {
            val indexOf = value.indexOf(".")
            value = value.substring(0, indexOf)
        }
        return value
    }

    /**
     * All number formatting goes through NumberUtil.get2, so its output length decides when
     * getShowValue changes unit.
     */
    private fun unit(value: Float): String {
        return NumberUtil.get2(value)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes through closePage and is consumed, so it behaves like the close
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
