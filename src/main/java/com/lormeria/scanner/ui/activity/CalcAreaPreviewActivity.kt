/*
 * Shows an image and lets the user tap out a closed polygon on a CalcCoverView overlay, then turns
 * that polygon into an area result shown by another activity. Intent extras choose between two
 * modes: a scan mode that uses the given image and a fixed pixel scale, and a manual mode that
 * uses the first filtered file and a reference edge length the user types in. The overlay's
 * callbacks keep haveClose and the reference-length fields current. calc checks membership or free
 * use and whether the drawing is ready. next then reads a JSON result from the overlay and opens
 * the matching result activity.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import app.common.anim
import app.scanner.files.ImageUtils as BitmapUtil
import app.scanner.files.BuyUtil
import app.store.UserStore
import app.util.FileStore
import app.util.FreeUseStatus
import app.util.ImageUtils
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityCalcAreaPreviewBinding
import com.lormeria.scanner.ui.dialog.ClearConfirmDialog
import com.lormeria.scanner.ui.dialog.CloseConfirmDialog
import com.lormeria.scanner.ui.dialog.FreeUseDialog
import com.lormeria.scanner.ui.dialog.InputLineLengthDialog
import com.lormeria.scanner.ui.dialog.RotateConfirmDialog
import com.lormeria.scanner.ui.view.CalcCoverView
import com.common.base.MyBaseActivity
import com.common.dialog.ProcessDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.math.sqrt

class CalcAreaPreviewActivity : MyBaseActivity() {

    private lateinit var binding: ActivityCalcAreaPreviewBinding

    private var imgPath = ""
    /**
     * Real height in centimetres that the full height of the fit area stands for; getBitmap
     * divides it by that area's pixel height to get unitCm.
     */
    private var totalHeightCM = 0
    var lineIndex = -1
    /**
     * Zero means no reference length has been entered; it is reset to zero whenever the polygon is
     * reopened.
     */
    var lineLength = 0f
    var lineUnit = ""
    /**
     * Mirrors the overlay's closed state through onClosedChanged; calc refuses to continue while
     * it is false.
     */
    private var haveClose = false
    private var retryCount = 0
    /**
     * Centimetres per screen pixel, left at 1 until getBitmap sets it.
     */
    private var unitCm = 1f
    private var fromScanArea = false

    override fun getBindView(): View {
        binding = ActivityCalcAreaPreviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        // Missing extras fall back to an empty path, zero height and manual mode.
        imgPath = intent?.getStringExtra("imgPath") ?: ""
        totalHeightCM = intent?.getIntExtra("totalHeightCM", 0) ?: 0
        fromScanArea = intent?.getBooleanExtra("fromScanArea", false) ?: false
    }

    override fun initView() {
        super.initView()
        // The progress dialog covers the file wait and decode in getBitmap; a null bitmap closes
        // the screen.
        launch {
            ProcessDialog.show(this@CalcAreaPreviewActivity)
            val bitmap = getBitmap()
            ProcessDialog.close()
            if (bitmap == null) {
                finish()
            } else {
                binding.ivImg.setImageBitmap(bitmap)
                resetBackAndForward()
                MyEvent.logEvent("area_measure_edit_page_show")
                // In scan mode the title and first prompt are replaced with that mode's wording.
                if (fromScanArea) {
                    binding.tvTitle.text = "拍照测面积"
                    binding.tvTopInfo.text = "请用手指在图片上点击绘制出闭合的多边形"
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            close()
        }
        binding.rlBack.setOnClickListener {
            anim(it) {
                back()
            }
        }
        binding.rlForward.setOnClickListener {
            anim(it) {
                forward()
            }
        }
        binding.rlDelete.setOnClickListener {
            anim(it) {
                clear()
            }
        }
        binding.rlRotate.setOnClickListener {
            anim(it) {
                rotate()
            }
        }
        binding.tvCalc.setOnClickListener {
            anim(it) {
                calc()
            }
        }

        binding.calcCover.setCallback(object : CalcCoverView.Listener {
            // Closing the polygon moves manual mode to its second prompt. Reopening it clears
            // lineLength, so a length entered for the old shape cannot be reused. Either way the
            // undo and redo buttons are refreshed.
            override fun onClosedChanged(closed: Boolean) {
                haveClose = closed
                if (closed){
                    if (!fromScanArea) {
                        binding.tvTopInfo.text = "步骤2: 请点击多边形的任意一边，输入实际边长"
                        MyEvent.logEvent("area_measure_user_draw")
                    }
                }else{
                    if (fromScanArea) {
                        binding.tvTopInfo.text = "请用手指在图片上点击绘制出闭合的多边形"
                    } else {
                        binding.tvTopInfo.text = "步骤1: 请用手指在图片上点击绘制出闭合的多边形"
                    }
                    lineLength = 0f
                }
                resetBackAndForward()
            }

            // Only manual mode reacts to an edge tap: the entered length, unit and tapped edge
            // index are stored, and calc runs at once.
            override fun onSegmentSelected(index: Int) {
                if (!fromScanArea) {
                    InputLineLengthDialog(object : InputLineLengthDialog.Callback {
                        override fun call(length: Float, unit: String) {
                            lineLength = length
                            lineUnit = unit
                            lineIndex = index
                            calc()
                        }
                    }).show(supportFragmentManager, "")
                }
            }
        })
    }

    /**
     * Non-members without free use go straight to purchase. Then the drawing must have points and
     * be closed, and manual mode also needs a positive length. At the end members go straight to
     * next, and others confirm through FreeUseDialog.
     */
    fun calc() {
        MyEvent.logEvent("area_measure_user_click_measure")
        if (!UserStore.isVip()) {
            if (!FreeUseStatus.hasFreeUse() || !FreeUseDialog.canFreeUse()) {
                jumpVip()
                return
            }
        }
        if (binding.calcCover.getCurrCount() <= 0) {
            ToastUtil.show("请先用手指划出闭合的多边形")
            return
        }
        if (!haveClose) {
            ToastUtil.show("请将第一个点和最后一个点进行连接绘制成一个闭合的多边形")
            return
        }
        if (!fromScanArea && lineLength <= 0) {
            ToastUtil.show("请先点击多边形的任意一边")
            return
        }
        if (UserStore.isVip()) {
            next()
        } else if (!FreeUseStatus.hasFreeUse() || !FreeUseDialog.canFreeUse()) {
            jumpVip()
        } else {
            FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    next()
                }

                override fun onVip() {
                    jumpVip()
                }
            }).show(supportFragmentManager, "")
        }
    }

    private fun back() {
        MyEvent.logEvent("area_measure_user_click_cancel")
        binding.calcCover.undo()
    }

    private fun forward() {
        MyEvent.logEvent("area_measure_user_click_resume")
        binding.calcCover.redo()
    }

    private fun clear() {
        MyEvent.logEvent("area_measure_user_click_delete")
        ClearConfirmDialog {
            binding.calcCover.clearAll()
        }.show(supportFragmentManager, "")
    }

    private fun next() {
        // Manual mode uses the same first filtered file that getBitmap displayed.
        val path = if (fromScanArea) imgPath else FileStore.listHandleFilterFiles()[0].absolutePath
        val str = if (fromScanArea) {
            // The reference is the distance between the first two points times unitCm. For
            // example, points (0,0) and (300,400) give 500 px, and with unitCm 0.02 that is a 10
            // cm edge, passed with index 1 and unit cm.
            val points = binding.calcCover.getCurrPoints()
            val p1 = points[0]
            val p2 = points[1]
            val dx = p1.x - p2.x
            val dy = p1.y - p2.y
            val pixel = sqrt((dx * dx + dy * dy).toDouble())
            val value = (pixel * unitCm).toFloat()
            lineLength = value
            lineIndex = 1
            lineUnit = "cm"
            binding.calcCover.calcAndDraw(lineLength, lineIndex, path, lineUnit, false)
        } else {
            binding.calcCover.calcAndDrawWithBanner(lineLength, lineIndex, path, lineUnit)
        }
        // The overlay's string must be JSON with "path" and "area" keys; any parse error or
        // missing key shows a failure toast and keeps the user here.
        try {
            val json = JSONObject(str)
            val resultPath = json.getString("path")
            val result = json.getString("area")
            if (fromScanArea) {
                val intent = Intent(App.getContext(), ScanAreaResultActivity::class.java)
                intent.putExtra("imgPath", resultPath)
                intent.putExtra("result", result)
                startActivity(intent)
            } else {
                // Manual mode also forwards the unprocessed image path and the chosen unit.
                val intent = Intent(App.getContext(), CalcAreaResultActivity::class.java)
                intent.putExtra("originPath", path)
                intent.putExtra("resultPath", resultPath)
                intent.putExtra("area", result)
                intent.putExtra("unit", lineUnit)
                startActivity(intent)
            }
        } catch (e: Throwable) {
            ToastUtil.show("计算失败")
        }
    }

    private fun close() {
        CloseConfirmDialog {
            finish()
        }.show(supportFragmentManager, "")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes through the same confirmation as the close icon instead of finishing
        // at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun resetBackAndForward() {
        // The back button is highlighted while a current shape exists, and forward while a redo is
        // available. It runs after loading and on every closed-state change.
        if (binding.calcCover.hasCurrentShape()) {
            binding.ivBack.setImageResource(R.drawable.back_icon_crop_press)
            binding.tvBack.setTextColor(Color.parseColor("#3E8AFF"))
        } else {
            binding.ivBack.setImageResource(R.drawable.back_icon_crop_default)
            binding.tvBack.setTextColor(Color.parseColor("#717171"))
        }
        if (binding.calcCover.canRedo()) {
            binding.ivForward.setImageResource(R.drawable.forward_icon_crop_press)
            binding.tvForward.setTextColor(Color.parseColor("#3E8AFF"))
        } else {
            binding.ivForward.setImageResource(R.drawable.forward_icon_crop_default)
            binding.tvForward.setTextColor(Color.parseColor("#717171"))
        }
    }

    private suspend fun getBitmap(): Bitmap? {
        // The file wait and decode run on the IO dispatcher, so the main thread is not blocked.
        return withContext(Dispatchers.IO) {
            val path = if (fromScanArea) {
                imgPath
            }else{
                // wait for the filtered image files to be written
                var list = FileStore.listHandleFilterFiles()
                // Polls every 200 ms up to 100 times, about 20 seconds, until filtered files
                // exist. A still-empty list returns null, which makes initView finish.
                while (list.isNullOrEmpty() && retryCount < 100) {
                    delay(200)
                    retryCount++
                    list = FileStore.listHandleFilterFiles()
                }
                list = FileStore.listHandleFilterFiles()
                if (list.isNullOrEmpty()) return@withContext null
                FileStore.listHandleFilterFiles()[0].absolutePath
            }
            // The fit area is the screen width by the screen height minus 190 dp. unitCm follows
            // from it: a 20 cm height over a 1000 px area gives 0.02 cm per pixel.
            val maxWidth = Util.getScreenWidth()
            val maxHeight = Util.getScreenHeight() - Util.intDpToPx(190)
            unitCm = totalHeightCM * 1f / maxHeight
            ImageUtils.decodeFileFit(path, maxWidth, maxHeight)
        }
    }

    private fun rotate() {
        // Confirmation is asked only when something is drawn, because rotateNext clears all
        // shapes.
        if (binding.calcCover.hasAnyShape()) {
            RotateConfirmDialog {
                rotateNext()
            }.show(supportFragmentManager, "")
        }else{
            rotateNext()
        }
    }

    private fun rotateNext() {
        // The bitmap is reloaded from disk, rotated right and written back over the same file. The
        // view changes only if the save succeeds, so later reloads and next read the rotated
        // image.
        launch {
            val bitmap = getBitmap() ?: return@launch
            binding.calcCover.clearAll()
            val newBitmap = BitmapUtil.rotateRight(bitmap)
            val path = if (fromScanArea) imgPath else FileStore.listHandleFilterFiles()[0].absolutePath
            if (ImageUtils.saveJpeg(newBitmap, path)){
                binding.ivImg.setImageBitmap(newBitmap)
            }
        }
    }

    /**
     * Starts the purchase flow keyed by the current scan type name.
     */
    private fun jumpVip() {
        BuyUtil.buy(Util.getScanTypeName())
    }
}
