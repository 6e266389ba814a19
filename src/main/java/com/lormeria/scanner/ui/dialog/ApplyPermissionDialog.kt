/*
 * Shows a permission prompt whose text is built from pre; tapping the open button dismisses it and
 * then runs the callback.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.onClick
import com.lormeria.scanner.databinding.DialogApplyPermissionBinding
import com.common.base.BaseDialog

class ApplyPermissionDialog(
    private val pre: String,
    private val callback: Callback?
) : BaseDialog() {
    /**
     * callback is null here, so the button only closes the dialog.
     */
    constructor() : this("", null)

    private lateinit var binding: DialogApplyPermissionBinding

    override fun getBindView(): View {
        binding = DialogApplyPermissionBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvOpen.onClick {
            dismiss()
            callback?.call()
        }
    }

    override fun initView() {
        super.initView()
        // pre is placed before a fixed suffix and joined with a full-width comma.
        binding.tvDes.text = "$pre，以便接下来的功能使用。"
    }

    interface Callback {
        fun call()
    }
}
