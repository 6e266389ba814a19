/*
 * Collects the user's height, saves it rounded to a whole number through AppConfig, then dismisses
 * the dialog and notifies the optional callback. All the checks run inside the confirm click's
 * anim block. Blank, non-numeric or out-of-range input shows the tip row, returns early and leaves
 * the dialog open.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.anim
import app.store.AppConfig
import app.util.MyEvent
import app.util.Util
import kotlin.math.roundToInt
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

                val height = input.toDoubleOrNull()
                // Both bounds are inclusive, so 120 and 250 pass while 119.9 or 250.1 show the
                // tip. Text such as "abc" gives null and is rejected in the same way.
                if (height == null || height > 250.0 || height < 120.0) {
                    binding.llTip.visibility = View.VISIBLE
                    return@anim
                }

                // A decimal such as "170.5", which passed the range check, is rounded to the
                // nearest whole number before it is saved.
                runCatching {
                    AppConfig.setInputHeight(height.roundToInt())
                    AppConfig.save()
                }

                MyEvent.logEvent("user_inpput_height")

                MyEvent.logEvent("user_confirm_height")
                // Dismissing and the callback still happen if saving throws, because runCatching
                // swallows the failure.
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
