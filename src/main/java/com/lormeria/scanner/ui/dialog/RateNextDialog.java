/*
 * Shows a feedback form with content and contact fields after a low rating. Typing switches the
 * send and cancel buttons between default and pressed styles. Send marks the app as rated and,
 * when there is content, submits it on TaskRunner and dismisses. Cancel only logs and dismisses.
 */
package com.lormeria.scanner.ui.dialog;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import app.net.Api;
import app.net.OkHttpUtil;
import app.store.AppConfig;
import app.store.TaskRunner;
import app.util.JsonUtil;
import app.util.MyEvent;
import app.util.ToastUtil;

import com.lormeria.scanner.R;
import com.lormeria.scanner.databinding.DialogRateNextBinding;
import com.common.base.BaseDialog;
import com.common.bean.FeedbackRequest;

import java.util.HashMap;

public class RateNextDialog extends BaseDialog {
    private DialogRateNextBinding binding;

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogRateNextBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvSend.setOnClickListener(this::onSendClicked);
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        // Only afterTextChanged acts. It trims the content, so whitespace-only input keeps the
        // default button styles.
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = binding.etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    binding.tvCancel.setTextColor(Color.parseColor("#CDCFCE"));
                    binding.tvSend.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.tvCancel.setBackgroundResource(R.drawable.feedback_cancel_default);
                    binding.tvSend.setBackgroundResource(R.drawable.feedback_send_default);
                } else {
                    binding.tvCancel.setTextColor(Color.parseColor("#9B9F9E"));
                    binding.tvSend.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.tvCancel.setBackgroundResource(R.drawable.feedback_cancel_press);
                    binding.tvSend.setBackgroundResource(R.drawable.feedback_send_press);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        MyEvent.event("feedback_noad_popup_show", null);
        setCancelable(true);
    }

    /**
     * setRated runs before the empty check, so tapping send with no text still stops later rate
     * prompts.
     */
    private void onSendClicked(View view) {
        MyEvent.event("user_click_qs_feedback", null);
        AppConfig.setRated(true);
        String string = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtil.show("请输入反馈内容");
        } else {
            feedback();
            dismiss();
        }
    }

    private void onCancelClicked(View view) {
        MyEvent.event("user_click_cancel", null);
        dismiss();
    }

    /**
     * Builds a map of biz, content and contact, wraps it with Api device info in a
     * FeedbackRequest, and serializes it to JSON. The result is sent as the single form field
     * "request" through uploadFile, with the other arguments null. The success toast follows the
     * call without checking any result. The contact event is logged only when a contact was
     * entered.
     */
    private void feedback() {
        TaskRunner.INSTANCE.execute(new Runnable() {
            @Override
            public void run() {
                String content = binding.etContent.getText().toString().trim();
                String phone = binding.etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    MyEvent.simpleEvent("feedback_user_input_contact");
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("biz", "feedback");
                hashMap.put("content", content);
                hashMap.put("contact", phone);
                HashMap<String, Object> params = new HashMap<>();
                String gson = JsonUtil.toJson(new FeedbackRequest(Api.INSTANCE.device(), hashMap));
                params.put("request", gson);
                OkHttpUtil.INSTANCE.uploadFile("https://feedback.example/api/v1/feedback/commit", null, params, null, null);
                ToastUtil.show("反馈成功");
            }
        });
    }

}
