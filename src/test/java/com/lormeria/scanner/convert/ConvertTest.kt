/*
 * Drives the file conversion screens under Robolectric. Each test opens PdfFuncActivity through an
 * intent, a picked file or a hand-off screen, and taps the free-use dialog. It then waits for the
 * success dialog or a toast, and checks the written file with PDFBox, POI or ZipFile. Dialogs are
 * looked up by type among the activity's fragments. waitFor keeps stepping the main looper until
 * the background conversion shows its result.
 */
package com.lormeria.scanner.convert

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.net.Api
import app.store.AppState
import app.util.FileStore
import com.common.dialog.ConvertSuccDialog
import com.github.barteksc.pdfviewer.PDFView
import com.lormeria.scanner.OnScreen.shown
import com.lormeria.scanner.OnScreen.tap
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.activity.AlbumActivity
import com.lormeria.scanner.ui.activity.FromOtherApp2PicActivity
import com.lormeria.scanner.ui.activity.PdfDisplayActivity
import com.lormeria.scanner.ui.activity.PdfFuncActivity
import com.lormeria.scanner.ui.dialog.ConvertFreeUseDialog
import com.lormeria.scanner.ui.dialog.ConvertProgressDialog
import com.lormeria.scanner.ui.dialog.InputPwdDialog
import com.lormeria.scanner.vip.ServerTest
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.poi.xwpf.extractor.XWPFWordExtractor
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.io.FileInputStream
import java.time.Duration
import java.util.zip.ZipFile
import javax.imageio.ImageIO

/** File conversion on a phone-sized screen, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class ConvertTest : ServerTest() {

    @Before
    fun freeUseConfig() {
        // Blocks the test thread until both suspend calls have returned, login first, so every
        // test starts after this setup.
        runBlocking {
            Api.deviceLogin()
            Api.fetchConfig("trial_limit")
        }
    }

    @After
    fun closeResult() {
        // A static flag outlives the activity, so it is cleared to keep one test's success dialog
        // from carrying into the next.
        ConvertSuccDialog.exist = false
    }

    @Test
    fun pdfOpenedWithPdf2PicGivesOneImagePerPage() {
        // Two pages of one text each, so the expected images are exactly 1.png and 2.png.
        val pdf = pdf("two.pdf", "first page", "second page")
        val from = Robolectric.buildActivity(FromOtherApp2PicActivity::class.java,
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")).setup()
        // The hand-off screen only starts the next activity; peeking leaves that intent in place
        // for started to take.
        waitFor("the conversion screen") { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(from.get().isFinishing)
        // Runs the finished hand-off screen through the rest of its lifecycle before the
        // conversion screen is checked.
        from.pause().stop().destroy()
        val page = started(PdfFuncActivity::class.java)

        useFreeTrial(page)
        val done = waitForDialog<ConvertSuccDialog>(page)

        // Sorted by name, so the comparison does not depend on the order listFiles returns.
        val images = FileStore.getPdf2ImgsFolder().listFiles()!!.filter { it.name.endsWith(".png") }.map { it.name }.sorted()
        assertEquals(listOf("1.png", "2.png"), images)
        // single fails on zero or several zips, so exactly one archive must be written.
        val zip = FileStore.getPdf2ImgsFolder().listFiles()!!.single { it.name.endsWith(".zip") }
        ZipFile(zip).use { z -> assertEquals(setOf("1.png", "2.png"), z.entries().toList().map { it.name }.toSet()) }
        // The archive takes the input's base name: two.pdf gives two.zip.
        assertEquals("two.zip", done.fileName)
        // Once the result shows, no progress dialog may remain among the fragments.
        assertEquals(null, dialog<ConvertProgressDialog>(page))
    }

    @Test
    fun pictureConvertedByTheServerOpensAsPdf() {
        val jpg = File(app.cacheDir, "photo.jpg")
        // A solid blue 300 × 200 picture, so the page width can be checked against 300.
        val image = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color.BLUE; fillRect(0, 0, 300, 200) }
        ImageIO.write(image, "jpg", jpg)
        val page = Robolectric.buildActivity(PdfFuncActivity::class.java,
            Intent(app, PdfFuncActivity::class.java).putExtra("type", "pic2pdf")).setup().get()
        // The screen asks the album for a result on opening; the reply below stands in for the
        // user picking this one file.
        val album = shadowOf(page).nextStartedActivityForResult
        assertEquals(AlbumActivity::class.java.name, album.intent.component?.className)
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("data", arrayListOf(jpg.absolutePath)))

        useFreeTrial(page)
        val done = waitForDialog<ConvertSuccDialog>(page)
        val result = File(AppState.currentFileName)
        assertEquals("photo.pdf", done.fileName)
        // One page whose media box is 300 wide, the picture's pixel width taken as points.
        Loader.loadPDF(result).use { assertEquals(1, it.numberOfPages); assertEquals(300f, it.getPage(0).mediaBox.width) }

        tap(done.requireView().findViewById<View>(R.id.tv_open))
        val viewer = started(PdfDisplayActivity::class.java)
        // The PDFView's first child holds the rendered pages; one page means the converted file
        // opened.
        val pages = viewer.findViewById<PDFView>(R.id.pdfView).getChildAt(0) as ViewGroup
        assertEquals(1, pages.childCount)
    }

    @Test
    fun passwordPdfAsksForItsPasswordAndRefusesAWrongOne() {
        val pdf = pdf("locked.pdf", "secret text")
        // The locked file goes to the Download folder with user password 1234; notes.pdf beside it
        // makes the list hold exactly two rows.
        val download = File(Environment.getExternalStorageDirectory(), "Download/locked.pdf").apply { parentFile!!.mkdirs() }
        Loader.loadPDF(pdf).use {
            it.protect(StandardProtectionPolicy("owner-pw", "1234", AccessPermission()))
            it.save(download)
        }
        pdf("notes.pdf", "open text").copyTo(File(download.parentFile, "notes.pdf"))
        val page = Robolectric.buildActivity(PdfFuncActivity::class.java, Intent(app, PdfFuncActivity::class.java)
            .putExtra("type", "pdf2docx")).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor("the file list") { list.adapter?.itemCount == 2 }
        // Each file is a row of the list.
        val rows = (0 until 2).map { shown(list.getChildAt(it)) }
        // Rows come by child index, so the locked one is picked by its shown name.
        tap(rows.single { it.findViewById<android.widget.TextView>(R.id.tvName).text == "locked.pdf" })
        val ask = waitForDialog<InputPwdDialog>(page).requireView()

        // A wrong password must leave the password dialog open and show a toast.
        ask.findViewById<EditText>(R.id.et).setText("0000")
        tap(ask.findViewById<View>(R.id.tvConfirm))
        // Runs the queued check so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("密码错误", lastToast())
        assertTrue(dialog<InputPwdDialog>(page) != null)

        // The right password lets the flow reach the free-use dialog and the conversion.
        ask.findViewById<EditText>(R.id.et).setText("1234")
        tap(ask.findViewById<View>(R.id.tvConfirm))
        useFreeTrial(page)
        waitForDialog<ConvertSuccDialog>(page)
        val docx = File(AppState.currentFileName)
        assertEquals("locked.docx", docx.name)
        // The failure message carries the extracted text, to show what came back instead.
        XWPFWordExtractor(XWPFDocument(FileInputStream(docx))).use { assertTrue(it.text, it.text.contains("secret text")) }
    }

    @Test
    fun fileTheServerCannotReadIsRefused() {
        // Plain text under a .docx name; fromOut and path hand it straight to the screen with no
        // picker.
        val bad = File(app.cacheDir, "broken.docx").apply { writeText("not a document") }
        val page = Robolectric.buildActivity(PdfFuncActivity::class.java, Intent(app, PdfFuncActivity::class.java)
            .putExtra("type", "docx2pdf").putExtra("fromOut", true).putExtra("path", bad.absolutePath)).setup().get()
        useFreeTrial(page)
        // Waits for the exact toast, error code included, then checks that neither dialog was left
        // behind.
        waitFor("the refusal") { lastToast() == "转换失败 100103" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, dialog<ConvertProgressDialog>(page))
        assertEquals(null, dialog<ConvertSuccDialog>(page))
    }

    private fun useFreeTrial(page: FragmentActivity) {
        // Each conversion here first passes the free-use dialog; its button starts the work.
        tap(waitForDialog<ConvertFreeUseDialog>(page).requireView().findViewById<View>(R.id.ivFreeUse))
    }

    private fun pdf(name: String, vararg texts: String): File {
        // PDPage defaults to US Letter; each text sits 72 by 700 points from the lower left, in 18
        // pt Helvetica.
        val file = File(app.cacheDir, name)
        PDDocument().use { doc ->
            for (text in texts) {
                val p = PDPage()
                doc.addPage(p)
                PDPageContentStream(doc, p).use {
                    it.beginText()
                    it.setFont(PDType1Font(Standard14Fonts.FontName.HELVETICA), 18f)
                    it.newLineAtOffset(72f, 700f)
                    it.showText(text)
                    it.endText()
                }
            }
            doc.save(file)
        }
        return file
    }

    /**
     * Gives the first attached fragment of type T, or null when none is there.
     */
    private inline fun <reified T : Fragment> dialog(page: FragmentActivity): T? =
        page.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private inline fun <reified T : Fragment> waitForDialog(page: FragmentActivity): T {
        // Waits for the view, not only the fragment, since callers go on to requireView.
        waitFor(T::class.java.simpleName) { dialog<T>(page)?.view != null }
        return dialog<T>(page)!!
    }

    /** Conversions poll once a second and load PDFBox/POI the first time: a longer wait than waitUntil's. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            // Steps the looper 20 ms, then sleeps 10 ms so background threads can run; the 60 s
            // deadline is checked between the two.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
        // One last idle runs whatever the change in condition queued, such as a dialog's follow-up
        // work.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
