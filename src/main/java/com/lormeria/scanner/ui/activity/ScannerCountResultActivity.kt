/*
 * Shows the outcome of a scan-and-count session: an image with marked points, the point count
 * drawn as digit images, and optional remark text. All count state is held in ScannerCountUtil.
 * Each tap on the image adds or removes a point, then the image is redrawn from showBitmap() and
 * the digit row is rebuilt by setCountResult(). initParams reads the intent extras before
 * initView; when a filePath extra is present, the saved init.png and init.json are loaded back
 * into ScannerCountUtil, and otherwise the current session is shown with a guide or rate dialog.
 * Save, share and album export all render one composite from getShareBitmap() and write it as a
 * PNG on Dispatchers.IO inside launch coroutines.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.scanner.files.ShareHelper
import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.store.Constants
import app.util.AlbumUtil
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.FreeUseStatus
import app.util.ImageUtils
import app.util.JsonUtil
import app.util.MyEvent
import app.util.PermissionUtil
import app.lib.util.ScannerCountUtil
import app.util.ToastUtil
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityScannerCountResultBinding
import com.lormeria.scanner.ui.dialog.RateDialog
import com.lormeria.scanner.ui.dialog.RemarkDialog
import com.lormeria.scanner.ui.dialog.ResetConfirmDialog
import com.lormeria.scanner.ui.dialog.ResultFeedbackDialog
import com.lormeria.scanner.ui.dialog.ScannerCountTipDialog
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.common.base.MyBaseActivity
import com.common.dialog.ProcessDialog
import com.common.ui.activity.FeedbackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

/**
 * The close button, the retake button and the Back key all go to MainActivity.backToMain() instead
 * of just finishing this screen.
 */
class ScannerCountResultActivity : MyBaseActivity() {

    private lateinit var binding: ActivityScannerCountResultBinding

    /**
     * Read from the "isSample" extra; it only changes which dialog appears first and adds one
     * extra logged event.
     */
    private var isSample = false

    /**
     * A non-empty value means a saved result is being reopened; the folder two levels above it
     * holds the scannerInfo data.
     */
    private var filePath = ""

    /**
     * Path of the source image that uploadBadImg sends with negative feedback; an empty path or a
     * missing file skips the upload.
     */
    private var src = ""

    /**
     * Taken from the "api" extra and placed in the saved file name, as in scannerCount@<api>.png.
     */
    var api = ""

    override fun getBindView(): View {
        binding = ActivityScannerCountResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            MainActivity.backToMain()
        }

        binding.ivMore.setOnClickListener {
            binding.rlMore.visibility = View.VISIBLE
        }

        binding.rlMore.setOnClickListener {
            binding.rlMore.visibility = View.GONE
        }

        // On a dissatisfied tap, the feedback dialog is offered only when FreeUseStatus.isFree()
        // is false, but uploadBadImg is always tried.
        binding.ivBad.setOnClickListener { v ->
            v.anim {
                MyEvent.logEvent("scancount_user_dissatisfied")
                binding.llSuggest.visibility = View.GONE
                binding.tvBad.visibility = View.VISIBLE
                binding.tvGood.visibility = View.GONE
                if (!FreeUseStatus.isFree()) {
                    val d = ResultFeedbackDialog(object : ResultFeedbackDialog.Callback {
                        override fun feedback() {
                            startActivity(Intent(App.getContext(), FeedbackActivity::class.java))
                        }
                    })
                    d.show(supportFragmentManager, "")
                }
                uploadBadImg()
            }

        }

        binding.ivGood.setOnClickListener { v ->
            v.anim {
                MyEvent.logEvent("scancount_user_satisfied")
                binding.llSuggest.visibility = View.GONE
                binding.tvBad.visibility = View.GONE
                binding.tvGood.visibility = View.VISIBLE
            }
        }
        // A tap on a point that is already selected removes it; any other tap adds a point only
        // while the count is below maxCount(). The bitmap and the count are redrawn either way, so
        // an ignored tap still triggers a refresh.
        binding.ivImg.setClickPoint { x, y ->
            if (ScannerCountUtil.isPointSelected(x, y)) {
                ScannerCountUtil.removePoint(x, y)
            } else {
                if (ScannerCountUtil.points().size < ScannerCountUtil.maxCount()) {
                    ScannerCountUtil.addPoint(x, y)
                }
            }
            binding.ivImg.setImgBitmap(ScannerCountUtil.showBitmap())
            setCountResult()
        }

        binding.tvReset.setOnClickListener {
            it.anim {
                clickReset()
            }
        }

        binding.tvRetake.setOnClickListener {
            it.anim {
                MainActivity.backToMain()
            }
        }

        binding.tvRemark.setOnClickListener {
            it.anim {
                clickRemark()
            }
        }

        binding.tvShare.setOnClickListener {
            it.anim {
                clickShare()
            }
        }

        binding.tvSave.setOnClickListener {
            it.anim {
                clickSave()
            }
        }
    }

    /**
     * The image area is the full screen width and the screen height minus 300 dp. The same size
     * goes to the view's measure call and to its container's layout params so the two match.
     */
    private fun initSize() {
        binding.ivImg.setImgBitmap(ScannerCountUtil.showBitmap())
        val width = Util.getScreenWidth()
        val height = Util.getScreenHeight() - Util.intDpToPx(300)
        binding.ivImg.setMeasureSize(width, height)
        val lp = binding.rlImgContain.layoutParams
        lp.width = width
        lp.height = height
        binding.rlImgContain.layoutParams = lp
    }

    /**
     * Turns the count into its decimal string and maps each character to a digit drawable. For
     * example, 127 points gives "127", which adds _1, _2 and _7 from left to right, each 32 dp
     * tall. The else branch covers '9', because the size of a list prints only digits.
     * removeAllViews() runs first so that repeated calls do not add digits to the old row.
     */
    private fun setCountResult() {
        binding.llCount.removeAllViews()
        val list = ArrayList<Int>()
        val s = ScannerCountUtil.points().size.toString()
        for (ch in s) {
            val rid = when (ch) {
                '0' -> R.drawable._0
                '1' -> R.drawable._1
                '2' -> R.drawable._2
                '3' -> R.drawable._3
                '4' -> R.drawable._4
                '5' -> R.drawable._5
                '6' -> R.drawable._6
                '7' -> R.drawable._7
                '8' -> R.drawable._8
                else -> R.drawable._9
            }
            list.add(rid)
        }
        for (res in list) {
            val v = ImageView(this)
            v.setImageResource(res)
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Util.intDpToPx(32)
            )
            lp.gravity = Gravity.CENTER_VERTICAL
            binding.llCount.addView(v, lp)
        }
    }

    private fun clickShare() {
        binding.rlMore.visibility = View.GONE
        MyEvent.logEvent("scancount_user_click_share")
        val dialog = ScannerShareDialog(object : ScannerShareDialog.Callback {
            // Any code other than 800 is passed on to shareNext as the share target.
            override fun call(g: Int) {
                // 800: save to the album instead of sharing
                if (g == 800) {
                    // Without storage permission a request is made; onRequestPermissionsResult
                    // calls albumNext once permission is granted.
                    if (PermissionUtil.hasSdPermission()) {
                        albumNext()
                    } else {
                        PermissionUtil.requestSd(
                            this@ScannerCountResultActivity,
                            sdPermissionCode
                        )
                    }
                    return
                }
                shareNext(g)
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * With show set to false, the progress dialog, the toasts, the navigation and the cleanup on
     * failure are all skipped, but the files are still written. The composite PNG goes to the
     * result folder, while init.png and init.json go to the scanner info folder, where
     * initExistInfo later reads them back.
     */
    private fun clickSave(show: Boolean = true) {
        MyEvent.logEvent("scancount_user_click_keep")
        launch {
            if (show) {
                ProcessDialog.show(this@ScannerCountResultActivity, "正在保存")
            }
            val filePath = File(
                FileStore.getResultFolder(),
                "scannerCount@${api}.png"
            )

            val initFile = File(FileStore.getScannerInfoFolder(), "init.png")
            val res =
                withContext(Dispatchers.IO) { ImageUtils.savePng(getShareBitmap(), filePath.absolutePath) }
            val res2 =
                withContext(Dispatchers.IO) { ImageUtils.savePng(ScannerCountUtil.initBitmap(), initFile.absolutePath) }
            // The JSON is written no matter how the two PNG saves turned out; success is judged
            // only by res and res2.
            withContext(Dispatchers.IO) {
                File(
                    FileStore.getScannerInfoFolder(),
                    "init.json"
                ).writeText(ScannerCountUtil.initJson())
            }
            if (show) {
                ProcessDialog.close()
                if (res && res2) {
                    ToastUtil.show("保存成功")
                    val intent = Intent(App.getContext(), AdResultActivity::class.java)
                    intent.putExtra("path", filePath.absolutePath)
                    intent.putExtra("title", "扫描计数")
                    startActivity(intent)
                } else {
                    ToastUtil.show("保存失败")
                    if (filePath.exists()) {
                        filePath.delete()
                    }
                    if (initFile.exists()) {
                        initFile.delete()
                    }
                }
            }
        }
    }

    private val sdPermissionCode = 1

    /**
     * A random UUID file name gives each album export its own temp file before AlbumUtil.save
     * copies it, with an empty callback.
     */
    private fun albumNext() {
        launch {
            ProcessDialog.show(this@ScannerCountResultActivity)
            val filePath = File(
                FileStore.getTempFolder(),
                "${UUID.randomUUID()}.png"
            )
            val res =
                withContext(Dispatchers.IO) { ImageUtils.savePng(getShareBitmap(), filePath.absolutePath) }
            ProcessDialog.close()
            if (!res) {
                ToastUtil.show("保存失败")
                return@launch
            }
            AlbumUtil.save(filePath.absolutePath, false) {}
        }
    }

    /**
     * The temp file is named after Constants.lastFileName, so repeated shares overwrite the same
     * file.
     */
    private fun shareNext(g: Int) {
        launch {
            ProcessDialog.show(this@ScannerCountResultActivity)
            val filePath = File(FileStore.getTempFolder(), "${Constants.lastFileName}.png").absolutePath
            val res =
                withContext(Dispatchers.IO) { ImageUtils.savePng(getShareBitmap(), filePath) }
            ProcessDialog.close()
            if (res) {
                ShareHelper.sendFile(filePath, g)
            } else {
                ToastUtil.show("分享失败")
            }
        }
    }

    /**
     * The dialog gets the current point count. All three info values are stored, but only info1
     * and info2 are shown, joined with no separator.
     */
    private fun clickRemark() {
        binding.rlMore.visibility = View.GONE
        MyEvent.logEvent("scancount_user_click_note")
        val dialog =
            RemarkDialog(ScannerCountUtil.points().size, object : RemarkDialog.Callback {
                override fun call(info1: String, info2: String, info3: String) {
                    ScannerCountUtil.setInfo1(info1)
                    ScannerCountUtil.setInfo2(info2)
                    ScannerCountUtil.setInfo3(info3)
                    if (info1.isEmpty() && info2.isEmpty()) {
                        // Hiding the bottom bar also leaves it out of getShareBitmap, which checks
                        // this visibility.
                        binding.rlBottomInfo.visibility = View.GONE
                    } else {
                        binding.rlBottomInfo.visibility = View.VISIBLE
                        binding.tvInfo.text = info1 + info2
                    }
                }
            })
        dialog.show(supportFragmentManager, "")
    }

    /**
     * State is cleared only after confirmation, and then the image and the digit row are redrawn
     * from the reset state.
     */
    private fun clickReset() {
        binding.rlMore.visibility = View.GONE
        MyEvent.logEvent("scancount_user_click_restart")
        val d = ResetConfirmDialog(object : ResetConfirmDialog.Callback {
            override fun reset() {
                ScannerCountUtil.reset()
                binding.ivImg.setImgBitmap(ScannerCountUtil.showBitmap())
                setCountResult()
            }
        })
        d.show(supportFragmentManager, "")
    }

    /**
     * Stacks a snapshot of the top number view, the cropped main bitmap and, if visible, the
     * bottom info view. Each snapshot is scaled to the main width and keeps its aspect ratio. For
     * example, with a main width of 1080 and a 540×100 snapshot, the height becomes 1080 / 540 ×
     * 100 = 200.
     */
    fun getShareBitmap(): Bitmap {
        val mainBitmap = getShowBitmap()
        val topNumBitmap = ImageUtils.snapshotView(binding.rlTopNum)
        val topHeight =
            (mainBitmap.width * 1.0f / topNumBitmap.width * topNumBitmap.height).toInt()
        val topShowBitmap =
            Bitmap.createScaledBitmap(topNumBitmap, mainBitmap.width, topHeight, true)
        val list = ArrayList<Bitmap>()
        list.add(topShowBitmap)
        list.add(mainBitmap)
        if (binding.rlBottomInfo.visibility == View.VISIBLE) {
            val bottomBitmap = ImageUtils.snapshotView(binding.rlBottomInfo)
            val bottomHeight =
                (mainBitmap.width * 1.0f / bottomBitmap.width * bottomBitmap.height).toInt()
            val bottomShowBitmap = Bitmap.createScaledBitmap(
                bottomBitmap,
                mainBitmap.width,
                bottomHeight,
                true
            )
            list.add(bottomShowBitmap)
        }
        return ImageUtils.stackVertically(list)
    }

    /**
     * Removes the otherSize border from both ends of one axis. For example, in the wide case a
     * 1200×800 bitmap with otherSize 100 is cropped from x = 100, giving 1000×800; otherwise the
     * top and bottom are cropped in the same way.
     */
    private fun getShowBitmap(): Bitmap {
        val mainBitmap: Bitmap
        if (ScannerCountUtil.isWide()) {
            val offset = ScannerCountUtil.otherSize().toInt()
            val mainWidth = ScannerCountUtil.showBitmap().width - 2 * offset
            val height = ScannerCountUtil.showBitmap().height
            mainBitmap = Bitmap.createBitmap(ScannerCountUtil.showBitmap(), offset, 0, mainWidth, height)
        } else {
            val offset = ScannerCountUtil.otherSize().toInt()
            val w = ScannerCountUtil.showBitmap().width
            val h = ScannerCountUtil.showBitmap().height - 2 * offset
            mainBitmap = Bitmap.createBitmap(ScannerCountUtil.showBitmap(), 0, offset, w, h)
        }
        return mainBitmap
    }

    /**
     * Missing extras fall back to an empty string or false, so later checks only need to test for
     * emptiness.
     */
    override fun initParams() {
        super.initParams()
        filePath = intent?.getStringExtra("filePath") ?: ""
        src = intent?.getStringExtra("src") ?: ""
        api = intent?.getStringExtra("api") ?:""
        isSample = intent.getBooleanExtra("isSample", false)
    }

    override fun initView() {
        super.initView()
        // For a new result: with a sample, after 1 s either the rate dialog is shown or, if it
        // cannot be shown, the guide appears at once; without a sample, the guide appears after 1
        // s.
        if (filePath.isEmpty()) {
            if (isSample) {
                Util.getMainHandler().postDelayed({
                    if (RateDialog.canShow()) {
                        val dialog = RateDialog()
                        dialog.show(supportFragmentManager, "")
                    } else {
                        showGuide(0)
                    }
                }, 1000)
            } else {
                showGuide(1000)
            }

            MyEvent.logEvent("scancount_result_show")
            if (isSample) {
                MyEvent.logEvent("scancount_sample_result_show")
            }

            // The suggestion row is shown only for new results, not for reopened ones.
            binding.rlSuggest.visibility = View.VISIBLE
        } else {
            // The saved state is restored before initSize and setCountResult, because both read
            // from ScannerCountUtil.
            initExistInfo()
        }

        initSize()
        // The scanning flag is cleared here, and the first scan is marked done only once per scan.
        if (Constants.isScanning) {
            Constants.isScanning = false
            AppConfig.markFirstScanDone()
        }
        setCountResult()
        binding.tvDate.text = CountdownFormatter.format()

        // Bottom info visibility follows the restored or current info1 and info2, using the same
        // rule as the remark dialog callback.
        if (ScannerCountUtil.info1().isEmpty() && ScannerCountUtil.info2().isEmpty()) {
            binding.rlBottomInfo.visibility = View.GONE
        } else {
            binding.rlBottomInfo.visibility = View.VISIBLE
            binding.tvInfo.text = ScannerCountUtil.info1() + ScannerCountUtil.info2()
        }
    }

    /**
     * Shows nothing when the guide is disabled; the delay is in milliseconds.
     */
    private fun showGuide(delay: Long) {
        if (AppConfig.isGuideEnabled()) {
            Util.getMainHandler().postDelayed({
                val dialog = ScannerCountTipDialog()
                dialog.show(supportFragmentManager, "")
            }, delay)
        }
    }

    /**
     * Reads init.png and init.json from the scannerInfo folder next to the grandparent of
     * filePath. Points, scale, radius, the info texts, otherSize and maxCount are all set before
     * refresh(false, false) rebuilds the display.
     */
    private fun initExistInfo() {
        val scannerPath = File(File(filePath).parentFile.parentFile, "scannerInfo")
        val initFile = File(scannerPath, "init.png")
        val bitmap = BitmapFactory.decodeFile(initFile.absolutePath)
        ScannerCountUtil.setInitBitmap(bitmap)
        val infoFile = File(scannerPath, "init.json")
        val info = JsonUtil.fromJson(infoFile.readText(), ScannerCountUtil.InitInfo::class.java)
        ScannerCountUtil.setPoints(info.points())
        ScannerCountUtil.setScale(info.scale())
        ScannerCountUtil.setPointRadius(info.pointRadius())

        ScannerCountUtil.setInfo1(info.info1())
        ScannerCountUtil.setInfo2(info.info2())
        ScannerCountUtil.setInfo3(info.info3())

        ScannerCountUtil.setOtherSize(info.otherSize())
        ScannerCountUtil.setMaxCount(info.maxCount())

        ScannerCountUtil.refresh(false, false)
    }

    /**
     * The cropped result is saved as a JPEG on the calling thread; only when that succeeds are the
     * original and the result uploaded, with score 0 and biz "dissatisfied", inside a coroutine.
     */
    private fun uploadBadImg() {
        if (src.isEmpty()) {
            return
        }
        if (!File(src).exists()) {
            return
        }
        val filePath = File(
            FileStore.getTempFolder(),
            "${UUID.randomUUID()}.jpeg"
        ).absolutePath
        if (ImageUtils.saveJpeg(getShowBitmap(), filePath)) {
            launch {
                val files = HashMap<String, File>()
                files["origin.jpeg"] = File(src)
                files["result.jpeg"] = File(filePath)

                val args = HashMap<String, Any>()
                args["score"] = 0
                args["biz"] = "dissatisfied"
                Api.feedback(files, args)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The Back key is consumed here, so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.backToMain()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request code is handled; if it is denied, showDetailPermission is shown
        // instead of the export.
        if (sdPermissionCode == requestCode) {
            if (PermissionUtil.hasSdPermission()) {
                albumNext()
            } else {
                PermissionUtil.showDetailPermission(this@ScannerCountResultActivity)
            }
        }
    }
}
