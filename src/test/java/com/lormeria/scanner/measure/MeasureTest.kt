/*
 * Runs the camera measuring screens under Robolectric with an orientation sensor added to their
 * SensorManager, so each test sets the pitch by sending sensor events. The height and scan-area
 * tests enter the phone's height; measure then takes three shutter taps between a bottom and a top
 * pitch and returns the intent the screen starts. The tests compare its extras with the same
 * trigonometry worked out in the test. The calc-area test instead draws a polygon on CalcCoverView
 * by touch and gives one edge's length. sensor and sensors are set by startWithSensor and read by
 * pitch, so startWithSensor must run first. The results then go through save, share and copy to
 * check the files and the album toast.
 */
package com.lormeria.scanner.measure

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.store.UserStore
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.AdResultActivity
import com.lormeria.scanner.ui.activity.CalcAreaPreviewActivity
import com.lormeria.scanner.ui.activity.CalcAreaResultActivity
import com.lormeria.scanner.ui.activity.CameraActivity
import com.lormeria.scanner.ui.activity.ScanAreaActivity
import com.lormeria.scanner.ui.activity.ScanAreaResultActivity
import com.lormeria.scanner.ui.activity.ScanHeightActivity
import com.lormeria.scanner.ui.activity.ScanHeightResultActivity
import com.lormeria.scanner.ui.dialog.InputHeightDialog
import com.lormeria.scanner.ui.dialog.InputLineLengthDialog
import com.lormeria.scanner.ui.dialog.ScannerShareDialog
import com.lormeria.scanner.ui.view.CalcCoverView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.math.abs
import kotlin.math.tan

/**
 * Scan height and scan area (camera + orientation sensor) and calc area (a polygon with one known
 * edge), on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class MeasureTest {
    /**
     * A getter, so that each use reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lateinit, so calling pitch before startWithSensor throws.
     */
    private lateinit var sensor: Sensor
    private lateinit var sensors: SensorManager

    @Test
    fun aPitchSequenceGivesTheHeightAndTheSavedResult() {
        val page = startWithSensor(ScanHeightActivity::class.java)
        // the phone's height is asked first: 180 cm, used as 168
        enterHeight(page, "180")
        // The height view shows the value as typed, not the 168 used in the sums.
        assertEquals("180", page.findViewById<android.widget.TextView>(R.id.tvHeight).text.toString())
        assertCameraScreenUsable(page)

        // 168·tan 60° ≈ 290.98 cm and 290.98 / tan 80° ≈ 51.31, so |168 − 51.31| = 116.69, which
        // is cut to 116.
        val result = measure(page, bottom = -60f, top = -80f)
        val distance = 168 * tan(Math.toRadians(60.0))
        val expected = abs(168 - distance / tan(Math.toRadians(80.0))).toInt()
        assertEquals(ScanHeightResultActivity::class.java.name, result.component!!.className)
        assertEquals(expected.toString(), result.getStringExtra("result"))

        val screen = Robolectric.buildActivity(ScanHeightResultActivity::class.java, result).setup().visible().get()
        idle(300)
        // There is one digit picture per character, so "116" gives three children.
        assertEquals(expected.toString().length, screen.findViewById<LinearLayout>(R.id.llCount).childCount)
        screen.findViewById<View>(R.id.tvSave).performClick()
        // Save starts AdResultActivity with the picture's path, whose name begins with
        // scannerHeight_116_.
        val saved = next()
        assertEquals(AdResultActivity::class.java.name, saved.component!!.className)
        val file = File(saved.getStringExtra("path")!!)
        assertTrue(file.name.startsWith("scannerHeight_${expected}_"))
        assertTrue(file.length() > 0)

        // The result screen saves the picture to the album.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        val done = Robolectric.buildActivity(AdResultActivity::class.java, saved).setup().get()
        done.findViewById<View>(R.id.tvAlbum).performClick()
        // The file is copied off the main thread, so the toast comes once the copy is done.
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.album_save_success) }
    }

    @Test
    fun aHeightOfOnlyADecimalPointIsAskedAgain() {
        val page = startWithSensor(ScanHeightActivity::class.java)
        // A lone "." is not a number, so the dialog stays open and shows llTip.
        enterHeight(page, ".")
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<InputHeightDialog>().single()
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.llTip).visibility)
    }

    @Test
    fun aSavedHeightCanStillBeSavedToTheAlbum() {
        val page = startWithSensor(ScanHeightActivity::class.java)
        enterHeight(page, "180")
        val result = measure(page, bottom = -60f, top = -80f)
        val screen = Robolectric.buildActivity(ScanHeightResultActivity::class.java, result).setup().visible().get()
        idle(300)
        screen.findViewById<View>(R.id.tvSave).performClick()
        // next() takes the AdResultActivity intent off the queue, and that screen is not built.
        next()
        // Back on the result screen, the picture now lies in the result folder.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        screen.findViewById<View>(R.id.rlShare).performClick()
        idle(500)
        val share = screen.supportFragmentManager.fragments.filterIsInstance<ScannerShareDialog>().single()
        // The album entry in the share dialog must also save a picture that has already been
        // saved.
        share.requireView().findViewById<View>(R.id.rlAlbum).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.album_save_success) }
    }

    @Test
    fun aTopAboveThePhoneAddsTheRiseAtThatAngle() {
        val page = startWithSensor(ScanHeightActivity::class.java)
        enterHeight(page, "180")
        // -100 is 10° past the horizontal: 290.98·tan 10° ≈ 51.31, so 168 + 51.31 gives "219". The
        // rise is the same 51.31 as the drop below the horizon, since tan 10° = 1/tan 80°.
        val result = measure(page, bottom = -60f, top = -100f)
        // 10° above the horizon at the distance of the foot: 168 + d·tan 10°
        val distance = 168 * tan(Math.toRadians(60.0))
        assertEquals((168 + distance * tan(Math.toRadians(10.0))).toInt().toString(), result.getStringExtra("result"))
    }

    @Test
    fun scanAreaTurnsTheTapsIntoAnAreaAtTheMeasuredScale() {
        // Sets the VIP time to one day (86,400,000 ms) after now, before the screen is built.
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        val page = startWithSensor(ScanAreaActivity::class.java)
        enterHeight(page, "180")
        assertCameraScreenUsable(page)
        val next = measure(page, bottom = -60f, top = -80f)
        assertEquals(CalcAreaPreviewActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("fromScanArea", false))
        val heightCm = next.getIntExtra("totalHeightCM", 0)
        // 116.69 / (20 / 60) ≈ 350.08, which is cut to 350.
        val expectedHeight = (abs(168 - 168 * tan(Math.toRadians(60.0)) / tan(Math.toRadians(80.0))) / (20 / 60.0)).toInt()
        assertEquals(expectedHeight, heightCm)

        val preview = Robolectric.buildActivity(CalcAreaPreviewActivity::class.java, next).setup().visible().get()
        val cover = waitForCover(preview)
        // Draws a 100 px square from (20, 20) on the cover.
        drawSquare(cover, 20f, 20f, 100f)
        preview.findViewById<View>(R.id.tvCalc).performClick()
        idle(300)
        val result = next()
        assertEquals(ScanAreaResultActivity::class.java.name, result.component!!.className)
        // cm per screen pixel: the measured height over the picture's height on screen
        val maxHeight = app.resources.displayMetrics.heightPixels - (190 * app.resources.displayMetrics.density).toInt()
        val cmPerPx = heightCm.toDouble() / maxHeight
        // 350 / 1770 ≈ 0.1977 cm per px, so a 100 px side is 19.77 cm and the area about 391.0
        // cm², within 0.05.
        assertEquals(100 * 100 * cmPerPx * cmPerPx, result.getStringExtra("result")!!.toDouble(), 0.05)

        val screen = Robolectric.buildActivity(ScanAreaResultActivity::class.java, result).setup().visible().get()
        idle(300)
        screen.findViewById<View>(R.id.tvSave).performClick()
        val saved = next()
        assertEquals(AdResultActivity::class.java.name, saved.component!!.className)
        assertTrue(File(saved.getStringExtra("path")!!).name.startsWith("scannerArea_"))
    }

    @Test
    fun goingBackToTheFirstStepMeasuresTheDistanceAgain() {
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        val page = startWithSensor(ScanAreaActivity::class.java)
        enterHeight(page, "180")
        // A first try fixes the foot at -45, then the user steps back to the start.
        page.findViewById<View>(R.id.ivTakePic).performClick()
        idle(500)
        pitch(-45f)
        page.findViewById<View>(R.id.ivTakePic).performClick()
        idle(500)
        // The two llPre taps take the screen back to its first step.
        page.findViewById<View>(R.id.llPre).performClick()
        idle(500)
        page.findViewById<View>(R.id.llPre).performClick()
        idle(500)
        val next = measure(page, bottom = -60f, top = -80f)
        val expectedHeight = (abs(168 - 168 * tan(Math.toRadians(60.0)) / tan(Math.toRadians(80.0))) / (20 / 60.0)).toInt()
        // The result equals a fresh -60/-80 measurement, 350, so nothing from the -45 try is kept.
        assertEquals(expectedHeight, next.getIntExtra("totalHeightCM", 0))
    }

    @Test
    fun aSquareWithATenCentimetreEdgeIs100SquareCentimetres() {
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        // Built straight with the type extra 7 and no sensor; the shutter alone leads to the
        // preview.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("type", 7)).setup().get()
        idle(300)
        camera.findViewById<View>(R.id.ivTakePic).performClick()
        // The intent is kept in startedNext because this wait's condition can only return a
        // Boolean.
        waitFor { shadowOf(camera).nextStartedActivity?.also { startedNext = it } != null }
        assertEquals(CalcAreaPreviewActivity::class.java.name, startedNext!!.component!!.className)

        val preview = Robolectric.buildActivity(CalcAreaPreviewActivity::class.java, startedNext).setup().visible().get()
        val cover = waitForCover(preview)
        // The corners are (30,30), (150,30), (150,150) and (30,150).
        drawSquare(cover, 30f, 30f, 120f)
        // the first edge, then its length in the dialog
        tap(cover, 90f, 30f)
        idle(300)
        val dialog = preview.supportFragmentManager.fragments.filterIsInstance<InputLineLengthDialog>().single()
        dialog.requireView().findViewById<EditText>(R.id.etInput).setText("10")
        dialog.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        idle(500)
        val result = next()
        assertEquals(CalcAreaResultActivity::class.java.name, result.component!!.className)
        // A 10 cm edge on a square makes 10 × 10 = 100.00 cm² in unit cm, whatever its size in
        // pixels.
        assertEquals("100.00", result.getStringExtra("area"))
        assertEquals("cm", result.getStringExtra("unit"))

        val screen = Robolectric.buildActivity(CalcAreaResultActivity::class.java, result).setup().visible().get()
        screen.findViewById<View>(R.id.rlCopy).performClick()
        idle(300)
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("合计面积:100.00cm²", clip.primaryClip!!.getItemAt(0).text.toString())
        screen.findViewById<View>(R.id.rlSave).performClick()
        val saved = next()
        assertEquals(AdResultActivity::class.java.name, saved.component!!.className)
        // The file name joins calcResult_, the area and the unit.
        assertEquals("calcResult_100.00_cm.jpeg", File(saved.getStringExtra("path")!!).name)
        assertTrue(File(saved.getStringExtra("path")!!).length() > 0)
    }

    private var startedNext: Intent? = null

    /** The buttons are on the screen with a size, and the aim mark lies on the camera's picture. */
    private fun assertCameraScreenUsable(page: Activity) {
        // The assertion message is the view's resource entry name. Each view must be visible with
        // a size, and its bottom edge (top on screen plus height) must lie within the root view.
        for (id in intArrayOf(R.id.ivClose, R.id.ivQuestion, R.id.tvFloor, R.id.tvNotFloor, R.id.llInputHeight, R.id.llPre, R.id.ivTakePic)) {
            val v = page.findViewById<View>(id)
            val at = IntArray(2).also { v.getLocationOnScreen(it) }
            assertTrue(v.resources.getResourceEntryName(id), v.isShown && v.width > 0 && v.height > 0 && at[1] + v.height <= v.rootView.height)
        }
        val aim = page.findViewById<View>(R.id.ivCenter)
        val camera = page.findViewById<View>(R.id.cameraView)
        val a = IntArray(2).also { aim.getLocationOnScreen(it) }
        val c = IntArray(2).also { camera.getLocationOnScreen(it) }
        // The aim mark's top and bottom must both lie strictly inside the camera view's vertical
        // span.
        assertTrue(a[1] > c[1] && a[1] + aim.height < c[1] + camera.height)
    }

    /** Builds the screen with an orientation sensor in its SensorManager, then runs it. */
    private fun <T : Activity> startWithSensor(type: Class<T>): T {
        val controller = Robolectric.buildActivity(type)
        // The manager comes from the activity before setup, so the sensor is already added when
        // the screen's lifecycle runs.
        sensors = controller.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensors).addSensor(sensor)
        val page = controller.setup().visible().get()
        idle(300)
        return page
    }

    private fun pitch(degrees: Float) {
        // Orientation values are azimuth, pitch and roll, and only pitch is set; the 50 ms idle
        // lets the listeners' posted work run.
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(sensor).setTimestamp(SystemClock.elapsedRealtimeNanos())
                .setValues(floatArrayOf(0f, degrees, 0f)).build()
        )
        idle(50)
    }

    private fun enterHeight(page: FragmentActivity, cm: String) {
        // single() fails if the height dialog is missing or there is more than one.
        val dialog = page.supportFragmentManager.fragments.filterIsInstance<InputHeightDialog>().single()
        dialog.requireView().findViewById<EditText>(R.id.etInput).setText(cm)
        dialog.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        idle(500)
    }

    /**
     * Step 1 takes the picture, step 2 fixes the foot at the bottom pitch, step 3 aims at the top;
     * the next sensor event gives the result screen's intent.
     */
    private fun measure(page: Activity, bottom: Float, top: Float): Intent {
        val shutter = page.findViewById<View>(R.id.ivTakePic)
        shutter.performClick()
        // Each tap is followed by 500 ms of looper time, so the step change lands before the next
        // pitch.
        idle(500)
        pitch(bottom)
        shutter.performClick()
        idle(500)
        // top is sent before the third tap, so the aim already holds that pitch when the tap
        // comes.
        pitch(top)
        shutter.performClick()
        idle(500)
        pitch(top)
        var intent: Intent? = null
        waitFor { shadowOf(page).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    private fun waitForCover(preview: CalcAreaPreviewActivity): CalcCoverView {
        val cover = preview.findViewById<CalcCoverView>(R.id.calcCover)
        // The cover has no size until it is laid out, and taps before that would fall outside it.
        waitFor { cover.width > 0 && cover.height > 0 }
        return cover
    }

    /** Four corners clockwise, then a tap on the first closes the square. */
    private fun drawSquare(cover: View, x: Float, y: Float, side: Float) {
        for (p in arrayOf(floatArrayOf(x, y), floatArrayOf(x + side, y), floatArrayOf(x + side, y + side), floatArrayOf(x, y + side), floatArrayOf(x, y))) {
            tap(cover, p[0], p[1])
        }
        idle(100)
    }

    private fun tap(v: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun next(): Intent {
        idle(300)
        // Reads from the application's shadow, so an intent started by any screen counts; throws
        // when none was started within the 300 ms.
        return shadowOf(app).nextStartedActivity ?: throw AssertionError("no screen started")
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper while the app's background work goes on, until the condition holds (20 s at most). */
    private fun waitFor(condition: () -> Boolean) {
        // The condition is checked before each round, so one that already holds returns at once.
        // Each round runs 100 ms of the looper and sleeps 50 ms of real time, and the test fails
        // after 20 s.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            idle(100)
            Thread.sleep(50)
        }
    }
}
