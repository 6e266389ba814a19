/*
 * Shows a dialog with a non-cyclic wheel picker over selectList under the given title. currSelect
 * is preset to the first item and then follows each wheel selection. Confirm passes currSelect to
 * the callback and dismisses, while the close button dismisses without calling it. The no-argument
 * constructor yields an empty title, an empty list and no callback, so confirming then only
 * dismisses.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import com.contrarywind.adapter.WheelAdapter
import com.lormeria.scanner.databinding.DialogAiSelectBinding
import com.common.base.BaseDialog

class AiSelectDialog(
    private val titleTxt: String,
    private val selectList: List<String>,
    private val callback: Callback?
) : BaseDialog() {
    interface Callback {
        fun select(selectItem: String)
    }

    constructor() : this("", listOf(), null)

    private lateinit var binding: DialogAiSelectBinding


    /**
     * Holds the item that confirm will report. If the user never moves the wheel, it stays the
     * first item preset in initView.
     */
    private var currSelect: String = ""

    override fun getBindView(): View {
        binding = DialogAiSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { this@AiSelectDialog.dismiss() }
        binding.wheel.setOnItemSelectedListener {
            // The wheel reports an index into selectList, because the adapter below serves the
            // same list.
            this@AiSelectDialog.currSelect = this@AiSelectDialog.selectList[it]
        }
        binding.tvConfirm.setOnClickListener {
            // With a null callback, nothing is reported, but the dialog is still dismissed.
            this@AiSelectDialog.callback?.select(this@AiSelectDialog.currSelect)
            this@AiSelectDialog.dismiss()
        }
    }

    override fun initView() {
        super.initView()
        binding.tvTitle.text = titleTxt
        binding.wheel.setCyclic(false)
        binding.wheel.adapter = object : WheelAdapter<String> {
            override fun getItemsCount(): Int {
                return this@AiSelectDialog.selectList.size
            }

            override fun getItem(index: Int): String {
                return this@AiSelectDialog.selectList[index]
            }

            override fun indexOf(o: String?): Int {
                return this@AiSelectDialog.selectList.indexOf(o)
            }
        }
        // Item 0 is shown at the start, which matches the value preset into currSelect below.
        binding.wheel.currentItem = 0
        // Presets the first item, or an empty string when selectList is empty.
        this.currSelect = this.selectList.firstOrNull() ?: ""
    }
}
