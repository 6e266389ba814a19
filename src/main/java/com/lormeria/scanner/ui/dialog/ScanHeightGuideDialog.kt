/*
 * Shows a one-button guide image whose picture and proportions depend on the floor flag, sizing
 * the image view in code rather than taking its size from the layout.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.setClickNoRepeatIntervalTime
import app.util.Util
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogScanHeightGuideBinding
import com.common.base.BaseDialog

class ScanHeightGuideDialog(private val floor:Boolean=true): BaseDialog() {

    private lateinit var binding:DialogScanHeightGuideBinding
    override fun getBindView(): View {
        binding=DialogScanHeightGuideBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvConfirm.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                dismiss()
            })
        }
    }

    override fun initView() {
        super.initView()
        binding.ivImg.setImageResource(if(floor) R.drawable.guide1_img_height else R.drawable.guide2_img_height)
        // The width is fixed at 300dp converted to pixels, and the height comes from it: a 900px
        // width gives 900 × 1.18458 = 1066.1, which toInt truncates to 1066, or 1109 with the
        // other ratio.
        val ivWidth=Util.intDpToPx(300)
        val ivLayoutParams=binding.ivImg.layoutParams
        ivLayoutParams.width=ivWidth
        // keep the guide image's aspect ratio
        ivLayoutParams.height=(ivWidth*(if(floor) 1.18458f else  1.233188f)).toInt()
        binding.ivImg.layoutParams=ivLayoutParams
    }
}
