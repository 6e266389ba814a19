/*
 * Shows an age-check result image taken from the file path passed in the intent, and picks the
 * tall or the wide image view from the image's decoded size. Users without VIP see a blur overlay
 * with a pulsing unlock button that starts a purchase. onResume refreshes that overlay from
 * UserStore and restarts the pulse, and onPause cancels it. Saving moves the image into the
 * scan-age folder. Sharing goes through a dialog whose album choice may first ask for storage
 * permission and then continue in onRequestPermissionsResult.
 */
package com.lormeria.scanner.ui.activity

import android.animation.ValueAnimator
import android.graphics.BitmapFactory
import android.view.KeyEvent
import android.view.View
import app.common.anim
import app.store.UserStore
import app.util.AlbumUtil
import app.util.CountdownFormatter
import app.util.FileStore
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.ToastUtil
import app.scanner.files.BuyUtil
import app.scanner.files.ShareHelper
import com.bumptech.glide.Glide
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityAgeResultBinding
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.common.base.MyBaseActivity
import java.io.File

class AgeResultActivity : MyBaseActivity() {
    companion object {
        /**
         * Lets onRequestPermissionsResult pick out the storage request made from the share dialog.
         */
        private const val SD_REQUEST_CODE = 1 // 分享相册权限
    }

    private lateinit var binding: ActivityAgeResultBinding
    private var path = ""
    /**
     * Kept so that onPause, and each new start, can cancel the endlessly repeating pulse before
     * another one is created.
     */
    private var unlockAnimator : ValueAnimator? = null

    override fun getBindView(): View {
        binding = ActivityAgeResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        // When the extra is missing the path stays empty.
        path = intent?.getStringExtra("path") ?: ""
    }

    override fun initView() {
        super.initView()
        // A bounds-only decode reads the width and height without loading any pixels.
        val opt = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeFile(path, opt)
        opt.inJustDecodeBounds = false
        // Tall images go into the vertical image view, all others into the horizontal one
        if (opt.outHeight > opt.outWidth * 1.2f) {
            // For example, 1000x1300 passes because 1300 is greater than 1200, so it gets the
            // white back icon and the vertical view, while 1000x1100 goes to the horizontal view.
            binding.ivClose.setImageResource(R.drawable.back_btn_white)
            Glide.with(this).load(File(path)).into(binding.ivImgV)
        } else {
            binding.ivClose.setImageResource(R.drawable.back_btn)
            Glide.with(this).load(File(path)).into(binding.ivImgH)
        }
        MyEvent.logEvent("agecheck_result_show")
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            it.anim {
                MainActivity.showMainScreen()
            }
        }
        binding.ivBlurClose.setOnClickListener {
            it.anim {
                MainActivity.showMainScreen()
            }
        }
        binding.tvSave.setOnClickListener {
            it.anim {
                clickSave()
            }
        }
        binding.tvShare.setOnClickListener {
            it.anim {
                clickShare()
            }
        }
        binding.ivUnlock.setOnClickListener {
            MyEvent.logEvent("agecheck_user_click_unlock")
            BuyUtil.buy("年龄检测")
        }
    }

    private fun clickSave() {
        MyEvent.logEvent("agecheck_user_save")
        // A file already inside the scan-age folder counts as saved, so the screen just closes.
        if (path.startsWith(FileStore.getScanAgeFolder().absolutePath)) {
            finish()
        } else {
            val dstFile = File(FileStore.getScanAgeFolder(), "年龄检测_${CountdownFormatter.formatNow()}.jpeg")
            // Rename is tried first; if it returns false, the file is copied with overwrite and
            // the source deleted, and only an exception thrown there makes the save fail.
            val saved = File(path).renameTo(dstFile) || runCatching {
                File(path).copyTo(dstFile, true)
                File(path).delete()
            }.isSuccess
            if (saved) {
                ToastUtil.show("保存成功")
                MainActivity.showMainScreenWithTab(2)
            } else {
                ToastUtil.show("保存失败")
            }
        }
    }

    private fun albumNext() {
        AlbumUtil.save(path, false) {

        }
    }

    private fun clickShare() {
        MyEvent.logEvent("agecheck_user_share")
        // The dialog passes the chosen target type to this lambda.
        ScannerShareDialog {
            // 800 saves to the album, every other type is a share target
            if (it == 800) {
                if (PermissionUtil.hasSdPermission()) {
                    albumNext()
                } else {
                    PermissionUtil.requestSd(this, SD_REQUEST_CODE)
                }
            } else {
                shareNext(it)
            }
        }.show(supportFragmentManager, "")
    }

    private fun shareNext(type: Int) {
        ShareHelper.sendFile(path, type)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            SD_REQUEST_CODE -> {
                // Permission is checked again here instead of reading grantResults; if it is still
                // missing, the detail prompt is shown.
                if (PermissionUtil.hasSdPermission()) {
                    albumNext()
                } else {
                    PermissionUtil.showDetailPermission(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // VIP state is read on every resume, so a change made while the screen was away is applied
        // when the user returns.
        binding.rlBlur.visibility = if (UserStore.getIsVip()) View.GONE else View.VISIBLE
        if (!UserStore.getIsVip()) {
            MyEvent.logEvent("agecheck_unlock_popup_show")
        }
        // This must run after the visibility is set, because unlockAnimStart returns early when
        // the overlay is hidden.
        unlockAnimStart()
    }

    override fun onPause() {
        super.onPause()
        unlockAnimCancel()
    }

    private fun unlockAnimCancel() {
        unlockAnimator?.cancel()
    }

    private fun unlockAnimStart() {
        if (binding.rlBlur.visibility != View.VISIBLE) {
            return
        }
        unlockAnimCancel()
        // Each cycle scales 1 to 1.1 and back to 1 over 700 ms. A repeatCount of -1 repeats it
        // until it is cancelled.
        unlockAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).setDuration(700).apply {
            addUpdateListener {
                val v = it.animatedValue as Float
                binding.ivUnlock.scaleX = v
                binding.ivUnlock.scaleY = v
            }
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and leads to the main screen instead of finishing this activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MainActivity.showMainScreen()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
