/*
 * Asks for watermark text: showing the dialog opens the keyboard on the field and logs an
 * analytics event. Confirm trims the input and rejects blank text with a toast; otherwise it hands
 * the text to the callback and closes.
 */
package com.lormeria.scanner.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.scanner.files.KeyboardUtil;
import app.util.MyEvent;
import app.util.ToastUtil;

import com.lormeria.scanner.databinding.DialogWatermarkTextBinding;
import com.common.base.BaseDialog;

/**
 * Description：添加水印弹窗
 */
public class WatermarkTextDialog extends BaseDialog {
    private WatermarkCallback callback;
    private DialogWatermarkTextBinding binding;

    public WatermarkTextDialog() {
    }

    public WatermarkTextDialog(WatermarkCallback callback) {
        this.callback = callback;
    }

    @Override
    @NonNull
    public View getBindView() {
        binding = DialogWatermarkTextBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.ivDelete.setOnClickListener(this::onClearClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    @Override
    public void initView() {
        KeyboardUtil.showKeyboardDelayed(binding.et);
        MyEvent.logEvent("cardscan_shuiyin_popup_show");
    }


    private void onClearClick(View v) {
        binding.et.setText("");
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Trimming means input made only of spaces counts as empty and is rejected.
        String text = binding.et.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.show("请输入水印内容 ");
            return;
        }
        // With the no-argument constructor there is no callback, so the text is dropped but the
        // dialog still closes.
        if (callback != null) {
            callback.onWatermark(text);
        }
        dismiss();
    }


    public interface WatermarkCallback {
        void onWatermark(String text);
    }

}
