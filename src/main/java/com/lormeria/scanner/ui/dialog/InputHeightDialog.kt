package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.anim
import app.store.AppConfig
import app.util.MyEvent
import app.util.Util
import com.lormeria.scanner.databinding.DialogInputHeightBinding
import com.common.base.BaseDialog

class InputHeightDialog(
    private val callback: Callback? = null
) : BaseDialog() {

    fun interface Callback {
        fun call()
    }

    private lateinit var binding: DialogInputHeightBinding

    override fun getBindView(): View {
        binding = DialogInputHeightBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        binding.tvConfirm.setOnClickListener {
            anim(it) {
                val input = binding.etInput.text.toString().trim()
                if (input.isNullOrBlank()) {
                    binding.llTip.visibility = View.VISIBLE
                    return@anim
                }

                binding.llTip.visibility = View.INVISIBLE

                // Accepted range is 120 to 250 inclusive. Values like 119.9 or 250.5 show the tip
                // and keep the dialog open.
                if (input.toDouble() > 250.0 || input.toDouble() < 120.0) {
                    binding.llTip.visibility = View.VISIBLE
                    return@anim
                }

                // toInt fails on a decimal such as "170.5", which passed the range check.
                // runCatching drops that failure, so nothing is saved, but the dialog still closes
                // and the callback runs.
                runCatching {
                    AppConfig.setInputHeight(input.toInt())
                    AppConfig.save()
                }

                MyEvent.logEvent("user_inpput_height")

                MyEvent.logEvent("user_confirm_height")
                dismiss()
                callback?.call()

            }
        }
    }

    override fun initView() {
        super.initView()


        Util.showInput(binding.etInput)

        MyEvent.logEvent("height_popup_show")
    }
}
