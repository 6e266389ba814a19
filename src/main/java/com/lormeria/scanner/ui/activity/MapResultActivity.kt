/*
 * Shows the result of a map area measurement: an image loaded from the "path" extra and the "area"
 * value, drawn as a row of digit images in a unit the user can pick. initParams reads the extras,
 * and initView loads the image. For a new measurement, initView also calls showResult, which runs
 * getShowValue to choose the unit and format the number, then setCountResult to build the digit
 * row. The mode field holds the current unit and can be raised automatically, so later displays
 * start from that larger unit. Share and save both capture views as bitmaps and write them as JPEG
 * files named after the title.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.anim
import app.scanner.files.ShareHelper
import app.util.AppLogger
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.NumberUtil
import app.util.ToastUtil
import app.util.Util
import com.bumptech.glide.Glide
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityMapResultBinding
import com.lormeria.scanner.ui.dialog.RenameDialog
import com.common.base.BaseDialog
import com.common.base.MyBaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class MapResultActivity : MyBaseActivity() {
    private lateinit var binding: ActivityMapResultBinding
    private var path: String = ""
    /**
     * Treated as square meters: MODE_1 shows it as is, and the larger units divide it by 100,
     * 10000, 1000000 or 2589988.
     */
    private var area: Float = 0f
    /**
     * True when an existing result is opened. It hides the editing and saving controls, blocks
     * rename, and changes what closePage and retest do.
     */
    private var fromResult = false
    override fun getBindView(): View {
        binding = ActivityMapResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            it.anim {
                closePage()
            }
        }
        binding.llName.setOnClickListener {
            it.anim {
                if (fromResult) return@anim
                rename()
            }
        }
        binding.rlUnit.setOnClickListener {
            it.anim {
                MyEvent.logEvent("map_measure_change_unit")
                binding.rlUnitContain.visibility = View.VISIBLE
            }
        }
        // Tapping the unit overlay itself dismisses it without changing the mode.
        binding.rlUnitContain.setOnClickListener {
            binding.rlUnitContain.visibility = View.GONE
        }
        binding.tvMode1.setOnClickListener {
            it.anim {
                // Each unit button sets mode and passes tip = true, so a forced switch to a larger
                // unit shows the toast.
                mode = MODE_1
                showResult(true)
            }
        }
        binding.tvMode2.setOnClickListener {
            it.anim {
                mode = MODE_2
                showResult(true)
            }
        }
        binding.tvMode3.setOnClickListener {
            it.anim {
                mode = MODE_3
                showResult(true)
            }
        }
        binding.tvMode4.setOnClickListener {
            it.anim {
                mode = MODE_4
                showResult(true)
            }
        }
        binding.tvMode5.setOnClickListener {
            it.anim {
                mode = MODE_5
                showResult(true)
            }
        }
        binding.rlRetest.setOnClickListener {
            it.anim {
                retest()
            }
        }
        binding.rlShare.setOnClickListener {
            it.anim {
                share()
            }
        }
        binding.rlSave.setOnClickListener {
            it.anim {
                save()
            }
        }
    }

    private fun share() {
        launch {
            MyEvent.logEvent("map_measure_click_share")
            // The content is captured before the share time is written, so the time appears only
            // in the bottom bar.
            val bitmap = ImageUtils.captureView(binding.llContain)
            binding.tvShareTime.text = CountdownFormatter.currentTime()
            // Pauses so the bottom bar can redraw with the new time before rlShareBottom is
            // captured.
            delay(100)
            val bitmap1 = ImageUtils.captureView(binding.rlShareBottom)
            val bitmapList = mutableListOf<Bitmap>()
            bitmapList.add(bitmap)
            bitmapList.add(bitmap1)
            // The result is the content on top and the timestamped bottom bar below.
            val newBitmap = ImageUtils.stackVertically(bitmapList)
            val path=File(FileStore.getTempFolder(),"${binding.tvTitle.text}.jpeg").absolutePath
            if(ImageUtils.saveJpeg(newBitmap,path)){
                ShareHelper.sendImage(path)
            }else{
                ToastUtil.show("分享失败")
            }

        }
    }

    private fun retest() {
        // When opened from a saved result, this starts a fresh MapActivity. Otherwise it returns
        // RESULT_OK with "needRefresh" to the caller, which re-measures.
        if (fromResult) {
            val intent = Intent(this, MapActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("needRefresh", true)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    private fun save() {
        MyEvent.logEvent("map_measure_click_save")
        // Unlike share, save writes only llContain, without the bottom bar, to the map folder.
        val bitmap = ImageUtils.captureView(binding.llContain)
        val mapFolder = FileStore.getMapFolder()
        val f = File(mapFolder, "${binding.tvTitle.text}.jpeg")
        if (ImageUtils.saveJpeg(bitmap, f.absolutePath)) {
            ToastUtil.show("保存成功")

            // After a successful save, this moves to tab 2 of the main screen.
            MainActivity.openTab(2)
        } else {
            ToastUtil.show("保存失败")
        }


    }

    /**
     * Cleared at the start of each showResult, so the unit-change toast shows at most once per
     * call.
     */
    private var isShowTip = false
    private val MODE_1 = 1
    private val MODE_2 = 2
    private val MODE_3 = 3
    private val MODE_4 = 4
    private val MODE_5 = 5
    /**
     * Changed by the unit buttons and also raised inside getShowValue, so an automatic switch
     * persists after this call.
     */
    private var mode = MODE_1

    private fun closePage() {
        // A saved result just closes. A new measurement goes back to the main screen instead.
        if (fromResult) {
            finish()
        } else {
            MainActivity.backToMain()
        }
    }

    private fun rename() {
        val title = binding.tvTitle.text.toString()

        // The new title also becomes the file name used by share and save.
        val d: BaseDialog = RenameDialog(title) {
            binding.tvTitle.text = it
        }
        d.show(supportFragmentManager, "")

    }

    /**
     * Sets the unit label as a side effect and returns the text that setCountResult draws.
     */
    private fun getShowValue(tip: Boolean = false): String {
        var value = when (mode) {
            MODE_1 -> {
                binding.tvUnit.text = "平方米"
                unit(area)
            }

            MODE_2 -> {
                binding.tvUnit.text = "公亩"
                unit(area / 100f)
            }

            MODE_3 -> {
                binding.tvUnit.text = "公顷"
                unit(area / 10000f)
            }

            MODE_4 -> {
                binding.tvUnit.text = "平方公里"
                unit(area / 1000000f)
            }

            else -> {
                binding.tvUnit.text = "平方英里"
                unit(area / 2589988f)
            }
        }
        AppLogger.log("value.length=" + value.length + " mode=" + mode)
        // Too many digits for the display: move on to the next larger unit
        if (value.length > 8 && mode < MODE_5) {
            if (tip && !isShowTip) {
                isShowTip = true
                ToastUtil.show("转算结果太大导致显示不全，已自动更换单位")
            }
            // The recursive call passes no tip, so the toast can come only from the first level.
            mode++
            value = getShowValue()
        } else if (value.contains(".") && mode >= MODE_4 && value[0] != '0') {
            val p = value.indexOf(".")
            value = value.substring(0, p)
        }

        return value
    }

    override fun initParams() {
        super.initParams()
        // Missing extras fall back to an empty path, an area of 0 and a fresh (not saved) result.
        // initView reads these fields, so they must be set first.
        path = intent?.getStringExtra("path") ?: ""
        area = intent?.getFloatExtra("area", 0f) ?: 0f
        fromResult = intent?.getBooleanExtra("fromResult", false) ?: false
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("map_measure_result_show")
        Glide.with(this)
            .load(File(path))
            .into(binding.ivImg)
        // Saved results show only the image and the title taken from the file name. No number is
        // drawn, because showResult is never called.
        if (fromResult) {
            binding.ivEditName.visibility = View.GONE
            binding.rlTopNum.visibility = View.GONE
            binding.rlSaveContain.visibility = View.GONE

            binding.tvTitle.text = File(path).nameWithoutExtension
        } else {
            if (area > 1000000) {
                mode = MODE_1
            }
            showResult()
            binding.tvTitle.text = "地图测量 ${CountdownFormatter.currentTime()}"
        }

    }

    private fun showResult(tip: Boolean = false) {
        // Also hides the unit overlay, so choosing a unit closes the picker.
        isShowTip = false
        binding.rlUnitContain.visibility = View.GONE
        val value = getShowValue(tip)
        setCountResult(value)
    }

    private fun unit(value: Float): String {
        return NumberUtil.get2(value)
    }

    private fun setCountResult(value: String) {
        // Rebuilds the row from scratch: each character of value becomes one ImageView.
        binding.llCount.removeAllViews()
        val list = mutableListOf<Int>()
        for (i in value.indices) {
            when (value[i]) {
                '0' -> {
                    list.add(R.drawable._0)
                }

                '1' -> {
                    list.add(R.drawable._1)
                }

                '2' -> {
                    list.add(R.drawable._2)
                }

                '3' -> {
                    list.add(R.drawable._3)
                }

                '4' -> {
                    list.add(R.drawable._4)
                }

                '5' -> {
                    list.add(R.drawable._5)
                }

                '6' -> {
                    list.add(R.drawable._6)
                }

                '7' -> {
                    list.add(R.drawable._7)
                }

                '8' -> {
                    list.add(R.drawable._8)
                }

                '9' -> {
                    list.add(R.drawable._9)
                }

                else -> {
                    // Any non-digit character, including the decimal point, is drawn as the point
                    // icon.
                    list.add(R.drawable._point_icon)
                }
            }
        }

        list.forEach {
            val imageView = ImageView(this)
            imageView.setImageResource(it)
            // Each glyph is 32dp tall, with its width taken from the drawable, and centered
            // vertically in the row.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.intDpToPx(32))
            params.gravity = Gravity.CENTER_VERTICAL
            binding.llCount.addView(imageView, params)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is routed through closePage, so it behaves like the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
