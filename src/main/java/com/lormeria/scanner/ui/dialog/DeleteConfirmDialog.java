/*
 * Yes/no confirmation dialog that reports either button to the optional callback before closing,
 * so callers can react to a cancel as well as a confirm.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogConfirmBinding;
import com.common.base.BaseDialog;

/**
 * 删除确认弹窗
 */
public class DeleteConfirmDialog extends BaseDialog {

    private DialogConfirmBinding binding;

    public interface DeleteConfirmCallback {
        void onConfirm();

        void cancel();
    }

    /**
     * Nullable because the no-arg constructor leaves it unset; both handlers check it before
     * calling.
     */
    public DeleteConfirmCallback callback;

    public DeleteConfirmDialog(DeleteConfirmCallback callback) {
        this.callback = callback;
    }

    public DeleteConfirmDialog() {

    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogConfirmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }


    private void onCancelClick(View view) {
        // Unlike the other confirm dialogs, cancel is also reported, through callback.cancel,
        // before dismissing.
        if (callback != null) {
            callback.cancel();
        }
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }
}
