/*
 * Hosts a bottom bar of three tabs, whose fragments are built once and then swapped by hiding and
 * showing, and acts as the launch point for the measuring, camera and map screens. On every resume
 * it waits until UserStore reports a device login, syncs user and VIP data, refreshes the home and
 * me fragments, and then applies any tab or rate-dialog request left by onNewIntent. After that it
 * decides whether to show the rlRed floating view or its dialog. Paid features share one gate: a
 * VIP opens the screen, a remaining free use offers FreeUseDialog, and any other case goes to
 * BuyUtil. Permission results re-run the action stored in funcType, so funcType must be set before
 * the request is made.
 */
package com.lormeria.scanner.ui.activity

import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.ar.check.ArCheck
import app.ar.support.ArSupportUtil
import app.net.Api
import app.scanner.files.BuyUtil
import app.store.AppConfig
import app.store.UserStore
import app.util.AlbumUtil
import app.util.FreeUseStatus
import app.util.MyEvent
import app.util.PermissionUtil
import app.util.Util
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityMainBinding
import com.lormeria.scanner.ui.dialog.FreeUseDialog
import com.lormeria.scanner.ui.dialog.MainRedDialog
import com.lormeria.scanner.ui.dialog.RateDialog
import com.lormeria.scanner.ui.fragment.main.FileFragment
import com.lormeria.scanner.ui.fragment.main.HomeFragment
import com.lormeria.scanner.ui.fragment.main.MeFragment
import com.common.base.MyBaseActivity
import com.garvemex.arruler.detail.ArAreaActivity
import com.garvemex.arruler.detail.ArAreaRoomActivity
import com.garvemex.arruler.detail.ArRulerActivity
import com.garvemex.arruler.detail.ArVolumeActivity
import kotlinx.coroutines.launch

class MainActivity : MyBaseActivity() {
    private lateinit var binding: ActivityMainBinding

    /**
     * Holds the fragment that is currently visible in R.id.contain. It is null until the first
     * switchContent call, which then uses replace instead of hide/show.
     */
    var mContent: Fragment? = null
    /**
     * This is lateinit, so it stays unassigned until showRed first runs startScaleRed.
     * stopScaleRed is written to cope with that state.
     */
    private lateinit var scaleRedAnim: ValueAnimator

    /**
     * Set from the intent in onNewIntent and consumed by the next resume. It goes back to true
     * when the dialog could not be shown.
     */
    private var showRate = false

    /**
     * Each tab fragment is created once per activity. switchContent relies on these being the same
     * instances every time, both for its identity check and for isAdded.
     */
    private val homeFragment = HomeFragment()
    private val fileFragment = FileFragment()
    private val meFragment = MeFragment()

    // Switches to the file tab on the "arRoomSave" broadcast
    private val arRoom = object : BroadcastReceiver() {
        // Registered in initView and unregistered in onDestroy, so it only receives broadcasts
        // while this activity exists.
        override fun onReceive(context: Context?, intent: Intent?) {
            clickTab(2)
        }
    }

    override fun getBindView(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        // Tab ids are 1, 2 and 4. There is no 3, and clickTab only switches fragments for these
        // three values.
        binding.rlHome.setOnClickListener {
            clickTab(1)
        }
        binding.rlFile.setOnClickListener {
            MyEvent.logEvent("app_user_click_file_tab")
            clickTab(2)
        }
        binding.rlMe.setOnClickListener {
            MyEvent.logEvent("app_user_click_setting_tab")
            clickTab(4)
        }
    }

    override fun initView() {
        super.initView()
        // With no argument this selects tab 1, so the home fragment is always the first content
        // shown.
        clickTab()
        if (!UserStore.isVip()) {
            // Runs on each creation of this activity while the user is not VIP. The new screen
            // opens on top of the main one.
            startActivity(Intent(this, VipFirstActivityOld::class.java))
        }
        registerReceiver(arRoom, IntentFilter("arRoomSave"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver must be unregistered here because it was registered in initView. The
        // infinite scale animation is stopped so that it no longer updates the binding's views.
        unregisterReceiver(arRoom)
        stopScaleRed()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra or a null intent gives -1. resume treats any value that is not above 0
        // as meaning there is no tab request.
        showTab = intent?.getIntExtra("tab", -1) ?: -1
        showRate = intent?.getBooleanExtra("showRate", false) ?: false
    }

    private var showTab = -1

    /**
     * A single shared Runnable instance lets removeCallbacks find and drop an earlier pending
     * poll. This keeps at most one poll queued.
     */
    private val resumePoll = Runnable { resume() }

    /**
     * Called from every onResume. The coroutine builder is kotlinx launch, which runs in the
     * activity's own CoroutineScope.
     */
    private fun resume() {
        launch {
            // Until the device login is done, resume retries itself every 200 ms. Removing the
            // pending poll first means that repeated resumes do not stack up parallel retries.
            if (!UserStore.isDeviceLogin()) {
                Util.mainHandler.removeCallbacks(resumePoll)
                Util.mainHandler.postDelayed(resumePoll, 200)
                return@launch
            }
            // The user and VIP info are synced before the fragments refresh and before the VIP
            // checks below, so those checks read the freshly synced state.
            Api.syncUserInfo()
            Api.syncVipInfo()
            homeFragment.resumeData()
            meFragment.resumeData()
            // Reset after use, so a tab request from one intent is applied only once. Later
            // resumes then leave the user's own tab choice alone.
            if (showTab > 0) {
                clickTab(showTab)
                showTab = -1
            }
            if (showRate) {
                showRate = false
                Util.mainHandler.postDelayed({
                    val rateDialog = RateDialog()
                    // Showing a DialogFragment after onSaveInstanceState would throw, so the
                    // dialog is skipped once the state has been saved.
                    if (!supportFragmentManager.isStateSaved) {
                        rateDialog.show(supportFragmentManager, "")
                    } else {
                        // Left before it showed: the next resume queues it again.
                        showRate = true
                    }
                }, 500)
            }
            val redEnable = AppConfig.isRedEnabled()
            val redClose = AppConfig.isRedClosed()
            // All three config checks must pass for the dialog path. The floating view is hidden
            // first, and is shown again only when the dialog reports a location.
            if (redEnable && !redClose && AppConfig.isRedTimeValid()) {
                closeRed()
                Util.mainHandler.postDelayed({
                    val redDialog = MainRedDialog(object : MainRedDialog.Callback {
                        override fun location(x: Int, y: Int) {
                            // The x and y reported by the dialog are not used. The view is always
                            // placed at topBase minus five 46 dp steps. For example, at a density
                            // of 3, 46 dp is 138 px, and a topBase of 2000 gives 2000 − 690 =
                            // 1310.
                            val topMargin = AppConfig.topBase() - Util.intDpToPx(46) * 5
                            showRed(0, topMargin)
                        }
                    })
                    if (!supportFragmentManager.isStateSaved) {
                        redDialog.show(supportFragmentManager, "")
                    }
                }, 500)
            } else {
                // A VIP always loses the floating view on this path. A non-VIP without a red
                // packet keeps whatever visibility the view already had.
                if (UserStore.isVip()) {
                    binding.rlRed.visibility = View.GONE
                } else {
                    if (AppConfig.hasRedPacket()) {
                        val topMargin = AppConfig.topBase() - Util.intDpToPx(46) * 5
                        showRed(0, topMargin)
                    }
                }
            }
        }
    }

    /**
     * Stops the pulse before hiding the view, so the animator does not keep scaling an invisible
     * view.
     */
    private fun closeRed() {
        stopScaleRed()
        binding.rlRed.visibility = View.GONE
    }

    /**
     * The x argument is not read. Only the top margin comes from the caller, and the right margin
     * is always 20 dp.
     */
    private fun showRed(x: Int, y: Int) {
        MyEvent.logEvent("xfc_show")
        binding.rlRed.visibility = View.VISIBLE
        val params = binding.rlRed.layoutParams as RelativeLayout.LayoutParams
        params.rightMargin = Util.intDpToPx(20)
        params.topMargin = y
        binding.rlRed.layoutParams = params
        // The click listeners are set again on each show. Because setOnClickListener replaces the
        // earlier listener, repeated shows never add duplicate handlers.
        binding.ivClose.setOnClickListener {
            MyEvent.logEvent("xfc_close")
            closeRed()
        }
        binding.rlRedBuy.setOnClickListener {
            MyEvent.logEvent("xfc_click")
            jumpVip("主页右下角红包")
        }
        startScaleRed()
    }

    private fun startScaleRed() {
        // Cancels any earlier animator first, so only one animator ever drives the view's scale.
        stopScaleRed()
        // Each 500 ms cycle shrinks the view from full size to 90% and back. With INFINITE and
        // RESTART below, it keeps pulsing until it is cancelled.
        scaleRedAnim = ValueAnimator.ofFloat(1f, 0.9f, 1f).setDuration(500)
        scaleRedAnim.addUpdateListener {
            val t = it.animatedValue as Float
            binding.rlRed.scaleX = t
            binding.rlRed.scaleY = t
        }
        scaleRedAnim.repeatCount = ValueAnimator.INFINITE
        scaleRedAnim.repeatMode = ValueAnimator.RESTART
        scaleRedAnim.start()
    }

    private fun stopScaleRed() {
        // Reading a lateinit property before it is assigned throws
        // UninitializedPropertyAccessException. Catching that lets onDestroy and closeRed call
        // this even before showRed has ever run.
        try {
            scaleRedAnim.cancel()
        } catch (e: Throwable) {

        }
    }

    private val selectColor = Color.parseColor("#2B70F2")
    private val defaultColor = Color.parseColor("#323642")

    /**
     * The last selected tab id, written only by clickTab.
     */
    private var currTab = 1

    /**
     * The parameter shadows the field, so the field has to be written through this. A value other
     * than 1, 2 or 4 marks all three tabs as unselected and leaves the current fragment in place.
     */
    private fun clickTab(currTab: Int = 1) {
        this.currTab = currTab

        binding.ivHome.setImageResource(if (currTab == 1) R.drawable.home_icon_press else R.drawable.home_icon_default)
        binding.ivFile.setImageResource(if (currTab == 2) R.drawable.file_icon_press else R.drawable.file_icon_default)
        binding.ivMe.setImageResource(if (currTab == 4) R.drawable.me_icon_press else R.drawable.me_icon_default)

        binding.tvHome.setTextColor(if (currTab == 1) selectColor else defaultColor)
        binding.tvFile.setTextColor(if (currTab == 2) selectColor else defaultColor)
        binding.tvMe.setTextColor(if (currTab == 4) selectColor else defaultColor)
        when (currTab) {
            1 -> {
                switchContent(homeFragment)
            }

            2 -> {
                switchContent(fileFragment)
            }

            4 -> {
                switchContent(meFragment)
            }

        }
    }

    /**
     * A request for the fragment already shown does nothing. Otherwise the current fragment is
     * hidden instead of removed, so each tab keeps its view and state between switches.
     */
    private fun switchContent(target: Fragment) {
        if (mContent == null) {
            mContent = target
            // commitAllowingStateLoss lets a switch go through even after the state has been
            // saved. This matters when the arRoom broadcast arrives while the activity is in the
            // background.
            supportFragmentManager.beginTransaction()
                .replace(R.id.contain, target)
                .commitAllowingStateLoss()
        } else if (mContent != target) {
            val ft = supportFragmentManager.beginTransaction()
            // The first visit to a fragment adds it to the container, and later visits only show
            // it. This stops one instance from being added twice.
            if (!target.isAdded) {
                ft.hide(mContent!!).add(R.id.contain, target)
                    .commitAllowingStateLoss()
            } else {
                ft.hide(mContent!!).show(target).commitAllowingStateLoss()
            }
            mContent = target
        }
    }

    companion object {
        fun show() {
            show(1)
        }

        fun show(tab: Int = 1) {
            show(tab, false)
        }

        fun show(tab: Int = 1, showRate: Boolean = false) {
            // The intent is started from the application context and not from an activity, and
            // Android requires FLAG_ACTIVITY_NEW_TASK in that case. The extras reach the activity
            // through onNewIntent when an existing instance receives this intent.
            App.context.startActivity(Intent(App.context, MainActivity::class.java).apply {
                putExtra("tab", tab)
                putExtra("showRate", showRate)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        /**
         * Written only through refreshOnReturn and markRefresh, with whatever flag the caller
         * passes.
         */
        var fromFirstActivityClose = false

        // The names other screens call, each an entry above.
        fun showPage(tab: Int) = show(tab)
        fun openTab(tab: Int) = show(tab)
        fun open(tab: Int) = show(tab)
        fun showMainScreenWithTab(tab: Int) = show(tab)
        fun backToMain() = show()
        fun openMain() = show()
        fun showMainScreen() = show()
        fun launch() = show()
        fun closeMain() = show()
        fun goHome() = show(1)
        fun jumpHome() = show(1)
        fun backToHome() = show(1)
        fun retake() = show(1)
        /**
         * Opens the main screen on tab 2. The showRate extra stays false.
         */
        fun refreshFiles() = show(2)
        fun refreshOnReturn(refresh: Boolean) { fromFirstActivityClose = refresh }
        fun markRefresh(refresh: Boolean) { fromFirstActivityClose = refresh }
    }

    fun clickScanArea() {
        // The gate used by each paid feature below: a VIP goes straight in, and a non-VIP with a
        // free use left that FreeUseDialog allows gets the choice dialog. Everyone else is sent to
        // BuyUtil with the feature's own label.
        if (UserStore.isVip()) {
            startActivity(Intent(App.context, ScanAreaActivity::class.java))
        } else if (FreeUseStatus.hasFreeUseLeft()&&FreeUseDialog.canFreeUse()) {
            val dialog = FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    startActivity(Intent(App.context, ScanAreaActivity::class.java))
                }

                override fun onVip() {
                    jumpVip("拍照测面积")
                }

            })
            dialog.show(supportFragmentManager, "")
        } else {
            jumpVip("拍照测面积")
        }
    }

    fun clickScanHeight() {
        if (UserStore.isVip()) {
            startActivity(Intent(App.context, ScanHeightActivity::class.java))
        } else if (FreeUseStatus.hasFreeUseLeft()&&FreeUseDialog.canFreeUse()) {
            val dialog = FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    startActivity(Intent(App.context, ScanHeightActivity::class.java))
                }

                override fun onVip() {
                    jumpVip("拍照测高")
                }

            })
            dialog.show(supportFragmentManager, "")
        } else {
            jumpVip("拍照测高")
        }
    }

    fun clickArVolume() {
        if (UserStore.isVip()) {
            // The ArCheck path is tried before ArSupportUtil. If neither reports support, nothing
            // opens and no message is shown, even for a VIP.
            if (ArCheck.isSupported(App.context)) {
                startActivity(Intent(App.context, ArVolumeActivity::class.java))
            } else if (ArSupportUtil.checkSupport(App.context)) {
                startActivity(Intent(App.context, com.gp.arruler.detail.ArVolumeActivity::class.java))
            }

        } else if (FreeUseStatus.hasFreeUseLeft()&&FreeUseDialog.canFreeUse()) {
            val dialog = FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    // The free-use path repeats the same two-step support check, so an unsupported
                    // device that chose the free use also sees nothing open.
                    if (ArCheck.isSupported(App.context)) {
                        startActivity(Intent(App.context, ArVolumeActivity::class.java))
                    } else if (ArSupportUtil.checkSupport(App.context)) {
                        startActivity(Intent(App.context, com.gp.arruler.detail.ArVolumeActivity::class.java))
                    }
                }

                override fun onVip() {
                    jumpVip("体积测量")
                }

            })
            dialog.show(supportFragmentManager, "")
        } else {
            jumpVip("体积测量")
        }
    }

    fun clickArRoom() {
        if (UserStore.isVip()) {
            if (ArCheck.isSupported(App.context)) {
                startActivity(Intent(App.context, ArAreaRoomActivity::class.java))
            } else if (ArSupportUtil.checkSupport(App.context)) {
                startActivity(Intent(App.context, com.gp.arruler.detail.ArAreaRoomActivity::class.java))
            }
        } else if (FreeUseStatus.hasFreeUseLeft()&&FreeUseDialog.canFreeUse()) {
            val dialog = FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    if (ArCheck.isSupported(App.context)) {
                        startActivity(Intent(App.context, ArAreaRoomActivity::class.java))
                    } else if (ArSupportUtil.checkSupport(App.context)) {
                        startActivity(Intent(App.context, com.gp.arruler.detail.ArAreaRoomActivity::class.java))
                    }
                }

                override fun onVip() {
                    jumpVip("室内扫描")
                }

            })
            dialog.show(supportFragmentManager, "")
        } else {
            jumpVip("室内扫描")
        }
    }

    fun clickArArea() {
        if (UserStore.isVip()) {
            if (ArCheck.isSupported(App.context)) {
                startActivity(Intent(App.context, ArAreaActivity::class.java))
            } else if (ArSupportUtil.checkSupport(App.context)) {
                startActivity(Intent(App.context, com.gp.arruler.detail.ArAreaActivity::class.java))
            }
        } else if (FreeUseStatus.hasFreeUseLeft()&&FreeUseDialog.canFreeUse()) {
            val dialog = FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    if (ArCheck.isSupported(App.context)) {
                        startActivity(Intent(App.context, ArAreaActivity::class.java))
                    } else if (ArSupportUtil.checkSupport(App.context)) {
                        startActivity(Intent(App.context, com.gp.arruler.detail.ArAreaActivity::class.java))
                    }
                }

                override fun onVip() {
                    jumpVip("AR测面积")
                }

            })
            dialog.show(supportFragmentManager, "")
        } else {
            jumpVip("AR测面积")
        }
    }

    fun clickArLine() {
        if (UserStore.isVip()) {

            if (ArCheck.isSupported(App.context)) {
                startActivity(Intent(App.context, ArRulerActivity::class.java))
            } else if (ArSupportUtil.checkSupport(App.context)

            ) {
                startActivity(Intent(App.context, com.gp.arruler.detail.ArRulerActivity::class.java))
            }
        } else if (FreeUseStatus.hasFreeUseLeft()&&FreeUseDialog.canFreeUse()) {
            val dialog = FreeUseDialog(object : FreeUseDialog.FreeUseCallback {
                override fun onFree() {
                    if (ArCheck.isSupported(App.context)) {
                        startActivity(Intent(App.context, ArRulerActivity::class.java))
                    } else if (ArSupportUtil.checkSupport(App.context)

                    ) {
                        startActivity(Intent(App.context, com.gp.arruler.detail.ArRulerActivity::class.java))
                    }
                }

                override fun onVip() {
                    jumpVip("AR测距离")
                }

            })
            dialog.show(supportFragmentManager, "")
        } else {
            jumpVip("AR测距离")
        }
    }

    fun clickWatermarkCamera() {
        startActivity(Intent(App.context, WatermarkCameraActivity::class.java))
    }

    fun clickPhotoSolve() {
        startActivity(Intent(App.context, PhotoSolveSelectActivity::class.java))
    }

    fun clickMapArea() {
        startActivity(Intent(App.context, MapActivity::class.java))
    }

    fun clickGpsArea() {
        startActivity(Intent(App.context, MapGpsActivity::class.java))
    }

    fun clickScanAge() {
        startActivity(Intent(App.context, AgeCameraActivity::class.java))
    }

    fun clickCardCamera() {
        startActivity(Intent(App.context, CameraActivityCardCopy::class.java))
    }

    fun clickHeartRate() {
        startActivity(Intent(App.context, HeartRateActivity::class.java))
    }

    fun jumpCamera() {
        val intent = Intent(App.context, CameraActivity::class.java)
        // The current funcType is passed on as the "type" extra. Camera-bound actions without a
        // dedicated method arrive here through the permission result's final else branch.
        intent.putExtra("type", funcType)
        intent.putExtra("childType", 3000002)
        startActivity(intent)
    }


    private fun jumpVip(funcName: String) {
        BuyUtil.buy(funcName)
    }

    /**
     * These are the request codes given to the permission requests. onRequestPermissionsResult
     * matches on them to decide which check and follow-up apply.
     */
    val cameraPermissionCode = 1
    val locationPermissionCode = 2
    val sdPermissionCode = 3
    /**
     * The action waiting on a permission grant. The default of 3 has no branch of its own, so it
     * falls through to jumpCamera once camera permission is granted.
     */
    var funcType = 3
    var fileFragmentPath = ""
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once granted, the action that was waiting on the permission runs again. For the paid
        // features this goes back through their VIP/free-use gate instead of opening the screen
        // directly.
        if (requestCode == cameraPermissionCode) {
            if (PermissionUtil.hasCameraPermission()) {
                if (funcType == 22) {
                    clickPhotoSolve()
                } else if (funcType == 21) {
                    clickWatermarkCamera()
                } else if (funcType == 14) {
                    clickArRoom()
                } else if (funcType == 15) {
                    clickArVolume()
                } else if (funcType == 8) {
                    clickArLine()
                } else if (funcType == 9) {
                    clickArArea()
                } else if (funcType == 5) {
                    startActivity(Intent(App.context, ScannerCountTypeActivity::class.java))
                } else if (funcType == 10) {
                    clickScanHeight()
                } else if (funcType == 11) {
                    clickScanArea()
                } else if (funcType == 16) {
                    clickHeartRate()
                } else if (funcType == 17) {
                    clickScanAge()
                } else if (funcType == 19) {
                    clickCardCamera()
                } else if (funcType == 18) {
                    startActivity(Intent(App.context, RecognizeTypeActivity::class.java))
                } else {
                    jumpCamera()
                }


            } else {
                // A denial is not retried here. showDetailPermission is handed this activity
                // instead.
                PermissionUtil.showDetailPermission(this)
            }
        } else if (requestCode == locationPermissionCode) {
            if (PermissionUtil.hasLocationPermission()) {
                // Only the values 12 and 13 act on a location grant. Any other funcType leaves the
                // grant with no follow-up.
                if (funcType == 12) {
                    clickMapArea()
                } else if (funcType == 13) {
                    clickGpsArea()
                }


            } else {
                PermissionUtil.showDetailPermission(this)
            }
        } else if (requestCode == sdPermissionCode) {
            if (PermissionUtil.hasSdPermission()) {
                // An empty path means there is nothing waiting to be saved, so a storage grant
                // with no pending path only finishes the request.
                if (fileFragmentPath.isNotEmpty()) {
                    AlbumUtil.save(fileFragmentPath, false) {}
                }

            } else {
                PermissionUtil.showDetailPermission(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the login wait, the sync and the dialog checks on every return to this screen, not
        // only the first time it is shown.
        resume()
    }


}
