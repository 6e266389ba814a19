/*
 * Shows a full-width guide image that the user can only close. initView sizes the image view to
 * the screen width and 5.727777 times that height, so a 1080 px screen gives about 6185 px, before
 * Glide loads the drawable into it.
 */
package com.lormeria.scanner.ui.activity

import android.view.View
import app.util.MyEvent
import app.util.Util
import com.bumptech.glide.Glide
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityImportGuideBinding
import com.common.base.MyBaseActivity

class PdfImportGuideActivity : MyBaseActivity() {
    private lateinit var binding: ActivityImportGuideBinding

    override fun getBindView(): View {
        binding = ActivityImportGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("pdf_file_guide_page_show")
        binding.ivImg.layoutParams.also {
            it.width = Util.getScreenWidth()
            it.height = (Util.getScreenWidth() * 5.727777f).toInt()
            binding.ivImg.layoutParams = it
        }

        Glide.with(this).load(R.drawable.import_img_guide)
            .into(binding.ivImg)
    }
}
