/*
 * Drives the OCR, translation, picture translation, table OCR, recognise-anything and search
 * screens under Robolectric against the server from ServerTest. page() and photo() draw a bitmap
 * and name it in CameraView.IMAGE_PROPERTY. shoot() carries that bitmap through CameraActivity to
 * PreviewActivity, and resultScreen() opens ResultActivity directly with its text already in
 * UseTypeStore. Tests tap views, idle the main looper so dialogs commit, and check what was
 * started, saved, copied or shared. Two tests set the "scanner.server" property to an unreachable
 * port to get the failure toast, then restore server.baseUrl() and retry; both @Before methods run
 * ahead of every test.
 */
package com.lormeria.scanner.ocr

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.Api
import app.store.Constants
import app.store.UseTypeStore
import app.store.UserStore
import app.util.FileStore
import com.camera.CameraView
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.AdResultActivity
import com.lormeria.scanner.ui.activity.AnyThingActivity
import com.lormeria.scanner.ui.activity.CameraActivity
import com.lormeria.scanner.ui.activity.PicTranslateResultActivity
import com.lormeria.scanner.ui.activity.PreviewActivity
import com.lormeria.scanner.ui.activity.RecognizeTypeActivity
import com.lormeria.scanner.ui.activity.ResultActivity
import com.lormeria.scanner.ui.activity.SearchActivity
import com.lormeria.scanner.ui.activity.TranslateActivity
import com.lormeria.scanner.ui.dialog.LanguageDialog
import com.lormeria.scanner.ui.dialog.ShareFileDialog
import com.lormeria.scanner.ui.dialog.ShareTypeDialog
import com.lormeria.scanner.vip.ServerTest
import com.lowagie.text.pdf.PdfReader
import kotlinx.coroutines.runBlocking
import org.apache.poi.hwpf.HWPFDocument
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/** OCR, translation, table OCR, recognise anything and search against the replacement server, tapped on a phone-sized screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class OcrTest : ServerTest() {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own temp file.
     */
    private val picture: File = File.createTempFile("photo", ".png")

    @Before
    fun deviceLogin() = runBlocking { Api.deviceLogin() }

    /** FileProvider keeps the folders it resolved in a static cache; each test has other folders. */
    @Before
    fun freshFileProvider() {
        // getDeclaredField reaches the private field and get(null) reads it because the field is
        // static; after clear() the next URI request resolves paths against this test's folders.
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun clear() {
        System.clearProperty(CameraView.IMAGE_PROPERTY)
        picture.delete()
    }

    @Test
    fun aPrintedPageBecomesTheTextTheServerReadAndIsFoundByItsName() {
        page("HELLO WORLD", "SCAN THE DOCUMENT")
        // Type 3 is the mode the text-OCR result screen belongs to, the same type resultScreen
        // sets.
        val preview = shoot(3)
        // The next step is behind the gate: this test grants VIP itself.
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        // The first try fails with the server unreachable; the retry opens the result screen once.
        System.setProperty("scanner.server", "http://127.0.0.1:1")
        tap(preview.findViewById<View>(R.id.rlFunc))
        // The failure shows up only as a toast, so the test polls lastToast for up to 30 s.
        waitUntil("the failure", 30_000) { lastToast() == "识别失败，请重试" }
        System.setProperty("scanner.server", server.baseUrl())
        tap(preview.findViewById<View>(R.id.rlFunc))
        // peekNextStartedActivity leaves the Intent in place for started() to take; the assertion
        // that follows checks the retry started nothing more.
        waitUntil("the result screen", 30_000) { shadowOf(app).peekNextStartedActivity() != null }
        val result = started(ResultActivity::class.java)
        assertEquals(null, shadowOf(app).nextStartedActivity)
        val content = shown(result.findViewById<TextView>(R.id.tvContent))
        val text = content.text.toString()
        // The text itself is the failure message, so a mismatch shows what the server actually
        // returned.
        assertTrue(text, text.contains("HELLO WORLD") && text.contains("SCAN THE DOCUMENT"))
        // The image tab shows the page in place of the text.
        tap(result.findViewById<View>(R.id.tvImg))
        // The image and text tabs swap which view is shown: after tvImg the content is hidden and
        // the page pager shows, and tvText brings the content back.
        assertFalse(content.isShown)
        shown(result.findViewById<View>(R.id.viewPagerBefore))
        tap(result.findViewById<View>(R.id.tvText))
        shown(content)

        tap(result.findViewById<View>(R.id.tvSave))
        val rename = dialog(result)
        rename.requireView().findViewById<EditText>(R.id.et).setText("发票记录")
        tap(rename.requireView().findViewById<View>(R.id.tvConfirm))
        started(AdResultActivity::class.java)
        // The rename becomes a folder under the all-files folder, and the recognised text is
        // written to result/0.txt inside it.
        assertTrue(File(FileStore.getAllFilesFolder(), "发票记录/result/0.txt").readText().contains("HELLO WORLD"))

        // A map picture of the same word has no title: it is listed by its name.
        FileStore.getMapFolder().resolve("发票地图.jpeg").writeBytes(picture.readBytes())
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        search.findViewById<EditText>(R.id.etSearch).setText("发票")
        // Only ACTION_DOWN of Enter is sent, and it is enough to run the search.
        search.findViewById<EditText>(R.id.etSearch).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("the results", 30_000) { list.adapter?.itemCount == 2 }
        // Lays both rows out whatever room the screen left.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val rows = (0 until 2).map { list.getChildAt(it) }
        val names = rows.map { it.findViewById<TextView>(R.id.tvName).text.toString() }
        assertEquals(setOf("发票记录", "发票地图"), names.toSet())
        // indexOf finds the record's row whatever order the adapter chose.
        rows[names.indexOf("发票记录")].findViewById<View>(R.id.rlRoot).performClick()
        started(ResultActivity::class.java)
        // Opening the saved record loads its text back into UseTypeStore.currentLabel.
        assertTrue(UseTypeStore.currentLabel.contains("SCAN THE DOCUMENT"))
    }

    @Test
    fun theSavedTextIsPassedOnUnderItsNewName() {
        val result = resultScreen("识别结果 HELLO")
        tap(result.findViewById<View>(R.id.tvSave))
        val rename = dialog(result)
        rename.requireView().findViewById<EditText>(R.id.et).setText("会议记录")
        tap(rename.requireView().findViewById<View>(R.id.tvConfirm))
        // The saved file's path comes back in the "path" extra of AdResultActivity.
        val path = started(AdResultActivity::class.java).intent.getStringExtra("path")!!
        assertTrue(path, File(path).readText().contains("识别结果 HELLO"))
    }

    @Test
    fun theTextIsSharedAsDocPdfAndTxt() {
        val result = resultScreen("识别结果 HELLO")
        // Each pass pairs a format row's view id with the extension it should produce, and reopens
        // the share dialog from scratch.
        for ((format, ext) in listOf(R.id.llDoc to "doc", R.id.llPdf to "pdf", R.id.llTxt to "txt")) {
            tap(result.findViewById<View>(R.id.rlShare))
            val share = dialog(result) as ShareTypeDialog
            tap(share.requireView().findViewById<View>(format))
            tap(share.requireView().findViewById<View>(R.id.llSystem))
            // Idling lets the share finish writing the file and start the send Intent.
            shadowOf(result.mainLooper).idle()
            // nextStartedActivity consumes the send Intent, so the next pass sees only its own.
            assertEquals(Intent.ACTION_SEND, shadowOf(app).nextStartedActivity.action)
            // Each file is named after Constants.lastFileName, which resultScreen makes unique
            // with nanoTime.
            val file = File(FileStore.getShareFolder(), "${Constants.lastFileName}.$ext")
            val shared = when (ext) {
                "doc" -> file.inputStream().use { HWPFDocument(it).range.text() }
                // The text is set in the Chinese CID font: its UCS-2 codes stand in the page.
                "pdf" -> String(PdfReader(file.absolutePath).getPageContent(1), Charsets.ISO_8859_1)
                else -> file.readText()
            }
            // The expected text is built the same way as the page content: each UTF-16BE code unit
            // becomes two chars, so 'H' (0x0048) becomes NUL followed by 'H'.
            val text = if (ext == "pdf") String("识别结果 HELLO".toByteArray(Charsets.UTF_16BE), Charsets.ISO_8859_1) else "识别结果 HELLO"
            assertTrue("$ext: $shared", shared.contains(text))
        }
    }

    @Test
    fun translationAnswersForTheChosenPair() {
        val result = resultScreen("你好世界，谢谢")
        tap(result.findViewById<View>(R.id.rlTranslate))
        val translate = started(TranslateActivity::class.java)
        val after = translate.findViewById<TextView>(R.id.tvAfter)
        waitUntil("the translation", 30_000) { after.text.isNotEmpty() }
        shown(after)
        // The server's answer carries the target language code as a prefix, here [en].
        assertEquals("[en] hello world，thank you", after.text.toString())

        tap(translate.findViewById<View>(R.id.rlAfterLanguage))
        val languages = (dialog(translate) as LanguageDialog).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Idling commits the dialog and binds its rows; only rows attached to the RecyclerView are
        // read below.
        shadowOf(translate.mainLooper).idle()
        val rows = (0 until languages.childCount).map { languages.getChildAt(it) }
        // The default target is ticked.
        val ticked = rows.filter { it.findViewById<View>(R.id.ivTick).visibility == View.VISIBLE }
        // Only the 英语 row is ticked, the target that produced the [en] answer.
        assertEquals(listOf("英语"), ticked.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        tap(rows.first { it.findViewById<TextView>(R.id.tvName).text == "日语" })
        // The wait is on the [ja] prefix because the old [en] text is still present; a non-empty
        // check would pass at once.
        waitUntil("the Japanese translation", 30_000) { after.text.startsWith("[ja]") }
        assertEquals("[ja] こんにちは世界，ありがとう", after.text.toString())
    }

    @Test
    fun aPictureTranslationShowsBothPictures() {
        page("HELLO WORLD")
        val preview = shoot(2)
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        tap(preview.findViewById<View>(R.id.rlFunc))
        waitUntil("the translated picture", 30_000) { shadowOf(app).peekNextStartedActivity() != null }
        val result = started(PicTranslateResultActivity::class.java)
        val image = result.findViewById<ImageView>(R.id.ivImg)
        val translated = (image.drawable as BitmapDrawable).bitmap
        // sameAs compares size, config and every pixel, so the shown bitmap must equal the saved
        // picTranslate.jpeg exactly.
        assertTrue(translated.sameAs(BitmapFactory.decodeFile(File(FileStore.getResultFolder(), "picTranslate.jpeg").path)))
        tap(image)
        val source = (image.drawable as BitmapDrawable).bitmap
        // After the tap the view shows the source picture, which equals the first handled file.
        assertTrue(source.sameAs(BitmapFactory.decodeFile(FileStore.listHandleFilterFiles()[0].path)))
        // The two pictures differ, so the tap did change what is shown.
        assertFalse(translated.sameAs(source))

        tap(result.findViewById<View>(R.id.rlCopy))
        // The copy puts the translated text in the clipboard's first item.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertEquals("[zh] 你好 世界", clip)
    }

    @Test
    fun theTableOcrSharesAnXlsx() {
        page("NAME\tPRICE", "BOOK\t12", "WATER\t3")
        val preview = shoot(6)
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        tap(preview.findViewById<View>(R.id.rlFunc))
        // The first xlsx the server writes loads POI in the test's class loader: it takes a while.
        waitUntil("the share dialog", 60_000) { preview.supportFragmentManager.fragments.any { it is ShareFileDialog } }
        tap((dialog(preview) as ShareFileDialog).requireView().findViewById<View>(R.id.llSystem))
        val sent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        // single fails the test unless exactly one .xlsx is in the temp folder.
        val xlsx = FileStore.getTempFolder().listFiles { f -> f.name.endsWith(".xlsx") }!!.single()
        // POI's stringCellValue throws on numeric cells, so reading "12" and "3" this way also
        // checks they are stored as text.
        val rows = XSSFWorkbook(xlsx).use { book -> book.getSheetAt(0).map { row -> row.map { it.stringCellValue } } }
        assertEquals(listOf(listOf("NAME", "PRICE"), listOf("BOOK", "12"), listOf("WATER", "3")), rows)
    }

    @Test
    fun recogniseAnythingListsKeywords() {
        // The image key comes with the config the app fetches at start.
        runBlocking { Api.fetchConfig("account") }
        val bmp = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.rgb(235, 235, 235))
        // A red disc of radius 180 sits in the middle of a 600x800 light grey picture.
        Canvas(bmp).drawCircle(300f, 400f, 180f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(210, 30, 30) })
        photo(bmp)

        val types = Robolectric.buildActivity(RecognizeTypeActivity::class.java).setup().get()
        // Idling binds the type list so its first row exists to be tapped.
        shadowOf(types.mainLooper).idle()
        tap(types.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        val camera = started(CameraActivity::class.java)
        // Tapping the first type row sets this sub type before the camera screen opens.
        assertEquals(18000001, UseTypeStore.currentSubType)
        tap(camera.findViewById<View>(R.id.ivTakePic))
        waitUntil("the preview", 30_000) { shadowOf(app).peekNextStartedActivity() != null }
        val preview = started(PreviewActivity::class.java)
        waitUntil("the page", 30_000) { preview.adapter != null && preview.adapter.count == 1 }
        // VIP is granted only after the preview is reached, just before the function button is
        // tapped.
        UserStore.setVipTime(System.currentTimeMillis() + 86_400_000L)
        // With the server unreachable the recognition fails and says so; no result screen opens.
        System.setProperty("scanner.server", "http://127.0.0.1:1")
        tap(preview.findViewById<View>(R.id.rlFunc))
        waitUntil("the failure", 30_000) { lastToast() == "识别失败" }
        // A failed recognition leaves no started activity behind.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        System.setProperty("scanner.server", server.baseUrl())
        tap(preview.findViewById<View>(R.id.rlFunc))
        waitUntil("the recognition", 30_000) { shadowOf(app).peekNextStartedActivity() != null }
        val anything = started(AnyThingActivity::class.java)
        val items = anything.findViewById<LinearLayout>(R.id.llContent)
        val keywords = (0 until items.childCount).map { items.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }
        // containsAll lets the server send extra keywords; the list is printed if one is missing.
        assertTrue(keywords.toString(), keywords.containsAll(listOf("红色物体", "圆形", "明亮场景")))
    }

    /** The OCR result screen as the program opens it for a text of type 3. */
    private fun resultScreen(text: String): ResultActivity {
        // nanoTime gives each call its own lastFileName, so files from earlier shares or saves are
        // not reused.
        Constants.lastFileName = "job" + System.nanoTime()
        UseTypeStore.currentType = 3
        UseTypeStore.currentLabel = text
        return Robolectric.buildActivity(ResultActivity::class.java).setup().get()
    }

    /** The dialog the activity shows last. */
    private fun dialog(activity: FragmentActivity): DialogFragment {
        // Idling commits any pending fragment transaction, so a dialog just asked for is in the
        // fragment list. last() throws if there is none.
        shadowOf(activity.mainLooper).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()
    }

    /** A photo of a white page on a dark desk with the lines printed on it. */
    private fun page(vararg lines: String) {
        // A 900x1200 dark background holds a white rectangle from (90,80) to (810,1120) with 44 px
        // bold black text drawn on it.
        val bmp = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.rgb(60, 50, 40))
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        canvas.drawRect(90f, 80f, 810f, 1120f, paint)
        paint.color = Color.BLACK
        paint.textSize = 44f
        paint.typeface = Typeface.DEFAULT_BOLD
        // Tabs part the columns.
        lines.forEachIndexed { i, line ->
            line.split('\t').forEachIndexed { c, cell -> canvas.drawText(cell, 140f + c * 320f, 220f + i * 90f, paint) }
        }
        photo(bmp)
    }

    /** What the camera stand-in sees. */
    private fun photo(bmp: Bitmap) {
        // Each call overwrites the same temp file, and the property is set only after the stream
        // closes.
        FileOutputStream(picture).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty(CameraView.IMAGE_PROPERTY, picture.absolutePath)
    }

    /** The camera in the given mode takes the photo and goes on to the preview. */
    private fun shoot(type: Int): PreviewActivity {
        // Only the mode goes in the Intent; the picture comes from the file named in the property.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, Intent().putExtra("type", type)).setup().get()
        tap(camera.findViewById<View>(R.id.ivTakePic))
        // Exactly one handled file means the shot has been stored.
        waitUntil("the picture", 30_000) { FileStore.listHandleFilterFiles()?.size == 1 }
        // The capture animation, queued before the file was written, has run by now: 完成 waits for its end.
        waitUntil("the capture animation", 30_000) { !CameraActivity.picAniming }
        // Multi-page modes wait for 完成; single-shot modes go on by themselves.
        if (shadowOf(app).peekNextStartedActivity() == null) tap(camera.findViewById<View>(R.id.rlMulti))
        val preview = started(PreviewActivity::class.java)
        // The preview is ready once its adapter holds a single page.
        waitUntil("the pages", 30_000) { preview.adapter != null && preview.adapter.count == 1 }
        return preview
    }
}
