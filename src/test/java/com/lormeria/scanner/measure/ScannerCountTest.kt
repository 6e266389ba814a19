/*
 * Runs the scanner-count flow end to end under Robolectric against the server that ServerTest
 * provides. A generated PNG is named in CameraView.IMAGE_PROPERTY and becomes the camera's
 * picture. CameraActivity hands it to PreviewActivity, which opens ScannerCountResultActivity,
 * where the count appears as a strip of digit images. Robolectric records started activities but
 * does not launch them, so each step pops the recorded Intent and builds the next activity from it
 * by hand. The first test goes on to edit the count, send feedback, save and reopen the result;
 * the second counts a bundled sample with no VIP time set.
 */
package com.lormeria.scanner.measure

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.net.Api
import app.scanner.files.FileHelper
import app.scanner.files.HistoryLoader
import app.store.UserStore
import app.util.FileStore
import com.camera.CameraView
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.AdResultActivity
import com.lormeria.scanner.ui.activity.CameraActivity
import com.lormeria.scanner.ui.activity.PreviewActivity
import com.lormeria.scanner.ui.activity.ScannerCountResultActivity
import com.lormeria.scanner.ui.dialog.ResultFeedbackDialog
import com.lormeria.scanner.ui.dialog.ScannerCountTipDialog
import com.common.ui.activity.FeedbackActivity
import com.lormeria.scanner.vip.ServerTest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** Scanner count: a camera picture through the preview to the server's count, edited, saved and reopened. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ScannerCountTest : ServerTest() {
    /**
     * Written in drawFiveDots before each test and deleted in clearPicture after it, so no test
     * reads another test's image.
     */
    private lateinit var picture: File

    @Before
    fun drawFiveDots() {
        // Draws a 600x800 light page with five dark discs of radius 40 centred at (150,200),
        // (450,200), (300,400), (150,600) and (450,600), which is why the first test expects a
        // count of five.
        val bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.rgb(235, 235, 230))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.rgb(50, 60, 70)
        // The closest centres, for example (150,200) and (300,400), are 250 px apart, well over
        // the 80 px two radii need, so the discs stay separate and can be counted one by one.
        for (p in arrayOf(150 to 200, 450 to 200, 300 to 400, 150 to 600, 450 to 600)) {
            canvas.drawCircle(p.first.toFloat(), p.second.toFloat(), 40f, paint)
        }
        picture = File.createTempFile("dots", ".png")
        FileOutputStream(picture).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The property is set only after the stream has closed, so the camera never reads a
        // half-written file.
        System.setProperty(CameraView.IMAGE_PROPERTY, picture.absolutePath)
    }

    @After
    fun clearPicture() {
        // The property is cleared before the file is deleted, so nothing can look up a path that
        // no longer exists.
        System.clearProperty(CameraView.IMAGE_PROPERTY)
        picture.delete()
    }

    @Test
    fun fiveDotsCountFiveAndTheSavedResultReopensFromTheFileTab() {
        // runBlocking waits for both server calls to finish before any activity is built.
        runBlocking {
            Api.deviceLogin()
            Api.fetchScanCount()
        }
        // VIP time runs 86_400_000 ms, which is 24 hours, past now, so the count is not gated
        // during the test.
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        // The api value travels with the intents: it is checked on the result intent and appears
        // again in the saved file's name.
        val intent = Intent().putExtra("type", 5).putExtra("api", "count_steel_pipe")
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        waitUntil("the camera") { true }
        camera.findViewById<View>(R.id.ivTakePic).performClick()
        var next: Intent? = null
        // nextStartedActivity removes the recorded Intent as it returns it, so each wait takes
        // exactly one start and keeps it in next.
        waitUntil("the preview") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(PreviewActivity::class.java.name, next!!.component!!.className)
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, next).setup().get()
        waitUntil("the page") { preview.adapter != null && preview.adapter.count == 1 }
        preview.findViewById<View>(R.id.rlFunc).performClick()
        waitUntil("the count") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ScannerCountResultActivity::class.java.name, next!!.component!!.className)
        assertEquals("count_steel_pipe", next!!.getStringExtra("api"))

        // visible() attaches the window so views get measured; the wait then holds until ivImg has
        // a width, which the tap coordinates below depend on.
        val result = Robolectric.buildActivity(ScannerCountResultActivity::class.java, next).setup().visible().get()
        waitUntil("the layout") { result.findViewById<View>(R.id.ivImg).width > 0 }
        assertEquals(listOf(R.drawable._5), digits(result))
        // the first result's tip: its "don't show again" box and its button can be tapped
        waitUntil("the tip") { result.supportFragmentManager.fragments.any { it is ScannerCountTipDialog } }
        val tip = result.supportFragmentManager.fragments.filterIsInstance<ScannerCountTipDialog>().single().requireView()
        shown(tip.findViewById(R.id.llTick))
        shown(tip.findViewById(R.id.tvConfirm))
        tip.findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil("the tip closes") { result.supportFragmentManager.fragments.none { it is ScannerCountTipDialog } }

        // a tap on the picture away from the dots adds a sixth point
        val image = result.findViewById<View>(R.id.ivImg)
        // If the picture spans the view, this point is about (300, 496) in picture pixels: 96 px
        // below the centre disc's middle and 104 px above the bottom row, so it is outside every
        // 40 px disc.
        tap(image, image.width / 2f, image.height * 0.62f)
        assertEquals(listOf(R.drawable._6), digits(result))

        // thumbs down: the feedback offer, and both pictures go to the server
        result.findViewById<View>(R.id.ivBad).performClick()
        waitUntil("the upload") { server.feedback().isNotEmpty() }
        // The file names are compared as a set, so the order of upload does not matter.
        assertEquals(setOf("origin.jpeg", "result.jpeg"), server.feedback()[0].getAsJsonArray("files").map { it.asString }.toSet())
        val offer = result.supportFragmentManager.fragments.filterIsInstance<ResultFeedbackDialog>().single().requireView()
        shown(offer.findViewById(R.id.tvFeedback))
        offer.findViewById<View>(R.id.tvFeedback).performClick()
        waitUntil("the feedback screen") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(FeedbackActivity::class.java.name, next!!.component!!.className)

        result.findViewById<View>(R.id.tvSave).performClick()
        waitUntil("the save") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(AdResultActivity::class.java.name, next!!.component!!.className)
        // The save passes the stored file's path to AdResultActivity in the "path" extra.
        val saved = File(next!!.getStringExtra("path")!!)
        assertEquals("scannerCount@count_steel_pipe.png", saved.name)
        // init.json sits in a scannerInfo folder beside the folder that holds the saved image.
        assertTrue(File(saved.parentFile!!.parentFile, "scannerInfo/init.json").exists())

        // the file tab lists the job and opens its result again
        val item = HistoryLoader.loadResults("").single { it.resultPath == saved.absolutePath }
        FileHelper.openResult(result, item.resultPath, File(item.resultPath).name)
        val reopened = started(ScannerCountResultActivity::class.java)
        waitUntil("the reopened layout") { reopened.findViewById<View>(R.id.ivImg).width > 0 }
        // The sixth point added by the tap survives the save and the reopen.
        assertEquals(listOf(R.drawable._6), digits(reopened))
    }

    @Test
    fun aSampleIsCountedWithoutPurchase() {
        runBlocking {
            Api.deviceLogin()
            Api.fetchScanCount()
        }
        val intent = Intent().putExtra("type", 5).putExtra("api", "count_rebar")
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        val samples = FileStore.getScannerCountSampleFolder()
        // The wait holds until the sample folder holds exactly three files.
        waitUntil("the samples") { samples.listFiles()?.size == 3 }
        // sample 2 holds eight dots
        camera.findViewById<View>(R.id.ivSample2).performClick()
        var next: Intent? = null
        waitUntil("the preview") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertTrue(next!!.getBooleanExtra("isSample", false))
        val preview = Robolectric.buildActivity(PreviewActivity::class.java, next).setup().get()
        waitUntil("the page") { preview.adapter != null && preview.adapter.count == 1 }
        preview.findViewById<View>(R.id.rlFunc).performClick()
        waitUntil("the count") { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        assertEquals(ScannerCountResultActivity::class.java.name, next!!.component!!.className)
        val result = Robolectric.buildActivity(ScannerCountResultActivity::class.java, next).setup().visible().get()
        // The count is read right after setup, with no wait for layout first.
        assertEquals(listOf(R.drawable._8), digits(result))
    }

    /**
     * Collects the resource id that each ImageView in the count strip was created from, in
     * left-to-right child order. A child that is not an ImageView throws ClassCastException.
     */
    private fun digits(page: ScannerCountResultActivity): List<Int> {
        val strip = page.findViewById<LinearLayout>(R.id.llCount)
        return (0 until strip.childCount).map { shadowOf((strip.getChildAt(it) as ImageView).drawable).createdFromResId }
    }

    /** Shown with a size, inside the screen. */
    private fun tap(v: View, x: Float, y: Float) {
        // Both events share down time t and the up comes 50 ms later, well under the long-press
        // timeout, so the view sees a plain tap at view-local (x, y).
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
