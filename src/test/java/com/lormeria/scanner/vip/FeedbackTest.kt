/*
 * Sends the app's feedback forms to the test server from ServerTest and reads back what it
 * received. The tests cover the AI feedback page with an album picture and its failure path, the
 * web form's address, the rate prompt that turns a low rating into a feedback dialog, and the
 * counting-model request with its picture. Album results are faked by writing an 8x8 JPEG into the
 * cache and handing its path back through receiveResult. Each recorded request is then checked
 * field by field, down to the bare names of the attached files.
 */
package com.lormeria.scanner.vip

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.webkit.WebView
import android.widget.EditText
import app.net.Api
import app.store.AppConfig
import com.common.ui.activity.ContactActivity
import com.common.ui.activity.FeedbackActivity
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.AlbumActivity
import com.lormeria.scanner.ui.activity.ScannerModelApplyActivity
import com.lormeria.scanner.ui.activity.FeedbackAiActivity
import com.lormeria.scanner.ui.activity.FeedbackProfileActivity
import com.lormeria.scanner.ui.dialog.RateDialog
import com.lormeria.scanner.ui.dialog.RateNextDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Feedback (AI form, web form), the rate prompt and its feedback, on a phone-sized screen
 * (native graphics: the rate prompt's animation plays before its stars show).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackTest : ServerTest() {

    /**
     * Opens the AI page through the ivAi tap on FeedbackProfileActivity and fills in the text
     * every AI test sends.
     */
    private fun openAiFeedback(): FeedbackAiActivity {
        val profile = Robolectric.buildActivity(FeedbackProfileActivity::class.java).setup().get()
        tap(profile.findViewById(R.id.ivAi))
        val page = started(FeedbackAiActivity::class.java)
        page.findViewById<EditText>(R.id.etInput).setText("识别结果有错字")
        return page
    }

    @Test
    fun aiFeedbackReachesTheServer() {
        val page = openAiFeedback()
        // A picture from the album goes with it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(page.findViewById(R.id.rlImg))
        val album = shadowOf(page).nextStartedActivity
        assertEquals(AlbumActivity::class.java.name, album.component?.className)
        val picture = File(page.cacheDir, "wrong.jpeg")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The album's answer is a RESULT_OK intent whose data list holds this one picture path.
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, Intent().putStringArrayListExtra("data", arrayListOf(picture.path)))
        tap(page.findViewById(R.id.tvSubmit))
        waitUntil("the page to close") { page.isFinishing }
        assertEquals("提交成功", lastToast())
        // single() fails unless exactly one feedback arrived. The file is recorded by its name
        // alone, wrong.jpeg.
        val sent = server.feedback().single()
        val data = sent.getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("aiFeedback", data.get("biz").asString)
        assertEquals("识别结果有错字", data.get("content").asString)
        assertEquals("wrong.jpeg", sent.getAsJsonArray("files").single().asString)
    }

    @Test
    fun aiFeedbackThatFailsToSendKeepsThePageOpen() {
        val page = openAiFeedback()
        // Nothing answers on this port, so the request fails.
        System.setProperty("scanner.server", "http://127.0.0.1:9")
        tap(page.findViewById(R.id.tvSubmit))
        waitUntil("the failure message") { lastToast() == "提交失败" }
        // A failed send must leave the page open for another try.
        assertFalse(page.isFinishing)
    }

    @Test
    fun theUserFeedbackFormComesFromTheFeedbackServer() {
        val profile = Robolectric.buildActivity(FeedbackProfileActivity::class.java).setup().get()
        tap(profile.findViewById(R.id.ivUser))
        val page = started(FeedbackActivity::class.java)
        val url = shadowOf(page.findViewById<WebView>(R.id.web)).lastLoadedUrl
        // The form's URL is the server base, then /feedback.html, with this device's id as
        // device_id.
        assertEquals(server.baseUrl() + "/feedback.html?device_id=" + Api.device().device_id, url)
    }

    @Test
    fun aLowRatingLeadsToFeedbackThatReachesTheServer() {
        // One show a day, no wait between shows.
        server.config().getAsJsonObject("modules").getAsJsonObject("rate_popup").addProperty("show_interval", 0)
        // The changed interval counts only once the client has it, so rate_popup is fetched again
        // before canShow is asked.
        runBlocking { Api.fetchConfig("rate_popup") }
        assertTrue(RateDialog.canShow())
        val host = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        RateDialog().show(host.supportFragmentManager, "")
        // The wait is for llRate itself to be visible, not just for the dialog to be attached.
        waitUntil("the stars") { host.supportFragmentManager.fragments.any { it is RateDialog && it.requireView().findViewById<View>(R.id.llRate).visibility == View.VISIBLE } }
        // Shown once today: the daily limit is reached.
        assertFalse(RateDialog.canShow())
        // Two stars: a touch on the second star of the row.
        val rate = host.supportFragmentManager.fragments.first { it is RateDialog }.requireView()
        val stars = rate.findViewById<ViewGroup>(R.id.llRate)
        val second = shown(rate.findViewById<ImageView>(R.id.iv2))
        // The star's left and top are measured within its parent. Checking that the parent is the
        // row makes x and y valid coordinates for touch events sent to the row.
        assertEquals(stars, second.parent)
        val x = second.left + second.width / 2f
        val y = second.top + second.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down and then an up at the center of the second star, both at time 0 with no
            // modifier keys, make the tap the row handles.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // The pressed drawable on star 2 and the default one on star 3 show a rating of two.
        assertEquals(R.drawable.star_icon_popup_press, shadowOf(second.drawable).createdFromResId)
        assertEquals(R.drawable.star_icon_popup_default, shadowOf(rate.findViewById<ImageView>(R.id.iv3).drawable).createdFromResId)
        waitUntil("the feedback dialog") { host.supportFragmentManager.fragments.any { it is RateNextDialog } }
        // Reaching the feedback dialog has also marked the app as rated.
        assertTrue(AppConfig.hasRated())
        val next = host.supportFragmentManager.fragments.first { it is RateNextDialog }.requireView()
        next.findViewById<EditText>(R.id.etContent).setText("扫描太慢")
        next.findViewById<EditText>(R.id.etPhone).setText("13800000031")
        tap(next.findViewById(R.id.tvSend))
        waitUntil("the feedback") { server.feedback().isNotEmpty() }
        // The low-rating form sends its text as content and the phone number as contact.
        val data = server.feedback().single().getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("扫描太慢", data.get("content").asString)
        assertEquals("13800000031", data.get("contact").asString)
    }

    @Test
    fun aCountingModelRequestReachesTheServerWithItsPicture() {
        val page = Robolectric.buildActivity(ScannerModelApplyActivity::class.java).setup().get()
        tap(page.findViewById(R.id.ivAddImg))
        val album = shadowOf(page).nextStartedActivity
        // The album opened from this page may return up to 9 pictures.
        assertEquals(9, album.getIntExtra(AlbumActivity.key_maxCount, 0))
        val picture = File(page.cacheDir, "screw.jpeg")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, Intent().putStringArrayListExtra("data", arrayListOf(picture.path)))
        page.findViewById<EditText>(R.id.etTypeName).setText("螺丝")
        page.findViewById<EditText>(R.id.etPhone).setText("13800000032")
        tap(page.findViewById(R.id.tvUpload))
        waitUntil("the page to close") { page.isFinishing }
        // The request is recorded under biz modelApply, with the type name as content, the number
        // under phone and the picture's file name.
        val sent = server.feedback().single()
        val data = sent.getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("modelApply", data.get("biz").asString)
        assertEquals("螺丝", data.get("content").asString)
        assertEquals("13800000032", data.get("phone").asString)
        assertEquals("screw.jpeg", sent.getAsJsonArray("files").single().asString)
    }
}
