/*
 * Shows a height-measurement result: the captured photo, a date and the numeric result drawn as
 * one digit image per character. initView reads the imgPath, result and date fields that
 * initParams fills from the Intent extras. Sharing builds one composite image from the header
 * view, the photo and the footer view. The album choice goes through a storage-permission check,
 * either directly or via onRequestPermissionsResult, while other choices go to ShareHelper. Saving
 * moves the photo into the result folder and opens AdResultActivity with its path, and close,
 * retake and the back key all return to MainActivity.openMain.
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
import app.util.AlbumUtil
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.ImageUtils
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.ToastUtil
import app.util.Util
import app.scanner.files.ShareHelper
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityScanHeightResultBinding
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.bumptech.glide.Glide
import com.common.base.MyBaseActivity
import java.io.File
import java.util.UUID

class ScanHeightResultActivity : MyBaseActivity() {

    /**
     * clickSave can replace this path after a successful rename, so later shares decode the moved
     * file.
     */
    private var imgPath: String = ""
    private var result: String = ""
    private var date: String = ""
    /**
     * Request code that onRequestPermissionsResult matches to resume the album save.
     */
    private val sdPermissionCode = 1

    private lateinit var binding: ActivityScanHeightResultBinding

    override fun getBindView(): View {
        binding = ActivityScanHeightResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        imgPath = intent?.getStringExtra("imgPath") ?: ""
        result = intent?.getStringExtra("result") ?: ""
        date = intent?.getStringExtra("date") ?: ""
    }

    override fun initView() {
        super.initView()

        setScanResult()

        Glide.with(this)
            .load(File(imgPath))
            .into(binding.ivImg)
        // Without a date extra the default date is shown, and clickSave reuses this displayed text
        // in the saved file name.
        binding.tvDate.text =
            date.ifEmpty { CountdownFormatter.defaultDate() }

        MyEvent.logEvent("cam_measure_result_show")
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { MainActivity.openMain() }
        binding.rlRetake.setOnClickListener { button ->
            anim(button) {
                MainActivity.openMain()
            }
        }
        binding.rlShare.setOnClickListener { button ->
            anim(button) {
                clickShare()
            }
        }

        binding.tvSave.setOnClickListener { button ->
            anim(button) {
                clickSave(true)
            }
        }
    }

    /** 分享 */
    private fun clickShare() {
        MyEvent.logEvent("cam_measure_result_share")
        ScannerShareDialog(object : ScannerShareDialog.Callback {
            override fun call(type: Int) {
                // Type 800 is the album save, which needs storage permission; every other type is
                // handed to shareNext.
                if (type == 800) {
                    if (PermissionUtil.hasSdPermission()) {
                        albumNext()
                    } else {
                        PermissionUtil.requestSd(
                            this@ScanHeightResultActivity,
                            sdPermissionCode
                        )
                    }
                } else {
                    shareNext(type)
                }
            }
        }).show(supportFragmentManager, "")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission is checked again rather than read from grantResults, so the outcome follows
        // the current grant state.
        if (requestCode == sdPermissionCode) {
            if (PermissionUtil.hasSdPermission()) {
                albumNext()
            } else {
                PermissionUtil.showDetailPermission(this@ScanHeightResultActivity)
            }
        }
    }

    private fun albumNext() {
        // A random UUID name keeps repeated album saves from overwriting one another in the temp
        // folder.
        val temp =
            File(FileStore.getTempFolder(), UUID.randomUUID().toString() + ".jpeg").absolutePath
        if (ImageUtils.saveJpeg(getShareBitmap(), temp)) {
            AlbumUtil.save(temp, false) {

            }
        }
    }

    private fun clickSave(isJump: Boolean) {
        MyEvent.logEvent("cam_measure_result_save")
        val intent = Intent(App.instance(), AdResultActivity::class.java)
        // A photo already inside the result folder is passed on unchanged; any other photo is
        // first moved there.
        if (imgPath.startsWith(FileStore.getResultFolder().absolutePath)) {
            intent.putExtra("path", imgPath)
        } else {
            // For example, result "172" gives a file named scannerHeight_172_ followed by the
            // shown date text and .jpeg.
            val newFile = File(
                FileStore.getResultFolder(),
                "scannerHeight_${result}_${binding.tvDate.text}.jpeg"
            )
            // If the rename fails, imgPath keeps the original location and that path is passed
            // instead.
            if (File(imgPath).renameTo(newFile)) {
                imgPath = newFile.absolutePath
            }
            intent.putExtra("path", imgPath)
        }
        // With false, the file is still moved, but no screen opens and no toast shows.
        if (isJump) {
            intent.putExtra("title", Util.getScanTypeName())
            startActivity(intent)
            ToastUtil.show("保存成功")
        }
    }


    /**
     * 保存分享图片到临时目录后交给所选的分享方式
     */
    private fun shareNext(type: Int) {
        val shareFile = File(
            FileStore.getTempFolder(),
            "${Util.getScanTypeName()} ${CountdownFormatter.timeStamp()}.jpeg"
        )
        // Clears any file with the same timestamped name so saveJpeg writes a fresh image.
        if (shareFile.exists()) {
            shareFile.delete()
        }
        val save = ImageUtils.saveJpeg(getShareBitmap(), shareFile.absolutePath)
        if (save) {
            println("qglog sharePath=${shareFile.absolutePath}")
            ShareHelper.sendFile(shareFile.absolutePath, type)
        }
    }

    private fun getShareBitmap(): Bitmap {
        val file = BitmapFactory.decodeFile(imgPath)
        val numBitmap = ImageUtils.snapshotView(binding.rlTopNum)
        val infoBitmap = ImageUtils.snapshotView(binding.rlBottomInfo)

        // Each snapshot is scaled to the photo width while keeping its aspect ratio: a 540x120
        // header on a 1080-wide photo gives factor 2.0 and height 240.
        val numHeight = (numBitmap.height * (file.width * 1F / numBitmap.width)).toInt()
        val newNumBitmap = Bitmap.createScaledBitmap(numBitmap, file.width, numHeight, true)
        val infoHeigh = (infoBitmap.height * (file.width * 1F / infoBitmap.width)).toInt()
        val newInfoBitmap = Bitmap.createScaledBitmap(infoBitmap, file.width, infoHeigh, true)

        // The list order sets the stacking from top to bottom: number header, photo, then info
        // footer.
        val bitmaps = mutableListOf<Bitmap>().apply {
            add(newNumBitmap)
            add(file)
            add(newInfoBitmap)
        }
        return ImageUtils.stackVertically(bitmaps)
    }

    /** 设置高度标尺数字 对应的图片 */
    private fun setScanResult() {
        // Removes the digit views from any earlier call so that calling this again does not append
        // a second copy of the number.
        binding.llCount.removeAllViews()

        // 拆分数字，按照数字找到内置图片 循环后添加到高度标尺上
        mutableListOf<Int>().apply {
            // Each character maps to a built-in drawable; '0' to '8' match directly, and any other
            // character, including '9', takes the else branch and shows _9.
            result.forEach { c ->
                when (c) {
                    '1' -> {
                        add(R.drawable._1)
                    }

                    '0' -> {
                        add(R.drawable._0)
                    }

                    '2' -> {
                        add(R.drawable._2)
                    }

                    '3' -> {
                        add(R.drawable._3)
                    }

                    '4' -> {
                        add(R.drawable._4)
                    }

                    '5' -> {
                        add(R.drawable._5)
                    }

                    '6' -> {
                        add(R.drawable._6)
                    }

                    '7' -> {
                        add(R.drawable._7)
                    }

                    '8' -> {
                        add(R.drawable._8)
                    }

                    else -> {
                        add(R.drawable._9)
                    }
                }
            }
        }.forEach {
            val imageView = ImageView(this)
            imageView.setImageResource(it)
            // Each digit image is 32dp tall with its natural width and is centred vertically in
            // the row.
            binding.llCount.addView(
                imageView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    Util.intDpToPx(32)
                ).apply {
                    gravity = Gravity.CENTER_VERTICAL
                })
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //按返回键
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.openMain()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
