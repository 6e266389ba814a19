/*
 * Resolves a file URI shared by another app to a path and forwards it to PdfFuncActivity as a
 * pdf2docx job. It then finishes, and it differs from the pptx variant only in the type extra.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import app.util.FileStore

import com.lormeria.scanner.App
import com.common.base.MyBaseActivity

class FromOtherApp2WordActivity : MyBaseActivity() {

    override fun getBindView(): View {
        TODO("Not yet implemented")
    }

    override fun needView() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val uri = intent.data
            val type = intent.type
            // finish() runs only after startActivity, inside the callback, so the activity closes
            // once the hand-off has been made.
            FileStore.getPathFromUri(uri) { path ->
                startActivity(Intent(App.getContext(), PdfFuncActivity::class.java).apply {
                    putExtra("fromOut", true)
                    putExtra("path", path)
                    putExtra("type", "pdf2docx")
                })
                finish()
            }
        }
    }
}
