/*
 * Collects a length per piece, a company and a remark for a fixed count of items. While the length
 * field is edited, it shows a live total of count times length, and confirm turns the inputs into
 * two text segments for the callback.
 */
package com.lormeria.scanner.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lormeria.scanner.databinding.DialogRemarkBinding
import com.common.base.BaseDialog

class RemarkDialog(val count: Int = 0, val callback: Callback? = null) : BaseDialog() {

	private lateinit var binding: DialogRemarkBinding


	override fun getBindView(): View {
		binding = DialogRemarkBinding.inflate(layoutInflater)
		return binding.root
	}

	override fun initListener() {
		super.initListener()
		binding.tvClear.setOnClickListener {
			// 重置
			binding.tvTotalLength.text = ""
			binding.etLength.setText("")
			binding.etCompany.setText("")
			binding.etRemark.setText("")
		}
		binding.etLength.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(
				charSequence: CharSequence?,
				i: Int,
				i1: Int,
				i2: Int
			) {
			}

			override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
			// Text that does not parse as a float, including empty text, clears the total. For
			// example, count 5 and "2.5" shows 12.5.
			override fun afterTextChanged(editable: Editable?) {
				val length = editable.toString()
				if (length.toFloatOrNull() == null) {
					binding.tvTotalLength.text = ""
				} else {
					binding.tvTotalLength.text = (count * length.toFloat()).toString()
				}
			}
		})

		binding.tvConfirm.setOnClickListener {
			var lengthText = ""
			var teamText = ""
			val length = binding.etLength.text.toString().trim()
			val team = binding.etCompany.text.toString().trim()

			// Each segment stays empty when its input is missing, and the third argument is always
			// empty. For example, count 3 and "2" gives "3根/2米 | 总长6.0米".
			if (length.toFloatOrNull() != null) lengthText = "${count}根/${length}米 | 总长${count * length.toFloat()}米"
			if (team.isNotEmpty()) teamText = " | $team"

			dismiss()
			callback?.call(lengthText, teamText, "")
		}

	}

	override fun initView() {
		super.initView()

		binding.tvCount.text = count.toString()

	}


	interface Callback {
		fun call(info1: String, info2: String, info3: String)
	}
}
