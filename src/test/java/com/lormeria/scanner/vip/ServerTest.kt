package com.lormeria.scanner.vip

import android.app.Activity
import android.os.Looper
import com.alipay.sdk.app.PayTask
import com.lormeria.scanner.App
import localserver.LocalServer
import org.junit.After
import app.net.Api
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A test against the replacement server started in-process, with the host setting pointed at it. */
abstract class ServerTest {
    lateinit var server: LocalServer
    val app: App get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun startServer() {
        server = LocalServer.start(0)
        System.setProperty("scanner.server", server.baseUrl())
    }

    @After
    fun stopServer() {
        PayTask.testPayer = null
        System.clearProperty("scanner.server")
        server.stop()
    }

    /**
     * Runs the main looper (its clock moving on, so press animations end) until the condition
     * holds; the network work runs on its own threads.
     */
    fun waitUntil(what: String, millis: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what (last toast: ${lastToast()})")
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** Logs in by SMS through the Api, as the login screens do. */
    fun smsLogin(phone: String) = runBlocking {
        Api.deviceLogin()
        assertTrue(Api.sendCode(phone))
        assertTrue(Api.login(phone, server.lastSmsCode(phone)))
    }

    /** Builds the activity the app asked to start last, after checking it is the expected one. */
    fun <T : Activity> started(type: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent?.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
