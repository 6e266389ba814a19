/*
 * Takes a file that another app hands over through the launching intent's data URI and turns it
 * into a path with FileStore.getPathFromUri. It then starts PdfFuncActivity for a pdf2pptx
 * conversion and closes itself.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import app.util.FileStore

import com.lormeria.scanner.App
import com.common.base.MyBaseActivity

class FromOtherApp2PptActivity : MyBaseActivity() {
    override fun getBindView(): View {
        TODO("Not yet implemented")
    }

    override fun needView() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        if (intent != null) {
            val uri = intent.data
            val type = intent.type
            // The work happens inside the callback, so this activity stays open until a path
            // arrives. The extras carry the path along with type pdf2pptx, where the Word variant
            // sends pdf2docx.
            FileStore.getPathFromUri(uri) { path ->
                startActivity(Intent(App.getContext(), PdfFuncActivity::class.java).apply {
                    putExtra("fromOut", true)
                    putExtra("path", path)
                    putExtra("type", "pdf2pptx")
                })
                finish()
            }

        }
    }
}
