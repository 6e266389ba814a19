/*
 * Confirms a reset. Cancel only closes the dialog, while confirm closes it and then calls the
 * optional callback's reset, so a reset needs an explicit confirm.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import com.lormeria.scanner.databinding.DialogResetConfirmBinding
import com.common.base.BaseDialog

class ResetConfirmDialog(val callback: Callback? = null) : BaseDialog() {

	private lateinit var binding: DialogResetConfirmBinding


	override fun getBindView(): View {
		binding = DialogResetConfirmBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun initListener() {
		super.initListener()
		binding.tvCancel.setOnClickListener {
			dismiss()
		}
		binding.tvConfirm.setOnClickListener {
			dismiss()
			callback?.reset()
		}
	}

	interface Callback {
		fun reset()
	}
}
