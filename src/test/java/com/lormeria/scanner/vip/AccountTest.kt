/*
 * Checks the account screen, logout and account destruction against the test server, using the
 * login, waiting, toast and started-screen helpers of ServerTest. The first test logs in by SMS
 * and buys lifetime VIP before reading AccountActivity. The second calls two suspend functions of
 * Api as a Java caller would, through a bare continuation. The third walks through
 * DestroyAccountActivity and DestroyAccountNextActivity using the code the server sent.
 */
package com.lormeria.scanner.vip

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.net.Api
import app.store.UserStore
import com.common.dialog.LogoutDialog
import com.common.ui.activity.DestroyAccountActivity
import com.common.ui.activity.DestroyAccountNextActivity
import com.common.ui.activity.LoginSelectActivity
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import org.robolectric.annotation.Config
import com.lormeria.scanner.ui.activity.AccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The account screen, logout and destroying the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AccountTest : ServerTest() {

    @Test
    fun accountShowsTheLifetimeVipAndLogoutClearsTheLogin() {
        smsLogin("13800000021")
        // The order is created and marked paid blocking, so the account page already reads a paid
        // lifetime VIP when it loads.
        runBlocking { assertTrue(server.markPaid(Api.createOrder("alipay", "vip_lifetime_prime_price").orderId)) }
        val page = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        waitUntil("the account info") { page.findViewById<View>(R.id.llInfo).visibility == View.VISIBLE }
        assertEquals(UserStore.getUserId(), page.findViewById<TextView>(R.id.tvAccountName).text.toString())
        assertEquals("终身会员", page.findViewById<TextView>(R.id.tvVipDate).text.toString())
        assertEquals("已绑定", page.findViewById<TextView>(R.id.tvPhoneBind).text.toString())
        // Each of the three fields must also lie on screen, not only hold the right text.
        listOf(R.id.tvAccountName, R.id.tvVipDate, R.id.tvPhoneBind).forEach { shown(page.findViewById<View>(it)) }

        tap(page.findViewById(R.id.tvLogout))
        waitUntil("the logout dialog") { page.supportFragmentManager.fragments.any { it is LogoutDialog } }
        tap(page.supportFragmentManager.fragments.first { it is LogoutDialog }.requireView().findViewById(R.id.tv_confirm))
        waitUntil("the page to close") { page.isFinishing }
        // Logout clears both the login flag and the stored phone, which becomes an empty string.
        assertFalse(UserStore.isLogin())
        assertEquals("", UserStore.getUserPhone())
    }

    /**
     * The account screen hears the fetch and the logout only through resumeWith: called as Java
     * calls them, neither returns its answer directly, even when it comes at once.
     */
    @Test
    fun javaCallersHearEachAnswerThroughTheContinuation() {
        // With no server behind this address, each call ends in a failed request, which is the
        // path where an answer could come at once.
        System.setProperty("scanner.server", "http://127.0.0.1:1")
        val calls: List<suspend () -> Boolean> = listOf(Api::fetchAccountInfo, Api::logout)
        // 100 rounds of both calls, 200 in all, so a call that returns directly only some of the
        // time is still caught.
        repeat(100) {
            for (call in calls) {
                val answered = CountDownLatch(1)
                // startCoroutineUninterceptedOrReturn runs the call on this thread and returns its
                // value directly if it never suspends. COROUTINE_SUSPENDED means the answer
                // arrives only through the continuation, which counts down the latch.
                val returned = call.startCoroutineUninterceptedOrReturn(Continuation(EmptyCoroutineContext) { answered.countDown() })
                assertSame(COROUTINE_SUSPENDED, returned)
                assertTrue(answered.await(5, TimeUnit.SECONDS))
            }
        }
    }

    @Test
    fun destroyingTheAccountWithTheSmsCodeLogsOut() {
        smsLogin("13800000022")
        val first = Robolectric.buildActivity(DestroyAccountActivity::class.java).setup().get()
        // One second of looper time lets anything the screen posts on opening run before the
        // check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opening the screen starts nothing: the next step waits for the tap.
        assertNull(shadowOf(app).nextStartedActivity)
        tap(first.findViewById(R.id.tv_next))
        waitUntil("the press") { shadowOf(app).peekNextStartedActivity() != null }
        val next = started(DestroyAccountNextActivity::class.java)
        // The phone 13800000022 is shown with its middle four digits masked: 138, then ****, then
        // 0022.
        assertEquals("138****0022", next.findViewById<TextView>(R.id.tv_phone).text.toString())
        tap(next.findViewById(R.id.tv_send_code))
        waitUntil("the destroy code") { lastToast() == "验证码发送成功" }
        // Once a code is sent, the send button stays disabled.
        assertFalse(next.findViewById<View>(R.id.tv_send_code).isEnabled)
        next.findViewById<EditText>(R.id.et_input).setText(server.lastSmsCode("13800000022"))
        tap(next.findViewById(R.id.tv_confirm))
        waitUntil("the destroy") { lastToast() == "销毁成功" }
        assertFalse(UserStore.isLogin())
        // The login choice screen must be the next screen started.
        started(LoginSelectActivity::class.java)
    }
}
