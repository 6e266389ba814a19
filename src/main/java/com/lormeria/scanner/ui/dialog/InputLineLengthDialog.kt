/*
 * Asks for a real-world length and its unit, then passes both to the optional callback. The unit
 * field starts as "cm" and changes only when one of the four unit options is tapped. Each option
 * hides the unit list and updates the unit label and the input hint. Confirm reads whichever unit
 * was chosen last. Input that does not parse as a float shows a toast and keeps the dialog open.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.anim
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogInputLineLengthBinding
import com.common.base.BaseDialog

class InputLineLengthDialog(
    val callback: Callback? = null
) : BaseDialog() {

    interface Callback {
        fun call(length: Float, unit: String)
    }

    private lateinit var binding: DialogInputLineLengthBinding
    /**
     * Unit string handed to the callback. It stays "cm" unless the user picks another option from
     * the unit list.
     */
    private var unit = "cm"

    override fun getBindView(): View {
        binding = DialogInputLineLengthBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()

        binding.tvCancel.setOnClickListener {
            anim(it) {
                dismiss()
            }
        }

        binding.rlUnit.setOnClickListener {
            // Toggles the unit list and swaps the arrow icon between its up and down drawables to
            // match.
            if (binding.llUnit.visibility == View.GONE) {
                binding.llUnit.visibility = View.VISIBLE
                binding.ivArrow.setImageResource(R.drawable.arrow_icon_area_up)
            } else {
                binding.llUnit.visibility = View.GONE
                binding.ivArrow.setImageResource(R.drawable.arrow_icon_area_down)
            }
        }

        binding.tvMM.setOnClickListener {
            binding.llUnit.visibility = View.GONE
            unit = "mm"
            binding.tvUnit.text = "毫米(mm)"
            binding.etInput.hint = "请注意单位是毫米"
        }

        binding.tvCM.setOnClickListener {
            binding.llUnit.visibility = View.GONE
            unit = "cm"
            binding.tvUnit.text = "厘米(cm)"
            binding.etInput.hint = "请注意单位是厘米"
        }

        binding.tvM.setOnClickListener {
            binding.llUnit.visibility = View.GONE
            unit = "m"
            binding.tvUnit.text = "米(m)"
            binding.etInput.hint = "请注意单位是米"
        }

        binding.tvKM.setOnClickListener {
            binding.llUnit.visibility = View.GONE
            unit = "km"
            binding.tvUnit.text = "千米(km)"
            binding.etInput.hint = "请注意单位是千米"
        }

        binding.tvConfirm.setOnClickListener {
            anim(it) {
                val input = binding.etInput.text.toString().trim()
                // toFloatOrNull rejects text such as "abc" or "1.2.3". Input like "12.5" passes
                // here and is parsed again when the callback is called.
                if (input.isNullOrBlank() || input.toFloatOrNull() == null) {
                    ToastUtil.show("请输入实际长度")
                    return@anim
                }

                MyEvent.logEvent("area_measure_user_confirm_length")

                // The dialog is dismissed before the callback receives the value, so the callback
                // runs after the dialog has closed.
                dismiss()

                callback?.call(input.toFloat(), unit)

            }
        }
    }

    override fun initView() {
        super.initView()


        // The keyboard for the input field is shown 50 ms later through the main handler rather
        // than directly inside initView.
        Util.mainHandler.postDelayed({
            Util.showInput(binding.etInput)
        }, 50)

        MyEvent.logEvent("side_popup_show")
    }


}
