/*
 * Shows the result of an area measurement: initParams reads the image path, area value and date
 * from the launching intent, and initView draws the area as digit images with a unit chosen by
 * size, next to the photo and date. Sharing stacks a snapshot of the number panel, the photo and a
 * snapshot of the info panel into one bitmap (getShareBitmap). Depending on the option picked in
 * the dialog, that bitmap is written to the album or sent through ShareHelper. The album path may
 * first ask for storage permission and resumes in onRequestPermissionsResult. Saving moves the
 * photo into the result folder and opens AdResultActivity.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.common.anim
import app.scanner.files.ShareHelper
import app.util.AlbumUtil
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.ToastUtil
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityScanAreaResultBinding
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.bumptech.glide.Glide
import com.common.base.MyBaseActivity
import java.io.File
import java.util.ArrayList
import java.util.UUID

class ScanAreaResultActivity: MyBaseActivity() {
    /**
     * Assigned in getBindView, which must run before any other member touches it.
     */
    private lateinit var binding: ActivityScanAreaResultBinding
    /**
     * Request code that onRequestPermissionsResult matches to resume the album save.
     */
    private val sdPermissionCode = 1
    /**
     * These three hold the intent extras, or empty strings when an extra is absent.
     */
    private var imgPath = ""
    private var result = ""
    private var date = ""

    /**
     * Each call writes a new UUID-named JPEG in the temp folder, so repeated saves never overwrite
     * each other. If writing fails it shows a toast and returns before AlbumUtil is called. The
     * completion callback is empty.
     */
    private fun albumNext() {
        val path = File(FileStore.getTempFolder(), "${UUID.randomUUID()}.jpeg").absolutePath
        if (!ImageUtils.saveJpeg(getShareBitmap(), path)) {
            ToastUtil.show("保存失败")
            return
        }

        AlbumUtil.save(path, false) {

        }
    }

    /**
     * With isJump false only the move into the result folder happens and no screen is opened.
     */
    private fun clickSave(isJump: Boolean) {
        MyEvent.logEvent("cam_area_measure_result_save")
        val context = App.getContext()
        val intent = Intent(context, AdResultActivity::class.java)
        val oldPath = imgPath
        // A photo already under the result folder keeps its path, so a second save does not rename
        // it again. Otherwise it is renamed to e.g. scannerArea_2500_<shown date>.jpeg. If
        // renameTo fails, imgPath stays unchanged and the old path is passed on.
        if (!oldPath.startsWith(FileStore.getResultPath().absolutePath)) {
            val file = File(FileStore.getResultPath(), "scannerArea_${result}_${binding.tvDate.text}.jpeg")
            if (File(oldPath).renameTo(file)) {
                imgPath = file.absolutePath
            }
            intent.putExtra("path", imgPath)
        } else {
            intent.putExtra("path", oldPath)
        }
        if (isJump) {
            intent.putExtra("title", Util.getScanTypeName())
            startActivity(intent)
            ToastUtil.showToast("保存成功")
        }
    }

    private fun clickShare() {
        MyEvent.logEvent("cam_area_measure_result_share")
        val shareDialog = ScannerShareDialog(object : ScannerShareDialog.Callback {
            override fun call(types: Int) {
                // Option 800 takes the album route. Every other value is forwarded to shareNext as
                // the share scene.
                if (types == 800) {
                    if (PermissionUtil.hasSdPermission()) {
                        albumNext()
                    } else {
                        // The answer arrives in onRequestPermissionsResult, which calls albumNext
                        // when permission is granted.
                        PermissionUtil.requestSd(this@ScanAreaResultActivity, sdPermissionCode)
                    }
                } else {
                    shareNext(types)
                }
            }
        })
        shareDialog.show(supportFragmentManager, "")
    }

    /**
     * Both panel snapshots are scaled to the photo's width and keep their aspect ratio. E.g. with
     * a 1080-wide photo, a 720x200 snapshot has scale 1.5 and becomes 1080x300. They are stacked
     * top panel, photo, bottom panel.
     */
    private fun getShareBitmap(): Bitmap {
        val bitmap = BitmapFactory.decodeFile(imgPath)

        val topBitmap = ImageUtils.snapshotView(binding.rlTopNum)
        val bottomBitmap = ImageUtils.snapshotView(binding.rlBottomInfo)

        val targetWidth = bitmap.width
        val resBitOneScale = targetWidth * 1.0f / topBitmap.width
        val bitmapOne = Bitmap.createScaledBitmap(topBitmap, targetWidth, (topBitmap.height * resBitOneScale).toInt(), true)

        val resBitTreeScale = targetWidth * 1.0f / bottomBitmap.width
        val bitmapTree = Bitmap.createScaledBitmap(bottomBitmap, targetWidth, (bottomBitmap.height * resBitTreeScale).toInt(), true)

        val list = ArrayList<Bitmap>()
        list.add(bitmapOne)
        list.add(bitmap)
        list.add(bitmapTree)
        return ImageUtils.stackVertically(list)
    }

    /**
     * 设置测量结果显示
     */
    private fun setScanResult() {
        // Clears earlier glyphs so a repeated call does not append a second number.
        binding.llCount.removeAllViews()
        val listRID = ArrayList<Int>()
        var resultText = ""
        // result must parse as a number and is treated as square centimetres. Above 10000 it is
        // divided by 10000 and shown in square metres, e.g. 25000 gives 2.5 before
        // formatTwoDecimals. Otherwise the Double string is shown, so "2500" becomes 2500.0.
        if (result.toDouble() > 10000) {
            resultText = Util.formatTwoDecimals(result.toDouble() / 10000).toString()
            binding.tvUnit.text = "平方米"
        } else {
            binding.tvUnit.text = "平方厘米"
            resultText = result.toDouble().toString()
        }
        for (i in resultText.indices) {
            val s = resultText[i]
            when (s) {
                '0' -> listRID.add(R.drawable._0)
                '1' -> listRID.add(R.drawable._1)
                '2' -> listRID.add(R.drawable._2)
                '3' -> listRID.add(R.drawable._3)
                '4' -> listRID.add(R.drawable._4)
                '5' -> listRID.add(R.drawable._5)
                '6' -> listRID.add(R.drawable._6)
                '7' -> listRID.add(R.drawable._7)
                '8' -> listRID.add(R.drawable._8)
                '9' -> listRID.add(R.drawable._9)
                '.' -> listRID.add(R.drawable._point)
                else -> {
                    // Any character other than a digit or '.', such as a minus sign, is drawn with
                    // the point image.
                    listRID.add(R.drawable._point)
                }
            }
        }
        for (it in listRID) {
            val resultView = ImageView(this)
            resultView.setImageResource(it)
            // Each glyph is 32dp high and as wide as its drawable.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.intDpToPx(32))
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            binding.llCount.addView(resultView, layoutParams)
        }
    }

    /**
     * The file name comes from the scan type name and the current time. An existing file with that
     * name is deleted first, so a repeat within the same time string replaces it.
     */
    private fun shareNext(scene: Int) {
        val parentFile = FileStore.getTempFolder()
        val fileName = "${Util.getScanTypeName()} ${CountdownFormatter.currentTimeString()}.jpeg"
        val file = File(parentFile, fileName)
        if (file.exists()) {
            file.delete()
        }
        ImageUtils.saveJpeg(getShareBitmap(), file.absolutePath)
        ShareHelper.sendFile(file.absolutePath, scene)
    }

    override fun getBindView(): View {
        binding = ActivityScanAreaResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        // Close, retake and the back key all return through MainActivity.backToMain.
        binding.ivClose.setOnClickListener {
            MainActivity.backToMain()
        }
        binding.rlRetake.setOnClickListener {
            anim(it) {
                MainActivity.backToMain()
            }
        }
        binding.rlShare.setOnClickListener {
            anim(it) {
                clickShare()
            }
        }
        binding.tvSave.setOnClickListener {
            anim(it) {
                clickSave(true)
            }
        }
    }

    override fun initParams() {
        super.initParams()
        intent?.let {
            imgPath = it.getStringExtra("imgPath") ?: ""
            result = it.getStringExtra("result") ?: ""
            date = it.getStringExtra("date") ?: ""
        }
    }

    override fun initView() {
        super.initView()
        setScanResult()

        Glide.with(this).load(File(imgPath)).into(binding.ivImg)
        // With no date extra the current date is shown. clickSave also reads this text to build
        // the file name.
        binding.tvDate.text = if (date.isEmpty()) CountdownFormatter.currentDateString() else date
        MyEvent.logEvent("cam_area_measure_result_show")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.backToMain()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions:
        Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // It rechecks hasSdPermission instead of reading grantResults, and on denial shows the
        // permission details screen.
        if (requestCode == sdPermissionCode) {
            if (PermissionUtil.hasSdPermission()) {
                albumNext()
            } else {
                PermissionUtil.showDetailPermission(this)
            }
        }
    }
}
