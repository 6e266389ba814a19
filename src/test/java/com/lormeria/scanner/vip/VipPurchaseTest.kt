/*
 * Follows a VIP purchase from BuyUtil.buy through the price page, order creation and payment to
 * the order query, with a device login before every test. Without a test payer the Alipay step
 * fails, so three tests check that orders stay pending and the user stays unpaid. The fourth sets
 * PayTask.testPayer to mark the order paid on the server, and the order query then makes the user
 * VIP. openVipPage is the shared start: it waits for the three price rows and checks that each is
 * shown on the phone-sized screen.
 */
package com.lormeria.scanner.vip

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.net.Api
import app.scanner.files.BuyUtil
import app.store.UserStore
import com.alipay.sdk.app.PayTask
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.MainActivity
import com.lormeria.scanner.ui.activity.VipActivityOld2
import com.lormeria.scanner.ui.activity.VipFirstActivityOld
import com.lormeria.scanner.ui.dialog.DiscountDialog3
import com.lormeria.scanner.ui.fragment.main.MeFragment
import com.lormeria.scanner.wxapi.WXPayEntryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** BuyUtil.buy -> VipActivityOld2 -> order -> pay (stand-ins) -> order query, on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class VipPurchaseTest : ServerTest() {

    @Before
    fun deviceLogin() = runBlocking { Api.deviceLogin() }

    private fun openVipPage(): VipActivityOld2 {
        // Asks for the VIP page; started checks the intent and builds the page.
        BuyUtil.buy("设置")
        val page = started(VipActivityOld2::class.java)
        waitUntil("the prices") { page.findViewById<LinearLayout>(R.id.llPriceContain).childCount == 3 }
        page.findViewById<LinearLayout>(R.id.llPriceContain).children.forEach { shown(it) }
        return page
    }

    @Test
    fun payingWithTheStandInsLeavesTheUserUnpaid() {
        val page = openVipPage()
        tap(page.findViewById(R.id.rlBuy))
        // Alipay is selected at first, and with no test payer set it ends in the pay_fail toast.
        waitUntil("the Alipay failure") { lastToast() == app.getString(R.string.pay_fail) }
        tap(page.findViewById(R.id.rlWx))
        tap(page.findViewById(R.id.rlBuy))
        // peek leaves the intent in place for started to take next.
        waitUntil("the WeChat payment") { shadowOf(app).peekNextStartedActivity() != null }
        started(WXPayEntryActivity::class.java)
        waitUntil("the WeChat failure") { shadowOf(app).broadcastIntents.any { it.action == "wxPayErr" } }
        // One order per attempt, in the order tried, and both are still pending on the server.
        assertEquals(listOf("alipay", "wechat"), server.orders().map { it.get("method").asString })
        assertTrue(server.orders().all { it.get("status").asString == "pending" })
        // The user-info sync succeeds, yet the user is still not VIP.
        assertTrue(runBlocking { Api.syncUserInfo() })
        assertFalse(UserStore.isVip())
        assertFalse(page.isFinishing)
    }

    @Test
    fun anOrderTheTestPaysMakesTheUserVipAfterTheOrderQuery() {
        // Pulls the trade number out of the order string, so a=1&out_trade_no=T42&b=2 gives T42.
        // It then marks that order paid on the server and answers 9000, which the app reports as a
        // successful payment.
        PayTask.testPayer = PayTask.Payer { info ->
            assertTrue(server.markPaid(Regex("out_trade_no=([^&]+)").find(info)!!.groupValues[1]))
            "9000"
        }
        val page = openVipPage()
        tap(page.findViewById(R.id.rlBuy))
        // VIP arrives only after the order query sees the paid order.
        waitUntil("VIP") { UserStore.isVip() }
        waitUntil("the page to close") { page.isFinishing }
        assertEquals(app.getString(R.string.pay_succ), lastToast())
        assertEquals("vip_monthly_discount_price", UserStore.getLastBuyCode())
        // The order query then offers the upgrades of the monthly plan.
        waitUntil("the upgrade offer") { shadowOf(app).broadcastIntents.any { it.action == "upgradeAction" } }

        // Offline the me tab still opens for the paid user, though the last purchase's code is then empty.
        System.setProperty("scanner.server", "http://127.0.0.1:1")
        // With the host setting pointed away from the test server, the me tab must still hide the
        // not-VIP row, using the VIP state stored above. The base class clears the setting after
        // the test.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        main.findViewById<View>(R.id.rlMe).performClick()
        waitUntil("the me tab") { main.mContent is MeFragment }
        assertEquals(View.GONE, main.findViewById<View>(R.id.rlNotVip).visibility)
    }

    @Test
    fun closingThePageOffersTheRetentionPriceWhichStaysUnpaidToo() {
        // The trial_popup config is fetched before the page opens, so it is in place when the
        // close button is tapped.
        runBlocking { Api.fetchConfig("trial_popup") }
        val page = openVipPage()
        tap(page.findViewById(R.id.ivClose))
        waitUntil("the retention offer") { page.supportFragmentManager.fragments.any { it is DiscountDialog3 } }
        // Closing shows the offer instead of closing the page.
        assertFalse(page.isFinishing)
        val offer = page.supportFragmentManager.fragments.first { it is DiscountDialog3 }.requireView()
        tap(offer.findViewById(R.id.ivBuy))
        waitUntil("the Alipay failure") { lastToast() == app.getString(R.string.pay_fail) }
        // Buying from the offer creates a single order for the retention product.
        assertEquals("vip_yearly_retrieve_price", server.orders().single().get("product_code").asString)
        assertFalse(UserStore.isVip())
        tap(offer.findViewById(R.id.ivClose))
        // Closing the offer then closes the page too.
        waitUntil("the page to close") { page.isFinishing }
    }

    @Test
    fun theStartOfferSellsItsDiscountUnpaid() {
        // Built directly rather than through BuyUtil; the offer text comes from the server.
        val page = Robolectric.buildActivity(VipFirstActivityOld::class.java).setup().get()
        waitUntil("the offer") { page.findViewById<TextView>(R.id.tvDiscountPrice).text.isNotEmpty() }
        shown(page.findViewById<View>(R.id.tvDiscountPrice))
        tap(page.findViewById(R.id.llAli))
        tap(page.findViewById(R.id.rlBuy))
        waitUntil("the Alipay failure") { lastToast() == app.getString(R.string.pay_fail) }
        // The start offer orders the monthly discount product.
        assertEquals("vip_monthly_discount_price", server.orders().single().get("product_code").asString)
        assertFalse(UserStore.isVip())
    }
}
