/*
 * Drives the login screens against the in-process test server: phone login by SMS code, refusal of
 * a wrong code, WeChat login after the agreement tip, and a request sent to another host.
 * openPhoneLogin is the shared path for the SMS tests. It goes from the login choice, with the
 * agreement ticked, to the phone page once the code has been sent. The code the server recorded is
 * then typed back in. Screens are built with the base class's started from the intents the app
 * asked for, and replies are awaited with waitUntil on the main looper.
 */
package com.lormeria.scanner.vip

import android.view.View
import android.widget.EditText
import app.net.Api
import app.net.OkHttpUtil
import app.store.UserStore
import app.util.LoginUtil
import com.alicom.fusion.auth.AlicomFusionAuthActivity
import com.common.dialog.LoginTipDialog
import com.common.ui.activity.LoginSelectActivity
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import org.robolectric.annotation.Config
import com.lormeria.scanner.wxapi.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking

/** The login screens, phone (SMS through the server) and WeChat (stand-in). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class LoginTest : ServerTest() {

    /** The login choice with the agreement ticked, then phone login: the fusion-auth page with the app's layout. */
    private fun openPhoneLogin(phone: String): AlicomFusionAuthActivity {
        // Asks for the login choice; started then checks that its intent is the next one the app
        // started and builds it.
        LoginUtil.login()
        val select = started(LoginSelectActivity::class.java)
        tap(select.findViewById(R.id.ll_agree))
        tap(select.findViewById(R.id.rl_phone_login))
        assertTrue(select.isFinishing)
        val page = started(AlicomFusionAuthActivity::class.java)
        page.findViewById<EditText>(R.id.et_phone).setText(phone)
        // Cleared first, so a code-sent toast from an earlier round of the repeated test cannot
        // satisfy the wait below.
        ShadowToast.reset()
        page.findViewById<View>(R.id.tv_code).performClick()
        waitUntil("the SMS code") { lastToast() == app.getString(R.string.codeSent) }
        return page
    }

    @Test
    fun smsLoginWithTheCodeTheServerSentLogsIn() {
        // Twice within minutes, as after a logout: each time a new code is sent.
        repeat(2) {
            runBlocking { Api.logout() }
            val page = openPhoneLogin("13800000011")
            // Only the code is typed and no button is tapped, so the page must act on the text
            // itself.
            page.findViewById<EditText>(R.id.et_code_temp).setText(server.lastSmsCode("13800000011"))
            waitUntil("login") { UserStore.isLogin() }
            waitUntil("the page to close") { page.isFinishing }
            assertEquals("13800000011", UserStore.getUserPhone())
        }
        // At least one of the two logins must have sent the loginSucc broadcast.
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "loginSucc" })
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        val page = openPhoneLogin("13800000012")
        // The phone input gives way to the four code boxes.
        assertEquals(View.GONE, page.findViewById<View>(R.id.ll_input_phone).visibility)
        tap(page.findViewById(R.id.ll_number_contain))
        shown(page.findViewById<View>(R.id.tv_number4))
        // Adds one to every digit modulo ten, so each digit differs from the sent one: 1239
        // becomes 2340.
        val wrong = server.lastSmsCode("13800000012").map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        page.findViewById<EditText>(R.id.et_code_temp).setText(wrong)
        waitUntil("the refusal") { lastToast() == app.getString(R.string.invalidCode) }
        assertFalse(UserStore.isLogin())
        // The refusal leaves the user logged out and the page open for another try.
        assertFalse(page.isFinishing)
    }

    @Test
    fun weChatLoginAfterAgreeingInTheTipLogsIn() {
        LoginUtil.login()
        val select = started(LoginSelectActivity::class.java)
        tap(select.findViewById(R.id.rl_wx_login))
        // WeChat login without the agreement ticked first shows the tip dialog, which is found by
        // polling the choice screen's fragments.
        waitUntil("the agreement tip") { select.supportFragmentManager.fragments.any { it is LoginTipDialog } }
        val tip = select.supportFragmentManager.fragments.first { it is LoginTipDialog } as LoginTipDialog
        tap(tip.requireView().findViewById(R.id.tv_agree))
        // Agreeing makes the app start the WeChat entry screen, and building that screen completes
        // the login.
        started(WXEntryActivity::class.java)
        waitUntil("login") { UserStore.isLogin() }
        waitUntil("the choice to close") { select.isFinishing }
        assertTrue(UserStore.getUserId().isNotEmpty())
    }

    @Test
    fun anotherHostNeitherGetsNorSetsTheSession() {
        smsLogin("13800000014")
        val session = UserStore.getSession()
        // Sent with the SMS session in place to a host other than the test server. The reply must
        // not carry the user's phone, and the stored session must not change.
        val reply = OkHttpUtil.postJson("https://elsewhere.test/api/v1/login/device", "{}")
        assertFalse(reply.contains("13800000014"))
        assertEquals(session, UserStore.getSession())
    }
}
