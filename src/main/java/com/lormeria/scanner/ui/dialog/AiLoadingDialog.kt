/*
 * Shows a loading dialog that plays a looping Lottie animation sized to the full screen width.
 * initView sets the size first and then starts the animation. The close button sets
 * Api.isCalcThink before dismissing.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.garvevel.ai.homework.helper.math.net.api.Api
import app.util.Util
import com.lormeria.scanner.databinding.DialogAiLoadingBinding
import com.common.base.BaseDialog

class AiLoadingDialog : BaseDialog() {
    private lateinit var binding: DialogAiLoadingBinding

    private fun initLott() {
        binding.lott.setImageAssetsFolder("ai_loading/images")
        binding.lott.setAnimation("ai_loading/data.json")
        // -1 is Lottie's infinite repeat, and RESTART plays each loop from the first frame.
        binding.lott.repeatCount = -1
        binding.lott.repeatMode = LottieDrawable.RESTART
        binding.lott.playAnimation()
    }

    // Full screen width, height kept at the animation's aspect ratio
    private fun initSize() {
        val param = binding.lott.layoutParams
        param.width = Util.getScreenWidth()
        // For example, a 1080-pixel-wide screen gives 1080 / 4.1538 ≈ 260.003, which truncates to
        // 260 pixels.
        param.height = (param.width / 4.1538).toInt()
        binding.lott.layoutParams = param
    }


    override fun getBindView(): View {
        binding = DialogAiLoadingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            // The flag is set before dismiss(), so it is already raised by the time the dialog
            // closes.
            Api.isCalcThink = true
            dismiss()
        }
    }

    override fun initView() {
        super.initView()
        initSize()
        initLott()
    }
}
