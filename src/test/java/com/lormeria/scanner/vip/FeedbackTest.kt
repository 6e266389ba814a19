package com.lormeria.scanner.vip

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import app.net.Api
import app.store.AppConfig
import com.common.ui.activity.ContactActivity
import com.common.ui.activity.FeedbackActivity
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
import java.io.File

/** J08: feedback (AI form, web form), the rate prompt and its feedback. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : ServerTest() {

    private fun openAiFeedback(): FeedbackAiActivity {
        val profile = Robolectric.buildActivity(FeedbackProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ivAi).performClick()
        val page = started(FeedbackAiActivity::class.java)
        page.findViewById<EditText>(R.id.etInput).setText("识别结果有错字")
        return page
    }

    @Test
    fun aiFeedbackReachesTheServer() {
        val page = openAiFeedback()
        page.findViewById<View>(R.id.tvSubmit).performClick()
        waitUntil("the page to close") { page.isFinishing }
        assertEquals("提交成功", lastToast())
        val data = server.feedback().single().getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("aiFeedback", data.get("biz").asString)
        assertEquals("识别结果有错字", data.get("content").asString)
    }

    @Test
    fun theUserFeedbackFormComesFromTheFeedbackServer() {
        val profile = Robolectric.buildActivity(FeedbackProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.ivUser).performClick()
        val page = started(FeedbackActivity::class.java)
        val url = shadowOf(page.findViewById<WebView>(R.id.web)).lastLoadedUrl
        assertEquals(server.baseUrl() + "/feedback.html?device_id=" + Api.device().device_id, url)
    }

    @Test
    fun aLowRatingLeadsToFeedbackThatReachesTheServer() {
        // One show a day, no wait between shows.
        server.config().getAsJsonObject("modules").getAsJsonObject("rate_popup").addProperty("show_interval", 0)
        runBlocking { Api.fetchConfig("rate_popup") }
        assertTrue(RateDialog.canShow())
        val host = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        RateDialog().show(host.supportFragmentManager, "")
        waitUntil("the stars") { host.supportFragmentManager.fragments.any { it is RateDialog && it.requireView().findViewById<View>(R.id.llRate).visibility == View.VISIBLE } }
        // Shown once today: the daily limit is reached.
        assertFalse(RateDialog.canShow())
        val stars = host.supportFragmentManager.fragments.first { it is RateDialog }.requireView().findViewById<View>(R.id.llRate)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        }
        waitUntil("the feedback dialog") { host.supportFragmentManager.fragments.any { it is RateNextDialog } }
        assertTrue(AppConfig.hasRated())
        val next = host.supportFragmentManager.fragments.first { it is RateNextDialog }.requireView()
        next.findViewById<EditText>(R.id.etContent).setText("扫描太慢")
        next.findViewById<EditText>(R.id.etPhone).setText("13800000031")
        next.findViewById<View>(R.id.tvSend).performClick()
        waitUntil("the feedback") { server.feedback().isNotEmpty() }
        val data = server.feedback().single().getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("扫描太慢", data.get("content").asString)
        assertEquals("13800000031", data.get("contact").asString)
    }

    @Test
    fun aCountingModelRequestReachesTheServerWithItsPicture() {
        val page = Robolectric.buildActivity(ScannerModelApplyActivity::class.java).setup().get()
        page.findViewById<View>(R.id.ivAddImg).performClick()
        val album = shadowOf(page).nextStartedActivity
        assertEquals(9, album.getIntExtra(AlbumActivity.key_maxCount, 0))
        val picture = File(page.cacheDir, "screw.jpeg")
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, Intent().putStringArrayListExtra("data", arrayListOf(picture.path)))
        page.findViewById<EditText>(R.id.etTypeName).setText("螺丝")
        page.findViewById<EditText>(R.id.etPhone).setText("13800000032")
        page.findViewById<View>(R.id.tvUpload).performClick()
        waitUntil("the page to close") { page.isFinishing }
        val sent = server.feedback().single()
        val data = sent.getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("modelApply", data.get("biz").asString)
        assertEquals("螺丝", data.get("content").asString)
        assertEquals("13800000032", data.get("phone").asString)
        assertEquals("screw.jpeg", sent.getAsJsonArray("files").single().asString)
    }
}
