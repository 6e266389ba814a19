/*
 * Runs the homework solving screens end to end under Robolectric at a 1080x2340 phone size,
 * against the local server that ServerTest provides as server. setUp gives every test an empty
 * history store, a device login and a fresh limit config. The screens are built with
 * Robolectric.buildActivity and moved on by tapping views and running the main looper. waitFor is
 * the shared loop that keeps the looper running while answers stream in on other threads.
 * answered, lastAnswerOrNull and texts read the conversation back from llMsgContent and
 * HistoryDao, so each test can compare what is shown with what is stored.
 */
package com.lormeria.scanner.homework

import android.content.Context
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.Api
import app.net.ApiConfigTask
import app.store.AppConfig
import app.store.UserStore
import chat.data.ConfigStore
import chat.data.HistoryDao
import com.garvevel.ai.homework.helper.math.ui.activity.HistoryActivity
import com.garvevel.ai.homework.helper.math.ui.activity.InputActivity
import com.garvevel.ai.homework.helper.math.ui.activity.MainActivity
import com.garvevel.ai.homework.helper.math.ui.activity.ScaleCropActivity
import com.google.gson.JsonObject
import com.lormeria.scanner.OnScreen
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.PhotoSolveSelectActivity
import com.lormeria.scanner.vip.ServerTest
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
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
import java.time.Duration
import com.garvevel.ai.homework.helper.math.net.api.Api as ChatApi

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeworkTest : ServerTest() {

    @Before
    fun setUp() {
        // The solve callback is held on ChatApi itself rather than on a test instance, so it is
        // cleared before each test starts.
        ChatApi.clearSolveCallback()
        // The history store outlives a test in this JVM.
        HistoryDao.getAll().forEach { HistoryDao.delete(it[0].session) }
        // Login runs before the config fetch; the "limit" module fetched here is the one the quota
        // tests later edit and fetch again.
        runBlocking {
            Api.deviceLogin()
            Api.fetchConfig("limit")
        }
    }

    @After
    fun tearDown() {
        // Sets ChatApi's userStop flag when each test ends, whether it passed or failed.
        ChatApi.userStop = true
    }

    @Test
    fun photoOfAQuestionIsAnsweredWithStepsKeptInTheHistoryAndReopened() {
        runBlocking { ApiConfigTask.fetch() }
        // The question is written where the tip frame crops the photo (0.3 to 0.5 of its height);
        // division as "/": the OCR's tesseract data has no ÷ sign.
        val photo = File.createTempFile("question", ".png")
        // drawText's y is the baseline: 970 of 2340 is about 0.41 of the height, inside the band
        // from 0.3 to 0.5 that the crop keeps.
        val page = android.graphics.Bitmap.createBitmap(1080, 2340, android.graphics.Bitmap.Config.ARGB_8888)
        page.eraseColor(android.graphics.Color.WHITE)
        android.graphics.Canvas(page).drawText("48 / 6 + 7 = ?", 160f, 970f, android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply { textSize = 90f })
        photo.outputStream().use { page.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The drawn page reaches the camera screen through this property, and it is cleared right
        // after solvePhoto so that no later test gets the same picture.
        System.setProperty(com.otaliastudios.cameraview.CameraView.SETTING, photo.path)
        val input = solvePhoto()
        System.clearProperty(com.otaliastudios.cameraview.CameraView.SETTING)
        // The session extra of the started InputActivity is the key of its rows in HistoryDao.
        val session = input.intent.getStringExtra("session")!!
        val rows = answered(input, session)
        val question = rows[0]
        assertTrue(question.isQuestion)
        // The question row must keep the URL the upload server returned for the first upload,
        // which is the first value in that upload's urls object.
        assertEquals(server.uploads()[0].getAsJsonObject("urls").entrySet().first().value.asString, question.imgUrl)
        // The crop is the tip frame's part of the photo: 0.9 of the show width, 0.2 of its height.
        val crop = BitmapFactory.decodeFile(question.localCropPath)
        val showWidth = ConfigStore.getShowWidth()
        val showHeight = ConfigStore.getShowHeight()
        // The tolerance is 2% of the show size on each axis. The 0.05 left margin checked in
        // solvePhoto, taken on both sides, gives 1 − 2·0.05 = 0.9 of the width, and the band from
        // 0.3 down to the 0.5 bottom gives 0.2 of the height.
        assertEquals(showWidth * 0.9, crop.width.toDouble(), showWidth * 0.02)
        assertEquals(showHeight * 0.2, crop.height.toDouble(), showHeight * 0.02)
        val card = lastAnswer(input)
        // 48 / 6 + 7 = 8 + 7 = 15, so the card shows the full result of the recognised question.
        assertEquals("15", card.findViewById<TextView>(R.id.tvShowAnswer).text.toString())

        // The history screen reads the same store, and setUp emptied it, so this test's session is
        // its only row.
        val history = Robolectric.buildActivity(HistoryActivity::class.java).setup().visible().get()
        val list = history.findViewById<RecyclerView>(R.id.recyclerview)
        waitUntil("the history row") { list.childCount == 1 }
        tap(list.getChildAt(0).findViewById(R.id.llContent))
        val reopened = started(InputActivity::class.java)
        // Reopened from history, the screen must rebuild the same question, content and answer
        // texts in the same order as the live conversation.
        waitUntil("the conversation") { texts(reopened) == texts(input) }
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.rlQuestion).visibility)

        // Deleting from the history row removes every stored row of the session; with no row left,
        // the empty-list view is shown.
        list.getChildAt(0).findViewById<View>(R.id.rlDelete).performClick()
        assertTrue(HistoryDao.getBySession(session).isEmpty())
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.llNoMsg).visibility)
    }

    @Test
    fun uploadWithoutTheImageUrlStopsBeforeAnythingIsStored() {
        // An upload server that answers with no URL for the sent file.
        server.route("/elsewhere/upload") { LocalServer.ok(LocalServer.obj("urls", JsonObject())) }
        // Points the upload for chat_solve_visual at that route on the same local server.
        AppConfig.saveUploadUrl("chat_solve_visual", server.baseUrl() + "/elsewhere/upload")
        // cropScreenFor skips the camera, and a blank photo is enough because the flow stops at
        // the upload.
        val crop = cropScreenFor(File(app.cacheDir, "q.jpeg").apply { writePhoto(this) })
        crop.findViewById<View>(R.id.ivConfirm).performClick()
        waitUntil("the upload failure") { lastToast() == "图片上传失败" }
        // After the failure toast the history is still empty and the crop screen has started
        // nothing, so no question row exists without its image URL.
        assertTrue(HistoryDao.getAll().isEmpty())
        assertEquals(null, shadowOf(crop).nextStartedActivity)
    }

    @Test
    fun retryAfterNoNetworkSendsTheFollowUpAgain() {
        // A VIP (paid by this test) asks without the quota check, so the request reaches the network check.
        runBlocking {
            // The order for vip_lifetime_prime_price through alipay is marked paid on the server,
            // then fetchAccountInfo brings that state into UserStore.
            assertTrue(server.markPaid(Api.createOrder("alipay", "vip_lifetime_prime_price").orderId))
            Api.fetchAccountInfo()
        }
        assertTrue(UserStore.isVip())
        val input = openFromHistory(question = "2+3")
        val network = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network info is kept before it is cleared, so that it can be restored for
        // the retry.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        network.setActiveNetworkInfo(null)
        input.findViewById<EditText>(R.id.etInput).setText("6*7")
        input.findViewById<View>(R.id.ivSend).performClick()
        // waitFor scans the fragments until one of their views holds tvTry, which is then used as
        // the retry button.
        val retry = waitFor { input.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.findViewById<View>(R.id.tvTry) } }

        network.setActiveNetworkInfo(online)
        retry.performClick()
        val rows = answered(input, input.intent.getStringExtra("session")!!)
        // The follow-up appears once: the offline attempt and the retry together store a single
        // 6*7 question after 2+3.
        assertEquals(listOf("2+3", "6*7"), rows.filter { it.isQuestion }.map { it.msg })
        // The final result sits between ##@@ and @@## at the end of the answer, here 6 × 7 = 42.
        // If the check fails, the whole message is shown as the assertion text.
        assertTrue(rows.last().msg, rows.last().msg.endsWith("##@@42@@##"))
    }

    @Test
    fun answersCountAgainstTheQuestionQuotaNotTheWritingOne() {
        // cam_answer allows a trial user one answer here; ai_write would allow three.
        val camAnswer = server.config().getAsJsonObject("modules").getAsJsonObject("limit").getAsJsonObject("limit").getAsJsonObject("cam_answer")
        camAnswer.getAsJsonArray("limits")[0].asJsonObject.addProperty("limit", 1)
        runBlocking { Api.fetchConfig("limit") }
        // Recording one trial use of chat_solve_visual means the single allowed answer has already
        // been used.
        server.setUsage(UserStore.getUserId(), "chat_solve_visual", "trial", 1)

        // The stored answer uses the same step text and ##@@5@@## ending that the solver streams.
        val input = openFromHistory(question = "2+3", answer = "步骤 1\n题目：2+3\n\n##@@5@@##")
        // A card counts only once its blur cover is visible; the content under it must stay
        // hidden.
        val card = waitFor { lastAnswerOrNull(input)?.takeIf { it.findViewById<View>(R.id.rlBlur).visibility == View.VISIBLE } }
        assertEquals(View.GONE, card.findViewById<View>(R.id.llContentOut).visibility)
        card.findViewById<View>(R.id.rlSubscribe).performClick()
        waitUntil("the VIP screen") { shadowOf(app).nextStartedActivity?.component?.className == VIP_SCREEN }
    }

    @Test
    fun lowRatingOfAnAnswerSendsFeedback() {
        val input = openFromHistory(question = "2+3")
        // tvSimilar asks for a new answer in the same session, and answered waits until it is
        // saved and shows its bottom actions.
        input.findViewById<View>(R.id.tvSimilar).performClick()
        answered(input, input.intent.getStringExtra("session")!!)
        input.findViewById<View>(R.id.ivStar2).performClick()
        // A two-star rating opens the feedback dialog, which is found as the fragment whose view
        // holds tvConfirm.
        val dialog = waitFor { input.supportFragmentManager.fragments.firstNotNullOfOrNull { it.view?.takeIf { v -> v.findViewById<View>(R.id.tvConfirm) != null } } }
        dialog.findViewById<EditText>(R.id.etInput).setText("步骤太简略")
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        waitUntil("the feedback") { server.feedback().isNotEmpty() }
        // Exactly one feedback request must reach the server, and its data carries the biz name
        // and the typed text.
        val data = server.feedback().single().getAsJsonObject("request").getAsJsonObject("data")
        assertEquals("feedback", data.get("biz").asString)
        assertEquals("步骤太简略", data.get("content").asString)
    }

    @Test
    fun aCropOverTheQuotaStaysForThePurchase() {
        runBlocking { ApiConfigTask.fetch() }
        val camAnswer = server.config().getAsJsonObject("modules").getAsJsonObject("limit").getAsJsonObject("limit").getAsJsonObject("cam_answer")
        // This sets the same single-answer limit as the quota test, with that answer already used,
        // but the limit is now hit from the crop screen.
        camAnswer.getAsJsonArray("limits")[0].asJsonObject.addProperty("limit", 1)
        server.setUsage(UserStore.getUserId(), "chat_solve_visual", "trial", 1)
        val crop = cropScreenFor(File(app.cacheDir, "q.jpeg").apply { writePhoto(this) })
        crop.findViewById<View>(R.id.ivConfirm).performClick()
        waitUntil("the VIP screen") { shadowOf(app).nextStartedActivity?.component?.className == VIP_SCREEN }
        // The VIP screen is started through the app, while the crop screen itself starts nothing,
        // so no question screen opens.
        assertEquals(null, shadowOf(crop).nextStartedActivity)
    }

    @Test
    fun chunksShownAfterTheAnswerEndedAddOneRateRow() {
        val input = openFromHistory(question = "2+3")
        // Seeding solveResult with "-" means the next wait can end only when the new request has
        // reset it to empty, not on a value that was already empty.
        ChatApi.solveResult = "-"
        input.findViewById<View>(R.id.tvSimilar).performClick()
        waitFor { ChatApi.solveResult.takeIf { it.isEmpty() } }
        // The screen runs again only once the streamed chunks and the final answer are all queued.
        val end = System.currentTimeMillis() + 20_000
        // This loop sleeps without running the main looper, so everything the answer stream posts
        // to it piles up until the final answer is set; the 200 ms after it lets the last posts
        // land.
        while (ChatApi.solveResult.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        Thread.sleep(200)
        // answered now runs the looper over the whole backlog at once.
        answered(input, input.intent.getStringExtra("session")!!)
        val list = input.findViewById<ViewGroup>(R.id.llMsgContent)
        // Running the queued chunks after the answer has ended must add exactly one row tagged
        // rate, not one per chunk.
        assertEquals(1, (0 until list.childCount).count { list.getChildAt(it).tag == "rate" })
    }

    /** Home's subject list → the question camera → a photo → the crop screen → confirm. */
    private fun solvePhoto(): InputActivity {
        val select = Robolectric.buildActivity(PhotoSolveSelectActivity::class.java).setup().visible().get()
        tap(select.findViewById(R.id.ivGeneral))
        // The subject tap starts the camera through the app, so its intent is read from the
        // application's shadow.
        val cameraIntent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, cameraIntent.component?.className)
        val camera = Robolectric.buildActivity(MainActivity::class.java, cameraIntent).setup().visible().get()
        tap(camera.findViewById(R.id.ivTakePhoto))
        val intent = waitFor { shadowOf(camera).nextStartedActivity }
        // The crop frame comes as fractions of the picture: 0.05 from the left and a bottom at
        // 0.5, each within 0.01.
        assertEquals(0.05f, intent.getFloatExtra("left", 0f), 0.01f)
        assertEquals(0.5f, intent.getFloatExtra("bottom", 0f), 0.01f)
        val crop = Robolectric.buildActivity(ScaleCropActivity::class.java, intent).setup().visible().get()
        tap(crop.findViewById(R.id.ivConfirm))
        val next = waitFor { shadowOf(crop).nextStartedActivity }
        assertEquals(InputActivity::class.java.name, next.component?.className)
        // InputActivity is set up but not made visible, unlike the screens before it.
        return Robolectric.buildActivity(InputActivity::class.java, next).setup().get()
    }

    /**
     * Builds the crop screen straight from a photo path, without going through the camera.
     */
    private fun cropScreenFor(photo: File): ScaleCropActivity {
        val intent = android.content.Intent(app, ScaleCropActivity::class.java).putExtra("path", photo.absolutePath)
        return Robolectric.buildActivity(ScaleCropActivity::class.java, intent).setup().get()
    }

    /**
     * Writes a blank white 400x600 JPEG at quality 90, which carries no question text.
     */
    private fun writePhoto(file: File) {
        val bitmap = android.graphics.Bitmap.createBitmap(400, 600, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(android.graphics.Color.WHITE)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** InputActivity opened from the history on a stored text question (and answer). */
    private fun openFromHistory(question: String, answer: String? = null): InputActivity {
        // nanoTime keeps each session id distinct within the run.
        val session = "s" + System.nanoTime()
        HistoryDao.insert(type = "通用", msgId = session, isQuestion = true, msg = question)
        // The answer row is stored only when one is given, and after the question, so the
        // conversation keeps its order.
        if (answer != null) HistoryDao.insert(type = "通用", msgId = session, isQuestion = false, msg = answer)
        val intent = android.content.Intent(app, InputActivity::class.java)
            .putExtra("type", "通用").putExtra("session", session).putExtra("fromPage", "fromHistory")
        return Robolectric.buildActivity(InputActivity::class.java, intent).setup().get()
    }

    /** The session's rows once the last answer is complete, saved and shown with its bottom actions. */
    private fun answered(input: InputActivity, session: String) = waitFor {
        // The rows count only when the last stored message equals ChatApi.solveResult, that result
        // is not empty, and the last answer card shows llBottomFunc. Without the emptiness check,
        // an empty result could match before any answer exists.
        HistoryDao.getBySession(session).takeIf { rows ->
            rows.last().msg == ChatApi.solveResult && ChatApi.solveResult.isNotEmpty() &&
                lastAnswerOrNull(input)?.findViewById<View>(R.id.llBottomFunc)?.visibility == View.VISIBLE
        }
    }

    /**
     * Throws if no answer card has been added yet.
     */
    private fun lastAnswer(input: InputActivity) = lastAnswerOrNull(input)!!

    private fun lastAnswerOrNull(input: InputActivity): View? {
        val list = input.findViewById<ViewGroup>(R.id.llMsgContent)
        // Walks the children from last to first and returns the first one holding tvShowContent,
        // so question cards after it are skipped; gives null when no child has one.
        return (list.childCount - 1 downTo 0).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.tvShowContent) != null }
    }

    /** The shown texts of the conversation's cards, in order. */
    private fun texts(input: InputActivity): List<String> {
        val list = input.findViewById<ViewGroup>(R.id.llMsgContent)
        // Ids a card lacks add nothing, so a question card gives one text and an answer card up to
        // two.
        return (0 until list.childCount).map { list.getChildAt(it) }.flatMap { card ->
            listOf(R.id.tvQuestion, R.id.tvShowContent, R.id.tvShowAnswer).mapNotNull { card.findViewById<TextView>(it)?.text?.toString() }
        }
    }

    /** Taps a view after checking that it is shown with a size inside the phone's 1080x2340 screen. */
    private fun tap(view: View) {
        // Running 100 ms of the main looper first lets pending layout settle before OnScreen.tap
        // checks where the view is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        OnScreen.tap(view)
    }

    /** Runs the main looper until value() gives non-null; an answer streams for a few seconds. */
    private fun <T> waitFor(value: () -> T?): T {
        // Each round runs 20 ms of the looper and then sleeps 10 ms of real time so that
        // background threads can move. After 20 s it throws AssertionError.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    companion object {
        /**
         * Compared by class name with the intents the app starts.
         */
        const val VIP_SCREEN = "com.lormeria.scanner.ui.activity.VipActivityOld2"
    }
}
