/*
 * Declares needView false and builds no screen. It resolves the shared file's URI to a path
 * through FileStore, then opens PdfFuncActivity with fromOut, that path and type "pdf2pic". It
 * finishes itself in the same callback, so it stays open only until the path is known.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.util.FileStore
import com.lormeria.scanner.App
import com.common.base.MyBaseActivity

class FromOtherApp2PicActivity : MyBaseActivity() {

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
                val intent = Intent(App.getContext(), PdfFuncActivity::class.java)
                intent.putExtra("fromOut", true)
                intent.putExtra("path", it)
                intent.putExtra("type", "pdf2pic")
                startActivity(intent)
                finish()
            }
        }
    }

}
