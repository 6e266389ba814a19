/*
 * Runs the program from its launcher intent on a phone-sized screen against a LocalServer started
 * fresh for each test, whose base URL goes into the scanner.server system property. Helpers move
 * the main looper clock with idle, take started intents with next (from the activity, else from
 * the application) and draw screens to PNG files with save. Tests reach the screens by tapping
 * shown views through OnScreen.tap. Work done off the main thread, such as device login or file
 * listing, is awaited by wall-clock polling loops that idle the looper between checks. The ad
 * system's singleton is reset before each test, so each test starts it anew.
 */
package com.lormeria.scanner

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.core.AdManager
import app.store.AppConfig
import app.store.UserStore
import app.util.FileStore
import app.store.UseTypeStore
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.ui.activity.*
import com.lormeria.scanner.ui.dialog.FileOperateDialog
import com.lormeria.scanner.ui.dialog.PrivacyDialog
import com.lormeria.scanner.ui.dialog.RenameDialog
import com.lormeria.scanner.ui.fragment.main.FileFragment
import com.lormeria.scanner.ui.fragment.main.HomeFragment
import com.lormeria.scanner.ui.fragment.main.MeFragment
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program from its launcher: privacy, guide, the main screen and its tabs, on a phone-sized
 * screen (1080x2340) where each view tapped must be shown. The first test is also the README's
 * start command; it saves each screen it shows under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ProgramStartTest {
    /**
     * The local server for the running test; each test gets a new one, and its config can be
     * changed before screens fetch it.
     */
    private lateinit var server: LocalServer
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * getDeclaredField throws NoSuchFieldException if AdManager has no field named instance, which
     * would fail every test in setup.
     */
    @Before
    fun startServer() {
        // The ad system starts once a process; each test here is a new start of the program.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = LocalServer.start(0)
        System.setProperty("scanner.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        // The property is cleared before the server stops, so nothing started later is pointed at
        // a closed server.
        System.clearProperty("scanner.server")
        server.stop()
    }

    /**
     * Moves the main looper's clock forward by ms and runs whatever falls due, which is how the
     * screens' timers and delays fire here.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * nextStartedActivity removes the intent it returns, so calling this without using the result
     * discards a pending start, such as the VIP offer.
     */
    private fun next(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity

    /**
     * A view that has never been laid out, such as a dialog's decor view, has width 0; it is
     * measured at exactly 1080 wide and at most 1920 tall, then laid out. Height is kept at least
     * 1 because createBitmap rejects a zero size, and the white fill keeps transparent parts from
     * saving as transparent.
     */
    private fun save(view: View, name: String) {
        if (view.width == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0xFFFFFFFF.toInt())
        view.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T =
        Robolectric.buildActivity(type, intent).setup().visible().get()

    /**
     * Switches a main tab by tapping a shown view, waits 300 ms for the switch, checks the current
     * fragment's type and saves the screen.
     */
    private fun tab(main: MainActivity, id: Int, name: String, fragment: Class<*>) {
        tap(main.findViewById(id))
        idle(300)
        assertTrue(fragment.isInstance(main.mContent))
        save(main.window.decorView, name)
    }

    @Test
    fun startAgreesToPrivacyPassesTheGuideAndReachesTheMainScreen() {
        // The !! fails at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = open(launch, SplashActivity::class.java)
        idle(100)
        save(splash.window.decorView, "1-splash")
        // single() requires exactly one PrivacyDialog among the splash's fragments.
        val privacy = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        save(privacy.dialog!!.window!!.decorView, "2-privacy")
        tap(privacy.dialog!!.findViewById(R.id.rlAgree))
        idle(100)
        assertTrue(AppConfig.isPrivacyAgreed())

        // The guide steps on by itself every 2 s plus a 1 s scroll.
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.rlFirst).visibility)
        // 3500 ms passes one 2 s step plus its 1 s scroll, so the pager should be on page 1 and
        // not yet further.
        idle(3500)
        assertEquals(1, splash.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager).currentItem)
        save(splash.window.decorView, "3-guide")
        tap(splash.findViewById(R.id.tvConfirm))
        assertFalse(AppConfig.isFirstLaunch())
        val toMain = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        // The controller is kept so the same MainActivity can later be paused, handed a new intent
        // and resumed.
        val controller = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().visible()
        val main = controller.get()
        // An unpaid user gets the VIP offer over the home tab.
        assertEquals(VipFirstActivityOld::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // Device login runs off the main thread, so wall-clock time bounds the wait, up to 20 s,
        // with the looper idled 200 ms between checks.
        val end = System.currentTimeMillis() + 20_000
        while (!UserStore.isDeviceLogin() && System.currentTimeMillis() < end) idle(200)
        assertTrue(UserStore.isDeviceLogin())
        idle(500)
        assertTrue(main.mContent is HomeFragment)
        save(main.window.decorView, "4-home")
        tab(main, R.id.rlFile, "5-file", FileFragment::class.java)
        tab(main, R.id.rlMe, "6-me", MeFragment::class.java)
        tab(main, R.id.rlHome, "7-home", HomeFragment::class.java)

        // A tool that saved a file brings the running main screen back on the file tab.
        MainActivity.refreshFiles()
        // refreshFiles starts MainActivity from the application, so the intent is taken from there
        // and delivered to the running screen as onNewIntent would deliver it.
        controller.pause().newIntent(shadowOf(app).nextStartedActivity).resume()
        val back = System.currentTimeMillis() + 10_000
        while (main.mContent !is FileFragment && System.currentTimeMillis() < back) idle(200)
        assertTrue(main.mContent is FileFragment)
    }

    @Test
    fun threeRefusalsOfPrivacyCloseTheProgram() {
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, SplashActivity::class.java)
        idle(100)
        val privacy = splash.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().single()
        val refuse = privacy.dialog!!.findViewById<View>(R.id.rlDisagree)
        // The first two refusals must leave the splash open; only the third finishes it, and
        // agreement must stay unset.
        refuse.performClick()
        idle(700)
        refuse.performClick()
        idle(700)
        assertFalse(splash.isFinishing)
        refuse.performClick()
        idle(100)
        assertTrue(splash.isFinishing)
        assertFalse(AppConfig.isPrivacyAgreed())
    }

    @Test
    fun aLaterLaunchShowsTheSplashAdAndThenTheMainScreen() {
        // A previous start is simulated: privacy is agreed, the guide is done, the post-agreement
        // setup has run and device login has completed before the splash opens.
        AppConfig.setPrivacyAgreed()
        AppConfig.setFirstLaunch(false)
        App.initAfterPrivacy()
        val end = System.currentTimeMillis() + 20_000
        while (!UserStore.isDeviceLogin() && System.currentTimeMillis() < end) idle(200)
        val splash = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!, SplashActivity::class.java)
        // The guide stays hidden on a later launch.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.rlFirst).visibility)
        var toMain: Intent? = null
        var waited = 0
        while (toMain == null && waited < 10_000) {
            idle(100)
            waited += 100
            // At exactly 1000 ms, the ad container must already hold a child view.
            if (waited == 1000) assertTrue(splash.findViewById<ViewGroup>(R.id.layout_ad).childCount > 0)
            toMain = shadowOf(splash).nextStartedActivity
        }
        // The ad, once shown, holds the screen past the 2 s fallback until it closes.
        assertTrue("went on after $waited ms", waited > 2_500)
        assertEquals(MainActivity::class.java.name, toMain?.component?.className)
    }

    @Test
    fun eachHomeTileReachesItsToolOrTheVipScreenWhenUnpaid() {
        // No free trials: the gated tiles go to the VIP screen whether or not the config the start
        // fetches has come in yet.
        server.config().getAsJsonObject("modules").getAsJsonObject("trial_limit").addProperty("limit_times", 0)
        // Camera and location are granted up front so the camera and map tiles are not stopped by
        // a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = open(Intent(app, MainActivity::class.java), MainActivity::class.java)
        idle(300)
        // Discards the VIP offer started on opening, so the first tile's read gets the tile's own
        // intent.
        next(main)
        val tiles = (main.mContent as HomeFragment).requireView().findViewById<ViewGroup>(R.id.llFunc)
        val reached = mutableMapOf<String, String>()
        // Each row of llFunc holds TextView tiles; each tile's text is the key, and its value is
        // the started class's short name plus the "type" extra. For example, CameraActivity with
        // int type 1 gives "CameraActivity1"; a string type is appended as text, and no extra adds
        // nothing.
        for (r in 0 until tiles.childCount) {
            val row = tiles.getChildAt(r) as ViewGroup
            for (c in 0 until row.childCount) {
                val tile = row.getChildAt(c) as TextView
                tap(tile)
                idle(300)
                // The !! fails if a tile started nothing.
                val intent = next(main)!!
                reached[tile.text.toString()] = intent.component!!.shortClassName.substringAfterLast('.') +
                        (intent.getStringExtra("type") ?: if (intent.hasExtra("type")) intent.getIntExtra("type", 0) else "")
            }
        }
        val vip = "VipActivityOld2"
        assertEquals(mapOf(
                "文件扫描" to "CameraActivity1", "文字识别" to "CameraActivity3", "拍照翻译" to "CameraActivity2",
                "表格识别" to "CameraActivity6", "图片转PDF" to "CameraActivity4", "识别万物" to "RecognizeTypeActivity",
                "证件复印" to "CameraActivityCardCopy", "扫描计数" to "ScannerCountTypeActivity",
                "面积测量" to "CameraActivity7", "拍照测高" to vip + "拍照测高", "拍照测面积" to vip + "拍照测面积",
                "AR测距" to vip + "AR测距离", "AR测面积" to vip + "AR测面积", "室内测面积" to vip + "室内扫描",
                "体积测量" to vip + "体积测量", "水印相机" to "WatermarkCameraActivity", "心率检测" to "HeartRateActivity",
                "年龄检测" to "AgeCameraActivity", "地图测面积" to "MapActivity", "轨迹测量" to "MapGpsActivity",
                "PDF转Word" to "PdfFuncActivitypdf2docx", "PDF转Excel" to "PdfFuncActivitypdf2xlsx",
                "PDF转PPT" to "PdfFuncActivitypdf2pptx", "PDF转图片" to "PdfFuncActivitypdf2pic",
                "Word转PDF" to "PdfFuncActivitydocx2pdf", "Excel转PDF" to "PdfFuncActivityxlsx2pdf",
                "PPT转PDF" to "PdfFuncActivityppt2pdf", "图片合成PDF" to "PdfFuncActivitypic2pdf"), reached)

        val home = (main.mContent as HomeFragment).requireView()
        tap(home.findViewById(R.id.ivAiWrite))
        assertEquals(AiWriteSelectActivity::class.java.name, next(main)!!.component?.className)
        tap(home.findViewById(R.id.ivPhotoSolve))
        idle(300)
        assertEquals(PhotoSolveSelectActivity::class.java.name, next(main)!!.component?.className)
    }

    @Test
    fun aSavedResultIsRenamedFromItsRowOnTheFileTab() {
        // A job folder laid out as the file tab reads it: src and handle pictures, and result text
        // whose first line is a marker line.
        val job = File(FileStore.getAllFilesFolder(), "拍图识字_2")
        for (dir in listOf("src", "handle", "result")) File(job, dir).mkdirs()
        File(job, "src/0.jpeg").writeBytes(ByteArray(10))
        File(job, "handle/0.jpeg").writeBytes(ByteArray(2048))
        File(job, "result/0.txt").writeText("@@拍图识字@@\n一行")
        val main = open(Intent(app, MainActivity::class.java), MainActivity::class.java)
        tap(main.findViewById(R.id.rlFile))
        idle(300)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 5_000
        // Listing runs off the main thread, so the loop waits up to 5 s for the single row.
        while (list.childCount != 1 && System.currentTimeMillis() < end) idle(100)
        tap(list.getChildAt(0).findViewById(R.id.rlRename))
        idle(100)
        val operate = main.supportFragmentManager.fragments.filterIsInstance<FileOperateDialog>().single()
        tap(operate.requireView().findViewById(R.id.rlRename))
        idle(100)
        // The rename dialog lives in the operate dialog's child fragment manager, not the
        // activity's.
        val rename = operate.childFragmentManager.fragments.filterIsInstance<RenameDialog>().single().requireView()
        rename.findViewById<TextView>(R.id.et).text = "收据"
        tap(rename.findViewById(R.id.tvConfirm))
        val renamed = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for the list to come back with one row named after the new text.
        while ((list.childCount != 1 || list.getChildAt(0).findViewById<TextView>(R.id.tvName).text != "收据")
                && System.currentTimeMillis() < renamed) idle(100)
        assertEquals("收据", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        // Renaming moves the whole folder: the result exists under the new name and the old folder
        // is gone.
        assertTrue(File(FileStore.getAllFilesFolder(), "收据/result/0.txt").isFile)
        assertFalse(job.exists())
    }

    @Test
    fun theFileTabListsASavedResultOpensItAndDeletesIt() {
        // The result is saved while the file tab, already opened once, is hidden behind home.
        val main = open(Intent(app, MainActivity::class.java), MainActivity::class.java)
        // Opening the file tab once and going back home means the tab already exists, but is
        // hidden, when the files appear.
        main.findViewById<View>(R.id.rlFile).performClick()
        idle(300)
        main.findViewById<View>(R.id.rlHome).performClick()
        idle(300)
        val job = File(FileStore.getAllFilesFolder(), "拍图识字_1")
        File(job, "src").mkdirs()
        File(job, "handle").mkdirs()
        File(job, "result").mkdirs()
        File(job, "src/0.jpeg").writeBytes(ByteArray(10))
        File(job, "handle/0.jpeg").writeBytes(ByteArray(2048))
        val text = File(job, "result/0.txt").apply { writeText("@@拍图识字@@\n第一行\n第二行") }
        // A converted file, older than the job: one row of its own.
        File(FileStore.getAppFilesFolder(), "receipt.pdf").apply { writeBytes(ByteArray(10)); setLastModified(1_000) }

        main.findViewById<View>(R.id.rlFile).performClick()
        idle(300)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val end = System.currentTimeMillis() + 5_000
        // Waits up to 5 s for both rows, then 500 ms more.
        while (list.adapter?.itemCount != 2 && System.currentTimeMillis() < end) idle(100)
        idle(500)
        // measure(0, 0) uses unspecified specs, and the layout gives the RecyclerView a 1080x1920
        // box, so its rows exist as children before getChildAt.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("拍图识字_1", row.findViewById<TextView>(R.id.tvName).text.toString())
        // Drops any pending start, so the next read is the row's own.
        next(main)
        row.performClick()
        assertEquals(ResultActivity::class.java.name, next(main)!!.component?.className)
        assertEquals(3, UseTypeStore.currentType)
        // The label is the result text without its marker line, each remaining line ending in a
        // newline.
        assertEquals("第一行\n第二行\n", UseTypeStore.currentLabel)

        row.findViewById<View>(R.id.rlDelete).performClick()
        idle(100)
        // single() requires the confirmation dialog to be the only DialogFragment on the activity.
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.dialog!!.findViewById<View>(R.id.tvConfirm).performClick()
        val gone = System.currentTimeMillis() + 5_000
        while (list.adapter!!.itemCount != 1 && System.currentTimeMillis() < gone) idle(100)
        // Confirming deletes the job's files and leaves only the PDF's row.
        assertFalse(text.exists())
        assertEquals(1, list.adapter!!.itemCount)
    }
}
