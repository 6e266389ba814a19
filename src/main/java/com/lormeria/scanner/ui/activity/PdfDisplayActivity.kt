/*
 * Shows a PDF from local storage. initParams reads the "filePath" extra and falls back to an empty
 * string. initView then sets a fixed preview title and loads that file into pdfView, and the close
 * icon simply finishes the page.
 */
package com.lormeria.scanner.ui.activity

import android.view.View
import com.lormeria.scanner.databinding.ActivityPdfDisplayBinding
import com.common.base.MyBaseActivity
import java.io.File

class PdfDisplayActivity : MyBaseActivity() {
    private lateinit var binding: ActivityPdfDisplayBinding

    private var filePath = ""

    override fun getBindView(): View {
        binding = ActivityPdfDisplayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { v ->
            finish()
        }
    }

    override fun initParams() {
        super.initParams()
        filePath = intent.getStringExtra("filePath") ?: ""
    }

    override fun initView() {
        super.initView()
        binding.tvFileName.setText("文件预览")
        binding.pdfView.fromFile(File(filePath)).load()

    }


}
