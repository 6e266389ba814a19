/*
 * Shows a loading overlay with no controls, in which initView has Glide play the loading drawable
 * as an animated GIF.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogPayLoadingBinding
import com.bumptech.glide.Glide
import com.common.base.BaseDialog

/**
 * 支付加载对话框
 */
class PayLoadingDialog : BaseDialog() {

	private lateinit var binding: DialogPayLoadingBinding


	override fun getBindView(): View {
		binding = DialogPayLoadingBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun initView() {
		super.initView()
		Glide.with(this)
			.asGif()
			.load(R.drawable.loading)
			.into(binding.ivImg)
	}
}
