/*
 * Collects free-text feedback, sends it through Api.feedback and shows a toast. When closeActivity
 * is true, either button also finishes the host activity. The binding is lateinit, so getBindView
 * must run before initListener and initView, which both use it.
 */
package com.garvevel.ai.homework.helper.math.ui.dialog

import android.view.View
import com.lormeria.scanner.databinding.DialogFeedbackBinding
import com.common.base.BaseDialog
import app.util.ToastUtil
import com.garvevel.ai.homework.helper.math.net.api.Api
import chat.data.PromptHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FeedbackDialog(private val closeActivity: Boolean = false) : BaseDialog() {

    private lateinit var binding: DialogFeedbackBinding

    override fun getBindView(): View {
        binding = DialogFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvCancel.setOnClickListener {
            PromptHelper.hideKeyboard(binding.etInput)
            dismiss()
            // The null check guards requireActivity(), which throws when the fragment has no host
            // activity. With closeActivity false, the activity stays open.
            if (closeActivity && getLifecycleActivity() != null) requireActivity().finish()
        }
        binding.tvConfirm.setOnClickListener {
            // The input is trimmed, so text of only whitespace counts as empty: a toast is shown,
            // no request is sent and the dialog stays open.
            val content = binding.etInput.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtil.show("请输入反馈内容")
                return@setOnClickListener
            }
            PromptHelper.hideKeyboard(binding.etInput)
            // Sent outside the dialog's lifecycle so dismissing does not cancel the request
            GlobalScope.launch { Api.feedback(content) }
            ToastUtil.show("感谢您的反馈")
            dismiss()
            if (closeActivity && getLifecycleActivity() != null) requireActivity().finish()
        }
    }

    override fun initView() {
        super.initView()
        // The keyboard opens as soon as the view is set up, so the user can type at once.
        PromptHelper.showKeyboard(binding.etInput)
    }
}
