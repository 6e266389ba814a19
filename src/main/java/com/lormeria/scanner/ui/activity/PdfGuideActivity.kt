/*
 * Shows two instructional images for the conversion named by the "type" extra, both scaled to the
 * screen width. initView sizes both images first. It then picks iv1 by whether the type turns a
 * document or a sheet into a PDF. It picks iv2 by the PDF's target format, using the others-to-PDF
 * image for any other type.
 */
package com.lormeria.scanner.ui.activity

import android.view.View
import app.util.Util
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityPdfGuideBinding
import com.common.base.MyBaseActivity

class PdfGuideActivity : MyBaseActivity() {
    private lateinit var binding: ActivityPdfGuideBinding

    private var type = ""

    override fun getBindView(): View {
        binding = ActivityPdfGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener { v ->
            finish()
        }
    }

    override fun initParams() {
        super.initParams()
        type = intent.getStringExtra("type") ?: ""
    }

    override fun initView() {
        super.initView()
        initSize()
        // A missing or unknown type falls through to the generic step image here and to the
        // others-to-PDF image below.
        if (type == "docx2pdf" || type == "xlsx2pdf") {
            binding.iv1.setImageResource(R.drawable.step1234_img_teach_others)
        } else {
            binding.iv1.setImageResource(R.drawable.step1234_img_teach)
        }

        if (type == "pdf2docx") {
            binding.iv2.setImageResource(R.drawable.pdftoword_img_teach)
        } else if (type == "pdf2xlsx") {
            binding.iv2.setImageResource(R.drawable.pdftoexcel_img_teach)
        } else if (type == "pdf2pptx") {
            binding.iv2.setImageResource(R.drawable.pdftoppt_img_teach)
        } else if (type == "pdf2pic") {
            binding.iv2.setImageResource(R.drawable.pdftoimg_img_teach)
        } else {
            binding.iv2.setImageResource(R.drawable.otherstopdf_img_teach)
        }

    }

    private fun initSize() {
        val params1 = binding.iv1.layoutParams
        params1.width = Util.getScreenWidth() - Util.intDpToPx(40)
        // Width is the screen width minus 40dp, and the height keeps a fixed ratio. For example, a
        // 1080px screen where 40dp is 120px gives 960px wide and 960 × 5.836 = 5602px tall after
        // truncation.
        params1.height = (params1.width * 5.836).toInt()
        binding.iv1.layoutParams = params1

        val params2 = binding.iv2.layoutParams
        params2.width = params1.width
        // iv2 reuses iv1's width with a 1.78 ratio, so 960px wide gives 1708px tall.
        params2.height = (params2.width * 1.78).toInt()
        binding.iv2.layoutParams = params2

    }

}
