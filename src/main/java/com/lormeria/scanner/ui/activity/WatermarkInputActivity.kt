/*
 * Shows a titled text field, optionally prefilled from the intent, and opens the keyboard on it.
 * On completion it returns the trimmed text under "data"; cancelling returns no result.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import com.lormeria.scanner.databinding.ActivityWatermarkInputBinding
import app.common.anim
import com.common.base.MyBaseActivity
import app.util.Util
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WatermarkInputActivity : MyBaseActivity() {

    private var titleName: String = ""
    private var inputDefaultValue: String = ""

    private lateinit var binding: ActivityWatermarkInputBinding

    override fun getBindView(): View {
        binding = ActivityWatermarkInputBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        titleName = intent?.getStringExtra("title") ?: ""
        inputDefaultValue = intent?.getStringExtra("inputDefaultValue") ?: ""
    }

    override fun initView() {
        super.initView()
        launch {
            binding.tvTitle.text = titleName

            // The default is prefilled unless it is empty or equals this one literal, and the
            // cursor goes to its end.
            if (inputDefaultValue.isNotEmpty() && inputDefaultValue != "点击编辑本条内容") {
                binding.etInput.setText(inputDefaultValue)
                binding.etInput.setSelection(inputDefaultValue.length)
            }
            // The keyboard is requested 200 ms after the text is set, inside the launched
            // coroutine, so the main thread is not blocked meanwhile.
            delay(200)
            Util.showInput(binding.etInput)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener {
            it.anim { finish() }
        }
        binding.tvComplete.setOnClickListener {
            it.anim {
                val inputValue = binding.etInput.text.toString()
                // Surrounding whitespace is dropped, so an input of only spaces returns an empty
                // string.
                val inputValueTrimStr = inputValue.trim()
                val intent = Intent()
                intent.putExtra("data", inputValueTrimStr)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
