/*
 * Asks whether to leave the map screen: cancel only closes the dialog, while confirm closes it and
 * then calls the callback's leave. Both taps run through the anim extension.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.anim
import com.lormeria.scanner.databinding.DialogMapLeaveBinding
import com.common.base.BaseDialog

class MapLeaveDialog(private val callback: Callback?) : BaseDialog() {

    constructor() : this(null)

    private lateinit var binding: DialogMapLeaveBinding

    override fun getBindView(): View {
        binding = DialogMapLeaveBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener {
            it.anim {
                dismiss()
            }
        }
        binding.tvConfirm.setOnClickListener {
            it.anim {
                dismiss()
                // With the no-argument constructor the callback is null, so confirm just closes.
                callback?.leave()
            }
        }
    }

    interface Callback {
        fun leave()
    }
}
