/*
 * Checks age detection from a picture: photo draws a face, or only the background, with OpenCV and
 * points CameraView.IMAGE_PROPERTY at the file, and shoot presses the age camera's shutter and
 * returns the loading screen. answered then runs due main-looper work, without moving the clock,
 * until the answer appears or the screen closes. With a face, the test compares the shown digits
 * with the server's answer for the same file and follows the result screen to the VIP screen.
 * Without one, it expects the failure toast and no next screen.
 */
package com.lormeria.scanner.age

import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import app.imaging.cv.NativeLibraryLoader
import app.net.Api
import com.camera.CameraView
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.AgeCameraActivity
import com.lormeria.scanner.ui.activity.AgeLoadingActivity
import com.lormeria.scanner.ui.activity.AgeResultActivity
import com.lormeria.scanner.ui.activity.VipActivityOld2
import com.lormeria.scanner.vip.ServerTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Age by face: front camera picture → face server → age drawn from digit images → result behind VIP. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgeTest : ServerTest() {
    /**
     * Created when each test instance is built and deleted in clear, so every test writes its own
     * file.
     */
    private val picture = File.createTempFile("face", ".png")

    @Before
    fun login() = runBlocking { Api.deviceLogin() }

    @After
    fun clear() {
        // Clearing the property leaves later tests with no picture path set.
        System.clearProperty(CameraView.IMAGE_PROPERTY)
        picture.delete()
    }

    @Test
    fun aPhotoWithAFaceGivesAnAgeBlurredForAnUnpaidUser() {
        photo(withFace = true)
        val loading = shoot()
        val ages = loading.findViewById<LinearLayout>(R.id.llAgeContain)
        answered(loading) { ages.childCount > 0 }
        // The digits of the server's age for this very picture, then "岁".
        val face = runBlocking { Api.detectFaces(File(loading.intent.getStringExtra("path")!!)) }!!.single()
        assertTrue(face.age in 10.0..80.0)
        // One view per digit of the whole age plus one for the trailing character; for example, an
        // age of 34.6 gives "34", so 3 views.
        assertEquals(face.age.toInt().toString().length + 1, ages.childCount)

        // 8000 ms passes the loading screen's 7.4 s timer, so it moves on to the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000))
        val result = started(AgeResultActivity::class.java)
        val shown = result.intent.getStringExtra("path")!!
        assertNotNull(BitmapFactory.decodeFile(shown))
        assertEquals(View.VISIBLE, result.findViewById<View>(R.id.rlBlur).visibility)
        result.findViewById<View>(R.id.ivUnlock).performClick()
        // The unlock tap starts the VIP screen through the application, so the start is read
        // there.
        assertEquals(VipActivityOld2::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun aPhotoWithoutAFaceEndsWithDetectionFailed() {
        photo(withFace = false)
        val loading = shoot()
        // A condition that never holds makes the wait last until the loading screen finishes by
        // itself.
        answered(loading) { false }
        assertEquals("检测失败", lastToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** A plain drawn face (skin oval, hair, brows, eyes, nose sides, mouth, softened) or the bare background. */
    private fun photo(withFace: Boolean) {
        // The native library must be loaded before any Mat is created.
        NativeLibraryLoader.load()
        // 800 rows by 600 columns, three 8-bit channels, filled with one background colour; OpenCV
        // keeps channels in blue, green, red order.
        val m = Mat(800, 600, CvType.CV_8UC3, Scalar(90.0, 110.0, 130.0))
        if (withFace) {
            val skin = Scalar(150.0, 180.0, 225.0)
            val cx = 300.0
            val cy = 330.0
            // A thickness of −1 fills the shape. The half ellipse from 180° to 360° puts hair on
            // the upper head, and the next skin half ellipse cuts the hairline back.
            Imgproc.ellipse(m, Point(cx, cy), Size(100.0, 130.0), 0.0, 0.0, 360.0, skin, -1)
            Imgproc.ellipse(m, Point(cx, cy - 60), Size(110.0, 90.0), 0.0, 180.0, 360.0, Scalar(30.0, 35.0, 45.0), -1)
            Imgproc.ellipse(m, Point(cx, cy - 30), Size(95.0, 50.0), 0.0, 180.0, 360.0, skin, -1)
            // s of −1 and 1 mirrors each brow, eye and nose side about the centre line at x = 300.
            for (s in intArrayOf(-1, 1)) {
                Imgproc.ellipse(m, Point(cx + s * 45, cy - 55), Size(30.0, 8.0), 0.0, 0.0, 360.0, Scalar(40.0, 50.0, 70.0), -1)
                Imgproc.ellipse(m, Point(cx + s * 45, cy - 25), Size(24.0, 12.0), 0.0, 0.0, 360.0, Scalar(50.0, 60.0, 80.0), -1)
                Imgproc.line(m, Point(cx + s * 12, cy - 10), Point(cx + s * 16, cy + 35), Scalar(120.0, 145.0, 190.0), 5)
            }
            Imgproc.ellipse(m, Point(cx, cy + 35), Size(14.0, 10.0), 0.0, 0.0, 360.0, Scalar(110.0, 135.0, 175.0), -1)
            Imgproc.ellipse(m, Point(cx, cy + 80), Size(40.0, 12.0), 0.0, 0.0, 360.0, Scalar(60.0, 60.0, 140.0), -1)
            // A zero kernel size lets OpenCV derive the kernel from sigma 3, which softens the
            // drawn edges.
            Imgproc.GaussianBlur(m, m, Size(0.0, 0.0), 3.0)
        }
        Imgcodecs.imwrite(picture.absolutePath, m)
        System.setProperty(CameraView.IMAGE_PROPERTY, picture.absolutePath)
    }

    /** The shutter of the age camera (front camera), to the loading screen. */
    private fun shoot(): AgeLoadingActivity {
        val camera = Robolectric.buildActivity(AgeCameraActivity::class.java).setup().get()
        camera.findViewById<View>(R.id.ivCamera).performClick()
        // peekNextStartedActivity leaves the intent in place, so started() can still take it.
        waitUntil("the picture") { shadowOf(app).peekNextStartedActivity() != null }
        return started(AgeLoadingActivity::class.java)
    }

    /**
     * Runs what is due on the main looper without moving its clock (the loading screen's 7.4 s
     * timer would end the wait) until the server's answer is shown or the screen closes.
     */
    private fun answered(loading: AgeLoadingActivity, shown: () -> Boolean) {
        // The 30 s limit is wall-clock time, because idle() runs only due tasks and the 20 ms
        // sleeps let the server request progress off the main thread.
        val end = System.currentTimeMillis() + 30_000
        while (!shown() && !loading.isFinishing) {
            if (System.currentTimeMillis() > end) fail("no answer from the face server")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
