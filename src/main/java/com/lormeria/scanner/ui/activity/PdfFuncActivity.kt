/*
 * Lets the user pick a file and convert it to another format. initParams reads the extras, and
 * initView sets the title and then handles a handed-over file, opens the album, or loads the file
 * list. Loading first needs folder grants for the WeChat and QQ downloads: each missing grant
 * sends the user to a picker, and onActivityResult reloads once both grants exist. A pick from the
 * list, the album or the extra goes through chooseFile, then checkUse, then convert. convert
 * writes the job into AppState before ConvertProgressDialog is shown.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scanner.files.BuyUtil
import app.scanner.files.FileScanner
import app.scanner.files.QqFileImporter
import app.scanner.files.WechatAccess
import app.store.AppState
import app.store.Constants
import app.store.UserStore
import app.util.FileStore
import app.util.FreeUseStatus
import app.util.PdfUtils
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityPdfFuncBinding
import com.lormeria.scanner.databinding.ItemPdfFuncFileBinding
import com.lormeria.scanner.ui.dialog.ConvertFreeUseDialog
import com.lormeria.scanner.ui.dialog.ConvertProgressDialog
import com.lormeria.scanner.ui.dialog.FreeUseDialog
import com.lormeria.scanner.ui.dialog.InputPwdDialog
import com.common.base.MyBaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * One conversion, chosen by the "type" extra (pdf2docx, pdf2xlsx, pdf2pptx, pdf2pic, docx2pdf,
 * xlsx2pdf, ppt2pdf, pic2pdf): lists the files of its source kind (device folders, WeChat and QQ
 * downloads), or takes the picture chosen in the album for pic2pdf, or the "path" extra when another
 * app handed the file over ("fromOut"). A chosen file is unlocked if it has a password, passes the
 * VIP / free-use gate and is converted in ConvertProgressDialog into the app files folder.
 */
class PdfFuncActivity : MyBaseActivity() {
    private lateinit var binding: ActivityPdfFuncBinding
    private lateinit var adapter: Adapter

    /**
     * The conversion key from the "type" extra; it is empty when the extra is absent, and the when
     * blocks below then take their else branch.
     */
    private var type = ""
    private var fromOut = false
    private var path = ""

    override fun getBindView(): View {
        binding = ActivityPdfFuncBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        type = intent.getStringExtra("type") ?: ""
        fromOut = intent.getBooleanExtra("fromOut", false)
        path = intent.getStringExtra("path") ?: ""
    }

    override fun initView() {
        super.initView()
        binding.tvTitle.setText(getTitleRes())
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter

        // A handed-over file is offered for conversion at once, but the list still loads below for
        // every type except pic2pdf.
        if (fromOut && path.isNotEmpty()) {
            chooseFile(path)
        } else if (type == "pic2pdf") {
            // pic2pdf has no list: the album opens for a single picture, and its result comes back
            // under albumCode.
            startActivityForResult(Intent(App.getContext(), AlbumActivity::class.java).apply {
                putExtra(AlbumActivity.key_maxCount, 1)
            }, albumCode)
        }
        if (type != "pic2pdf") {
            loadFiles()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
        binding.llGuide.setOnClickListener {
            startActivity(Intent(App.getContext(), PdfGuideActivity::class.java).putExtra("type", type))
        }
        binding.ivCloseGuide.setOnClickListener { binding.llGuide.visibility = View.GONE }
        binding.llImportGuide.setOnClickListener {
            startActivity(Intent(App.getContext(), PdfImportGuideActivity::class.java))
        }
    }

    /**
     * Any type not listed, pic2pdf included, gets the pic2pdf title.
     */
    private fun getTitleRes(): Int = when (type) {
        "pdf2docx" -> R.string.convert_pdf2docx
        "pdf2xlsx" -> R.string.convert_pdf2xlsx
        "pdf2pptx" -> R.string.convert_pdf2pptx
        "pdf2pic" -> R.string.convert_pdf2pic
        "docx2pdf" -> R.string.convert_docx2pdf
        "xlsx2pdf" -> R.string.convert_xlsx2pdf
        "ppt2pdf" -> R.string.convert_ppt2pdf
        else -> R.string.convert_pic2pdf
    }

    /**
     * Every pdf2 type, and any unknown type, lists PDF files.
     */
    private fun getScanType(): String = when (type) {
        "docx2pdf" -> FileScanner.DOC_TYPE
        "xlsx2pdf" -> FileScanner.XLS_TYPE
        "ppt2pdf" -> FileScanner.PPT_TYPE
        else -> FileScanner.PDF_TYPE
    }

    /** The extensions FileScanner takes for the scan type, for the files copied from WeChat and QQ. */
    private fun getExtensions(): List<String> = when (getScanType()) {
        FileScanner.DOC_TYPE -> listOf("doc", "docx")
        FileScanner.XLS_TYPE -> listOf("xls", "xlsx")
        FileScanner.PPT_TYPE -> listOf("ppt", "pptx")
        else -> listOf("pdf")
    }

    /**
     * Device folders first, then the WeChat and QQ downloads once their folders are granted (a
     * missing grant opens the folder picker; its result reloads the list). Newest first.
     */
    private fun loadFiles() {
        // Each missing grant stops the load here; the picker's result returns in onActivityResult,
        // which calls this again only once both grants exist.
        if (!WechatAccess.hasWechatAccess(this)) {
            WechatAccess.requestWechatAccess(this, wechatCode)
            return
        }
        if (!QqFileImporter.hasQqAccess(this)) {
            QqFileImporter.openQqFolderPicker(this, qqCode)
            return
        }
        launch {
            // Scanning and copying touch the disk, so they run on the IO dispatcher; only the
            // finished list is handed to the adapter.
            val files = withContext(Dispatchers.IO) {
                val list = ArrayList<FileScanner.ScannedFile>()
                // The scanner's callback may hand over its results in several batches; each batch
                // is appended.
                FileScanner().scan(getScanType()) { list.addAll(it) }
                val extensions = getExtensions()
                // A copied download is kept only when its lowercased extension matches:
                // "Report.PDF" gives "pdf" and stays in a PDF list, while a ".txt" file is
                // dropped.
                val copied = { time: Long, file: File ->
                    if (file.extension.lowercase() in extensions) {
                        list.add(FileScanner.ScannedFile(time, file.name, file.absolutePath, file.length()))
                    }
                }
                WechatAccess.exportWechatDownloads(App.getContext()) { time, file -> copied(time, file) }
                QqFileImporter.copyQqFiles(App.getContext()) { time, file -> copied(time, file) }
                // Sorted newest first across all three sources together.
                list.sortByDescending { it.modifiedTime }
                list
            }
            // Replaces the whole list once every source has been gathered.
            adapter.setData(files)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == albumCode) {
            // The album was opened with a maximum of 1, so only the first path is used.
            val picPath = data?.getStringArrayListExtra("data")?.firstOrNull()
            // A cancelled album or an empty result converts nothing.
            if (resultCode == RESULT_OK && picPath != null) {
                chooseFile(picPath)
            }
        } else if (requestCode == wechatCode || requestCode == qqCode) {
            if (resultCode == RESULT_OK) {
                // A grant that cannot be persisted is ignored; the access check below decides
                // whether the list loads.
                try {
                    if (requestCode == wechatCode) {
                        WechatAccess.persistUriPermission(this, data)
                    } else {
                        QqFileImporter.persistUriPermission(this, data)
                    }
                } catch (e: SecurityException) {
                }
            }
            // The list loads only when both grants now exist.
            if (WechatAccess.hasWechatAccess(this) && QqFileImporter.hasQqAccess(this)) {
                loadFiles()
            }
        }
    }

    /** A PDF with a password is converted from its unlocked copy, under its own name. */
    private fun chooseFile(filePath: String) {
        // Only conversions from PDF check for a password; the other conversions go straight to
        // checkUse.
        if (type.startsWith("pdf2") && PdfUtils.isPdfEncrypted(filePath)) {
            InputPwdDialog(filePath) { decrypted ->
                checkUse(decrypted, File(filePath).name)
            }.show(supportFragmentManager, "")
        } else {
            checkUse(filePath, File(filePath).name)
        }
    }

    /** VIP users convert at once; others through the free-use dialog while uses remain, else buy. */
    private fun checkUse(filePath: String, name: String) {
        if (UserStore.isVip()) {
            convert(filePath, name)
        } else if (FreeUseStatus.hasFreeUseLeft() && FreeUseDialog.canFreeUse()) {
            ConvertFreeUseDialog(object : ConvertFreeUseDialog.ConvertFreeUseCallback {
                override fun onBuyVip() {
                    // Buying is passed this conversion's title string.
                    BuyUtil.buy(getString(getTitleRes()))
                }

                override fun onFreeUse() {
                    // Counted as a free use once the result shows (ConvertSuccDialog).
                    Constants.isScanning = true
                    convert(filePath, name)
                }
            }).show(supportFragmentManager, "")
        } else {
            BuyUtil.buy(getString(getTitleRes()))
        }
    }

    /** The result goes to the app files folder, named after the source with the target's extension. */
    private fun convert(filePath: String, name: String) {
        // Only the pdf2 types move away from pdf: pdf2pic yields a zip, and every other type ends
        // in pdf.
        val extension = when (type) {
            "pdf2docx" -> "docx"
            "pdf2xlsx" -> "xlsx"
            "pdf2pptx" -> "pptx"
            "pdf2pic" -> "zip"
            else -> "pdf"
        }
        // The job is written into the shared AppState before the dialog is shown; the dialog
        // itself is created with no arguments.
        AppState.currentPageName = type
        AppState.currentPath = filePath
        // substringBeforeLast drops only the last extension: "a.b.pdf" with pdf2docx becomes
        // "a.b.docx", and a name with no dot keeps its whole text, so "report" becomes
        // "report.docx".
        AppState.currentFileName =
            File(FileStore.getAppFilesFolder(), name.substringBeforeLast('.') + "." + extension).absolutePath
        // True only for conversions from PDF.
        AppState.isProcessing = type.startsWith("pdf2")
        ConvertProgressDialog().show(supportFragmentManager, "")
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ItemHolder>() {
        private var data: List<FileScanner.ScannedFile> = emptyList()
        /**
         * Shows modified times to the minute, in the device's default time zone.
         */
        private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        fun setData(files: List<FileScanner.ScannedFile>) {
            // The list is replaced whole and every row is rebound, since notifyDataSetChanged
            // reports no finer change.
            data = files
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = data.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(ItemPdfFuncFileBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val file = data[position]
            holder.itemBinding.tvName.text = file.name
            // The modified time and the size in the platform's human-readable units, separated by
            // two spaces.
            holder.itemBinding.tvInfo.text = timeFormat.format(Date(file.modifiedTime)) + "  " +
                    Formatter.formatFileSize(App.getContext(), file.size)
            // A tapped row goes through the same chooseFile path as a handed-over file.
            holder.itemBinding.root.setOnClickListener { chooseFile(file.path) }
        }

        inner class ItemHolder(val itemBinding: ItemPdfFuncFileBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }

    /**
     * Distinct codes let onActivityResult tell the album, WeChat and QQ results apart.
     */
    companion object {
        private const val albumCode = 1001
        private const val wechatCode = 1002
        private const val qqCode = 1003
    }
}
