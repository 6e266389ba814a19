/*
 * Exercises the AI writing flow against a LocalServer started for each test. openForm fills the
 * first template through AiWriteSelectActivity and AiWriteGenerateActivity, and writeAbout follows
 * the resulting intent to AiWriteResultActivity. answered then polls HistoryDao for the session's
 * rows until the last answer equals ChatApi.solveResult and is shown on screen. The tests cover
 * the saved question and answer, a follow-up that carries the earlier turns, and the limit path
 * that blurs the answer and opens the VIP screen.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.net.Api
import app.store.UserStore
import chat.data.HistoryDao
import com.lormeria.scanner.OnScreen
import com.lormeria.scanner.R
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import com.garvevel.ai.homework.helper.math.net.api.Api as ChatApi

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AiWriteTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        // The server's base URL goes into scanner.server before any call. The device login and the
        // limit config are then fetched blocking, so each test starts logged in with the limits
        // already loaded.
        server = LocalServer.start(0)
        System.setProperty("scanner.server", server.baseUrl())
        ChatApi.clearSolveCallback()
        runBlocking {
            Api.deviceLogin()
            Api.fetchConfig("limit")
        }
    }

    @After
    fun tearDown() {
        // userStop is raised, the server stopped and the property removed, so a later test finds
        // no leftover URL.
        ChatApi.userStop = true
        server.stop()
        System.clearProperty("scanner.server")
    }

    @Test
    fun filledTemplateGivesAnAnswerBuiltFromThePromptSavedUnderItsSession() {
        val result = writeAbout("我的家乡")
        val session = result.intent.getStringExtra("session")!!

        // Two rows: the question as typed, then its answer. The answer must name the topic and
        // contain 300字 from the template.
        val rows = answered(result, session, 2)
        assertTrue(rows[0].isQuestion)
        assertEquals("我的家乡", rows[0].msg)
        val answer = rows[1].msg
        assertTrue(answer, answer.contains("我的家乡") && answer.contains("300字"))
        assertEquals(View.VISIBLE, lastAnswer(result)!!.findViewById<View>(R.id.llContentOut).visibility)
    }

    @Test
    fun followUpIsAnsweredWithTheEarlierTurns() {
        val result = writeAbout("难忘的一天")
        val session = result.intent.getStringExtra("session")!!
        val first = answered(result, session, 2)[1].msg

        result.findViewById<EditText>(R.id.etInput).setText("更简洁一些")
        tap(result.findViewById(R.id.ivSend))

        // The follow-up adds rows 3 and 4. Its answer must hold the new request and the first
        // topic, and end with the first answer, which shows the earlier turns went into the
        // request.
        val rows = answered(result, session, 4)
        assertEquals("更简洁一些", rows[2].msg)
        val answer = rows[3].msg
        assertTrue(answer, answer.contains("更简洁一些") && answer.contains("难忘的一天") && answer.endsWith(first))
    }

    @Test
    fun nonVipPastTheLimitSeesTheBlurThenTheVipScreen() {
        // A trial usage count of 2 for chat_write_deepseek_r1 puts this non-VIP user past the
        // limit before anything is written.
        server.setUsage(UserStore.getUserId(), "chat_write_deepseek_r1", "trial", 2)
        val result = writeAbout("我的家乡")
        val answer = waitFor("the blurred answer") {
            lastAnswer(result)?.takeIf { it.findViewById<View>(R.id.rlBlur).visibility == View.VISIBLE }
        }
        assertEquals(View.GONE, answer.findViewById<View>(R.id.llContentOut).visibility)

        tap(answer.findViewById(R.id.rlSubscribe))
        assertEquals(VIP_SCREEN, nextStarted()?.component?.className)

        // The blurred answer keeps coming in; the wait lasts until its bottom actions show, before
        // the next request is made.
        waitFor("the end of the answer") { done(result).takeIf { it } }
        // The next request is refused by the server (103001): the VIP screen, no answer screen.
        val generate = openForm("我的家乡")
        waitFor("the VIP screen") { nextStarted()?.takeIf { it.component?.className == VIP_SCREEN } }
        assertNull(shadowOf(generate).peekNextStartedActivity())
    }

    private fun writeAbout(topic: String): AiWriteResultActivity {
        val generate = openForm(topic)
        // nextStartedActivity consumes the intent, so waitFor returns it on the first poll where
        // it is non-null.
        val next = waitFor("the answer screen") { shadowOf(generate).nextStartedActivity }
        assertEquals(AiWriteResultActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(AiWriteResultActivity::class.java, next).setup().visible().get()
    }

    /** From the entry screen: the first template (作文), its main input filled, Next pressed. */
    private fun openForm(topic: String): AiWriteGenerateActivity {
        val select = Robolectric.buildActivity(AiWriteSelectActivity::class.java).setup().visible().get()
        val funcs = select.findViewById<ViewGroup>(R.id.llFunc)
        // The template row appears only after its data loads, so its first child is awaited before
        // the tap.
        tap(waitFor("the templates") { funcs.getChildAt(0) }.findViewById(R.id.ivLeft))
        val form = shadowOf(select).nextStartedActivity
        val generate = Robolectric.buildActivity(AiWriteGenerateActivity::class.java, form).setup().visible().get()
        generate.findViewById<EditText>(R.id.etMainInput).setText(topic)
        tap(generate.findViewById(R.id.tvNext))
        return generate
    }

    /** Waits for the session's rows to be `count` with the last answer complete and shown as saved. */
    private fun answered(result: AiWriteResultActivity, session: String, count: Int) = waitFor("answer $count") {
        // takeIf gives null until every check passes, which keeps waitFor polling. The shown text
        // must be the saved message followed by " (AI生成)".
        HistoryDao.getBySession(session).takeIf { rows ->
            rows.size == count && rows.last().msg == ChatApi.solveResult && done(result) &&
                lastAnswer(result)!!.findViewById<TextView>(R.id.tvShowContent).text.toString() == rows.last().msg + " (AI生成)"
        }
    }

    /** The newest answer is complete: its bottom actions show. */
    private fun done(result: AiWriteResultActivity): Boolean =
        lastAnswer(result)?.findViewById<View>(R.id.llBottomFunc)?.visibility == View.VISIBLE

    private fun lastAnswer(result: AiWriteResultActivity): View? {
        val list = result.findViewById<ViewGroup>(R.id.llMsgContent)
        // Walks the message list from the last child back and takes the first view that has
        // tvShowContent, the newest answer. It returns null while no answer is listed.
        return (list.childCount - 1 downTo 0).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tvShowContent) != null }
    }

    /** Taps a view after checking that it is shown with a size inside the phone's 1080x2340 screen. */
    private fun tap(view: View) {
        // 100 ms before the tap lets pending layout run; 300 ms after lets whatever the click
        // posts take place.
        idle(100)
        OnScreen.tap(view)
        idle(300)
    }

    /**
     * Read from the application's shadow, so a start from any activity is seen.
     */
    private fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (its clock too) until value() gives non-null; IO work needs real time. */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            idle(200)
            value()?.let { return it }
            Thread.sleep(10)
        }
        // fail always throws, but Kotlin types it as returning Unit, so the throw is what lets the
        // function end with its T result type.
        fail("timed out waiting for $what")
        throw AssertionError()
    }

    companion object {
        const val VIP_SCREEN = "com.lormeria.scanner.ui.activity.VipActivityOld2"
    }
}
