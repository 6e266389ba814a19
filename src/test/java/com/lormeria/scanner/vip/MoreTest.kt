/*
 * Tests screens that talk to the in-process test server or react to app broadcasts. They cover the
 * ID-card check that unlocks AI writing for a parent account, ad removal by uploading a picked
 * screenshot, copying the contact address, the privacy page's URL, the upgrade offer after a
 * purchase, the prices on VipActivity, and a finished conversion. PickedImage is a content
 * provider that one test registers to answer the gallery pick with a file of the test's choosing.
 * The broadcast tests open ContactActivity only as the screen that is up when the broadcast
 * arrives, then poll its fragment manager for the dialog.
 */
package com.lormeria.scanner.vip

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.net.Api
import app.store.AppConfig
import app.store.UserStore
import app.util.FileStore
import app.util.JsonUtil
import app.util.Util
import com.common.dialog.ConvertSuccDialog
import com.common.dialog.UpgradeVip2Dialog
import com.common.ui.activity.ContactActivity
import com.common.ui.activity.WebViewActivity
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.IdCardVerifyActivity
import com.lormeria.scanner.ui.activity.RemoveAdActivity
import com.lormeria.scanner.ui.activity.VipActivity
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
import java.io.File

/** ID-card check, remove ads, contact, agreements, the upgrade offer, the other VIP page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class MoreTest : ServerTest() {

    @Test
    fun theIdCardCheckRefusesAWrongNumberAndPassesARightOne() {
        // Logs in as a device first, so requests carry a session. With parent set, AI writing
        // stays locked until the check passes.
        runBlocking { Api.deviceLogin() }
        AppConfig.parent = true
        assertFalse(AppConfig.canUseAiWrite())
        val page = Robolectric.buildActivity(IdCardVerifyActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.etName).setText("张三")
        page.findViewById<EditText>(R.id.etId).setText("110105199003071230")
        // This number is refused: the failure toast shows and the page stays open.
        tap(page.findViewById(R.id.tvConfirm))
        waitUntil("the refusal") { lastToast() == "认证失败" }
        assertFalse(page.isFinishing)
        // Differs from the refused number only in its last digit. This one passes, so the page
        // closes with RESULT_OK and a true verify extra, and AI writing becomes available.
        page.findViewById<EditText>(R.id.etId).setText("110105199003071239")
        tap(page.findViewById(R.id.tvConfirm))
        waitUntil("the page to close") { page.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(shadowOf(page).resultIntent.getBooleanExtra("verify", false))
        assertTrue(AppConfig.canUseAiWrite())
    }

    /** The gallery's answer to the pick: one image file. */
    class PickedImage : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query, whatever its projection or selection, with one row whose DATA
         * column holds path; the other operations change nothing.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(path)) }
        override fun getType(uri: Uri): String = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            /**
             * Set by the test before the pick result is delivered, because query reads it at that
             * moment.
             */
            var path = ""
        }
    }

    @Test
    fun uploadingTheRatingScreenshotRemovesAds() {
        // The content is three bytes, since the test checks only that a file by this name is
        // uploaded.
        val shot = File(app.cacheDir, "rated.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        PickedImage.path = shot.path
        // Registers the provider under the authority used in the result URI below, so the page's
        // lookup of that URI reaches PickedImage.
        Robolectric.setupContentProvider(PickedImage::class.java, "picked.images")
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val page = Robolectric.buildActivity(RemoveAdActivity::class.java).setup().get()
        tap(page.findViewById(R.id.ivAddImg))
        // Takes the intent the tap started; it must be a pick request.
        val pick = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Delivers the gallery's answer straight to the page, as if the user had chosen this
        // image.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked.images/1")))
        tap(page.findViewById(R.id.tvConfirm))
        waitUntil("the page to close") { page.isFinishing }
        assertTrue(AppConfig.isAdRemoved())
        // Exactly one upload is expected, and its urls object is keyed by the file name.
        assertTrue(server.uploads().single().getAsJsonObject("urls").has("rated.png"))
    }

    @Test
    fun contactCopiesTheAddress() {
        val page = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        tap(page.findViewById(R.id.tv_copy))
        // The non-null assertion fails the test if the tap put nothing on the clipboard.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("contact@mail.example", clip.getItemAt(0).text.toString())
    }

    @Test
    fun theAgreementsOpenFromTheReplacementServer() {
        Util.openPrivacy()
        val page = started(WebViewActivity::class.java)
        // The URL is built on the test server's base URL because the host setting points there.
        assertEquals(server.baseUrl() + "/app/privacy.html", shadowOf(page.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun theUpgradeOfferAfterAPurchaseShowsOnTheOpenScreen() {
        runBlocking {
            Api.deviceLogin()
            Api.loadProducts()
        }
        // A purchase of the monthly discount plan made just now is what the upgrade offer follows.
        UserStore.setLastBuyTimeLocal(System.currentTimeMillis())
        UserStore.lastBuyCode = "vip_monthly_discount_price"
        val page = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // The broadcast carries the upgrade list loaded above, as JSON.
        app.sendBroadcast(Intent("upgradeAction").putExtra("upgradeListData", JsonUtil.toJson(Api.upgradeList)))
        waitUntil("the offer") { page.supportFragmentManager.fragments.any { it is UpgradeVip2Dialog && it.isAdded } }
        // The second upgrade is chosen by a tap on its row and bought (unpaid).
        val offer = page.supportFragmentManager.fragments.first { it is UpgradeVip2Dialog }.requireView()
        tap(offer.findViewById(R.id.rl2))
        tap(offer.findViewById(R.id.rlAli))
        tap(offer.findViewById(R.id.ivBuy))
        waitUntil("the order") { server.orders().isNotEmpty() }
        // Index one is the second upgrade, the row tapped above.
        assertEquals(Api.upgradeList[1].code, server.orders().single().get("product_code").asString)
    }

    @Test
    fun theOtherVipPageShowsTheTopCouponAndThePeriodPrice() {
        runBlocking { Api.deviceLogin() }
        val page = Robolectric.buildActivity(VipActivity::class.java).setup().get()
        // Prices arrive from the server, so the text stays empty until then.
        waitUntil("the prices") { page.findViewById<TextView>(R.id.tvTopPrice).text.isNotEmpty() }
        // Inside the discount window: the first discount gives the coupon, the second the period price.
        assertEquals("¥10", page.findViewById<TextView>(R.id.tvTopPrice).text.toString())
        assertEquals("88", page.findViewById<TextView>(R.id.tvPeriodPrice).text.toString())
        // Three price rows must be laid out.
        assertEquals(3, page.findViewById<LinearLayout>(R.id.llPriceContain).childCount)
    }

    @Test
    fun aFinishedConversionIsOfferedOnTheOpenScreenAndKept() {
        AppConfig.hasConverted = true
        val done = File(app.cacheDir, "out.docx").apply { writeText("doc") }
        val page = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // Names the result file and points at the converted file in the cache.
        app.sendBroadcast(Intent("actionConvertSucc").putExtra("fileName", "图片转Word_1.docx").putExtra("filePath", done.path))
        waitUntil("the result dialog") { page.supportFragmentManager.fragments.any { it is ConvertSuccDialog } }
        // The file is kept under the broadcast's name in the save directory, not only shown in the
        // dialog.
        assertTrue(File(FileStore.getSaveDir(), "图片转Word_1.docx").isFile)
    }
}
