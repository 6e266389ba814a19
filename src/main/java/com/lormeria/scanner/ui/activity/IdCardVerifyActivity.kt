/*
 * Collects an ID number and a name, keeps the clear icons and the confirm button's look in step
 * with the two fields, and submits both for verification. Every text change and every clear tap
 * goes through changeStatus, which reads the trimmed fields. The confirm handler reads them again
 * itself and ignores taps while either one is empty. A successful check marks the config as
 * verified, logs an event and finishes with RESULT_OK and a "verify" extra set to true. A failure
 * only logs and shows a toast, leaving the page open for another try.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.common.anim
import app.net.Api
import app.store.AppConfig
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityIdcardVerifyBinding
import com.common.base.MyBaseActivity
import kotlinx.coroutines.launch

class IdCardVerifyActivity : MyBaseActivity() {
    /**
     * Set in getBindView, and every other member reads views through it, so nothing here can run
     * before that inflation.
     */
    private lateinit var binding: ActivityIdcardVerifyBinding


    override fun getBindView(): View {
        binding = ActivityIdcardVerifyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { v ->
            v.anim {
                this.finish()
            }
        }
        // Both watchers rerun changeStatus after each edit, so typing or deleting keeps the clear
        // icons and the button background current.
        binding.etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changeStatus()
            }
        })

        binding.etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                changeStatus()
            }
        })

        binding.idClose.setOnClickListener { v ->
            v.anim {
                // Setting empty text also fires the watcher, so the explicit changeStatus call
                // repeats the same refresh.
                binding.etId.setText("")
                changeStatus()
            }
        }

        binding.nameClose.setOnClickListener { v ->
            v.anim {
                binding.etName.setText("")
                changeStatus()
            }
        }


        binding.tvConfirm.setOnClickListener { v ->
            val idStr = binding.etId.text.toString().trim()
            val nameStr = binding.etName.text.toString().trim()
            // Applies the same emptiness rule as changeStatus, so a tap on the default-styled
            // button does nothing; input of only spaces counts as empty.
            if (idStr.isEmpty() || nameStr.isEmpty()) {
                return@setOnClickListener
            }
            // The keyboard is closed before the animation and the network call begin.
            Util.closeInput(this@IdCardVerifyActivity)
            v.anim {
                launch {
                    MyEvent.logEvent("user_submit_verify")
                    // name first, then id number
                    val success = Api.verifyIdCard(nameStr, idStr)
                    if (success) {
                        MyEvent.logEvent("user_verify_success")
                        AppConfig.setVerified()
                        ToastUtil.show( "认证成功")
                        val intent = Intent()
                        intent.putExtra("verify", true)
                        // The caller can check the "verify" extra as well as the RESULT_OK code.
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        MyEvent.logEvent("user_verify_fail")
                        ToastUtil.show( "认证失败")
                    }
                }
            }
        }


    }


    override fun initView() {
        super.initView()

        // With both fields empty at start, this hides both clear icons and applies the default
        // button background.
        changeStatus()

        MyEvent.logEvent("adult_verify_page_show")
    }


    /**
     * Derives all UI state from trimmed text. For example, an ID of "  " with the name "Li" hides
     * idClose, shows nameClose and keeps idcard_btn_default, because only one field is non-empty.
     */
    private fun changeStatus() {
        val idStr = binding.etId.text.toString().trim()
        val nameStr = binding.etName.text.toString().trim()
        binding.idClose.visibility = if (idStr.isEmpty()) View.GONE else View.VISIBLE
        binding.nameClose.visibility = if (nameStr.isEmpty()) View.GONE else View.VISIBLE
        if (idStr.isNotEmpty() && nameStr.isNotEmpty()) {
            binding.tvConfirm.setBackgroundResource(R.drawable.idcard_btn_active)
        } else {
            binding.tvConfirm.setBackgroundResource(R.drawable.idcard_btn_default)
        }
    }


}
