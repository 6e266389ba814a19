package com.lormeria.scanner.heart

import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.scanner.files.FileHelper
import app.util.FileStore
import com.camera.CameraView
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.HeartRateActivity
import com.lormeria.scanner.ui.activity.HeartRateResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The measuring screen times its windows with System.currentTimeMillis: instrumented, it reads the
// looper's clock, on which the camera's frames arrive.
@Config(instrumentedPackages = ["com.lormeria.scanner.ui.activity.HeartRateActivity"])
class HeartRateTest {
    @After
    fun clear() {
        System.clearProperty(CameraView.PULSE_PROPERTY)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The fingertip beats at 72 a minute; the first second, before the torch, its frames are dark
     * (finger misplaced). The 40 s measurement and the 3 s bar lead to the result, which saves a
     * JPEG the file tab opens again.
     */
    @Test
    fun aFingerBeatingAt72GivesARateNear72AndASavedPicture() {
        System.setProperty(CameraView.PULSE_PROPERTY, "72")
        val page = Robolectric.buildActivity(HeartRateActivity::class.java).setup().visible().get()
        var next = shadowOf(page).nextStartedActivity
        var waited = 0
        while (next == null && waited < 60_000) {
            idle(500)
            waited += 500
            next = shadowOf(page).nextStartedActivity
        }
        assertEquals(HeartRateResultActivity::class.java.name, next?.component?.className)
        val rate = next!!.getIntExtra("heartRate", 0)
        assertEquals(72.0, rate.toDouble(), 6.0)
        assertTrue("measured for about 44 s, took $waited ms", waited in 42_000..50_000)

        val result = Robolectric.buildActivity(HeartRateResultActivity::class.java, next).setup().visible().get()
        idle(100)
        assertEquals(rate.toString(), result.findViewById<TextView>(R.id.tvHeartRate).text.toString())
        result.findViewById<View>(R.id.tvSave).performClick()
        idle(1000)
        val saved = FileStore.getHeartRateFolder().listFiles { _, name -> name.endsWith(".jpeg") }!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].name.startsWith("心率_${rate}_"))
        assertNotNull(BitmapFactory.decodeFile(saved[0].absolutePath))

        FileHelper.openResult(result, saved[0].absolutePath, saved[0].parentFile!!.name)
        val again = shadowOf(result).nextStartedActivity
        assertEquals(HeartRateResultActivity::class.java.name, again.component?.className)
        val reopened = Robolectric.buildActivity(HeartRateResultActivity::class.java, again).setup().visible().get()
        // The saved picture is shown in place of the content.
        val picture = reopened.findViewById<LinearLayout>(R.id.llContent).getChildAt(0) as ImageView
        val end = System.currentTimeMillis() + 10_000
        while (picture.drawable == null && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(20)
        }
        assertNotNull(picture.drawable)
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.tvSave).visibility)
    }

    /** A still finger gives no reading in range: the 40 s still end, at the fallback rate. */
    @Test
    fun noReadingInRangeGivesTheFallbackRate() {
        System.setProperty(CameraView.PULSE_PROPERTY, "0")
        val page = Robolectric.buildActivity(HeartRateActivity::class.java).setup().visible().get()
        idle(50_000)
        assertEquals(80, shadowOf(page).nextStartedActivity!!.getIntExtra("heartRate", 0))
    }

    /** The tip screen pauses a measurement: nothing goes on meanwhile, and it starts again on return. */
    @Test
    fun aPauseStopsTheMeasurementAndAResumeStartsItAgain() {
        System.setProperty(CameraView.PULSE_PROPERTY, "72")
        val page = Robolectric.buildActivity(HeartRateActivity::class.java).setup().visible()
        idle(10_000)
        page.pause()
        idle(50_000)
        assertNull(shadowOf(page.get()).nextStartedActivity)
        page.resume()
        idle(50_000)
        assertEquals(72.0, shadowOf(page.get()).nextStartedActivity!!.getIntExtra("heartRate", 0).toDouble(), 6.0)
    }
}
