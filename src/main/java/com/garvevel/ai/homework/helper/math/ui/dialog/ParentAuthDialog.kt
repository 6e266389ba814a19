/*
 * Asks for parent confirmation. Cancel only dismisses, while confirm dismisses and then calls the
 * optional Callback.
 */
package com.garvevel.ai.homework.helper.math.ui.dialog

import android.view.View
import com.lormeria.scanner.databinding.DialogParentAuthBinding
import com.common.base.BaseDialog

class ParentAuthDialog(private val callback: Callback? = null) : BaseDialog() {

    private lateinit var binding: DialogParentAuthBinding

    override fun getBindView(): View {
        binding = DialogParentAuthBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // With the default null callback, confirm acts the same as cancel.
            callback?.call()
        }
    }

    interface Callback {
        fun call()
    }
}
