/*
 * Declares needView false and only hands off shared office files. It resolves the incoming URI to
 * a path through FileStore and maps the intent's MIME type to a conversion key. For a known type
 * it opens PdfFuncActivity with fromOut, the path and that key, then finishes. Otherwise it just
 * finishes.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.FileStore
import com.lormeria.scanner.App
import com.common.base.MyBaseActivity

class FromOtherApp2PdfActivity : MyBaseActivity() {

    override fun getBindView(): View {
        TODO("Not yet implemented")
    }

    override fun needView() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val uri = intent.data
            val type = intent.type
            FileStore.getPathFromUri(uri) {
                // The MIME type comes from the incoming intent, not from the resolved path.
                val convertType = getConvertType(type!!)
                if (convertType.isNotEmpty()) {
                    val intent = Intent(App.getContext(), PdfFuncActivity::class.java)
                    intent.putExtra("fromOut", true)
                    intent.putExtra("path", it)
                    intent.putExtra("type", convertType)
                    startActivity(intent)
                }
                // Runs in both branches, so an unsupported type closes this screen without opening
                // anything.
                finish()
            }
        }
    }

    /**
     * Maps both the legacy and OpenXML MIME types of each format to one key, e.g.
     * "application/msword" gives "docx2pdf". Any other type, including the PDF type, returns an
     * empty string.
     */
    private fun getConvertType(type: String): String {
        when(type) {
            // ppt, pptx
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation" -> return "ppt2pdf"
            // doc, docx
            "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document" -> return "docx2pdf"

            // xls, xlsx
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" -> return "xlsx2pdf"
        }
        return ""
    }
}
