/*
 * Base activity: onCreate can block screenshots and draws under a transparent status bar. It then
 * sets the subclass view and runs initParams, initView and initListener. While resumed it keeps
 * the screen on, reports to MobclickAgent and listens for conversion and upgrade broadcasts;
 * onPause undoes all three. Its coroutine scope is cancelled in onDestroy.
 */
package com.common.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.store.AppConfig
import app.store.UserStore
import app.util.FileDeleter
import app.util.FileRemover
import app.util.FileStore
import com.common.dialog.ConvertSuccDialog
import com.common.dialog.UpgradeVip1Dialog
import com.common.dialog.UpgradeVip2Dialog
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.apache.commons.io.FileUtils
import org.json.JSONArray
import java.io.File
import java.io.IOException

abstract class MyBaseActivity : AppCompatActivity(), CoroutineScope by MainScope() {

    abstract fun getBindView(): View

    /**
     * Navigation bar color, read only when needChangeBottomColor returns true, so the default 0 is
     * otherwise never applied.
     */
    open fun bottomColor(): Int { return 0; }

    open fun needChangeBottomColor(): Boolean { return false; }

    private val convertReceiver: BroadcastReceiver  = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            convertSucc(intent!!)
        }
    }

    private val upgradeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val upgradeListData = intent?.getStringExtra("upgradeListData")!!
            // The extra is parsed as a JSON array. Exactly one entry shows UpgradeVip1Dialog; any
            // other length, zero included, shows UpgradeVip2Dialog. A missing extra throws.
            if (JSONArray(upgradeListData).length() == 1) {
                UpgradeVip1Dialog(upgradeListData).show(supportFragmentManager, "")
            } else {
                UpgradeVip2Dialog(upgradeListData).show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Return false to skip setContentView and all three init hooks, leaving the subclass to set
     * its own content.
     */
    open fun needView(): Boolean {
        return true;
    }

    /**
     * Return true to request FLAG_SECURE; it is applied only while AppConfig disallows screen
     * capture.
     */
    open fun noCutScreen(): Boolean {
        return false;
    }

    open fun initParams() {
    }

    open fun initView() {
    }

    open fun initListener() {
    }

    // 透明状态栏
    private fun setTransparentStatusBar() {
        try {
            val window = this.window
            val decorView = window.decorView

            // These flags let content draw under the status bar and replace any system UI flags
            // set earlier.
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    )

            window.statusBarColor = Color.TRANSPARENT

            if (needChangeBottomColor()) {
                window.navigationBarColor = bottomColor()
            }
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppConfig.allowScreenCapture() && noCutScreen()) {
            this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        setTransparentStatusBar()

        // The hooks run only after the content view is set, so they can look up views from it.
        if (needView()) {
            this.setContentView(getBindView())
            initParams()
            initView()
            initListener()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        this.cancel()
    }

    override fun onPause() {
        super.onPause()

        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        MobclickAgent.onPause(this)

        unregisterReceiver(convertReceiver)
        unregisterReceiver(upgradeReceiver)
    }

    override fun onResume() {
        super.onResume()

        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        MobclickAgent.onResume(this)

        // Not exported, so only this app's broadcasts reach these receivers; each resume registers
        // them again.
        registerReceiver(convertReceiver, IntentFilter("actionConvertSucc"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(upgradeReceiver, IntentFilter("upgradeAction"), Context.RECEIVER_NOT_EXPORTED);
    }

    private fun convertSucc(intent: Intent) {
        // Nothing is shown when the user setting disables it or ConvertSuccDialog.exist is set, so
        // repeated broadcasts do not stack dialogs.
        if (!UserStore.canShowConvertSuccess()) {
            return
        }
        if (ConvertSuccDialog.exist) {
            return
        }
        val fileName = intent.getStringExtra("fileName")!!
        val filePath = intent.getStringExtra("filePath")
        // Names with this prefix are also copied into the FileStore save dir under the same name.
        // An IO failure is only printed, and the dialog still shows.
        if (fileName.startsWith("图片转Word_")) {
            try {
                FileUtils.copyFile(File(filePath!!), File(FileStore.getSaveDir(), fileName))
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // The callback index picks the follow-up: 1 passes filePath to FileRemover and 2 passes it
        // to FileDeleter. Any other value leaves the file, and failures are swallowed.
        ConvertSuccDialog(fileName) { index: Int ->
            if (index == 1) {
                try {
                    FileRemover.remove(filePath)
                } catch (e: Throwable) {
                }
            } else if (index == 2) {
                try {
                    FileDeleter.delete(filePath)
                } catch (e: Throwable) {
                }
            }
        }.show(supportFragmentManager, "")
    }
}
