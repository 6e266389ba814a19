/*
 * Asks the user to confirm closing: confirm runs the optional callback and then dismisses, and
 * cancel only dismisses.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogCloseConfirmBinding;
import com.common.base.BaseDialog;

/**
 * 关闭确认弹窗
 */
public class CloseConfirmDialog extends BaseDialog {

    private DialogCloseConfirmBinding binding;

    public interface CloseConfirmCallback {
        void onConfirm();
    }

    /**
     * Public and nullable; with the no-arg constructor it stays null and confirm only closes the
     * dialog.
     */
    public CloseConfirmCallback callback;

    public CloseConfirmDialog(CloseConfirmCallback callback) {
        this.callback = callback;
    }

    public CloseConfirmDialog() {

    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogCloseConfirmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }


    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The null check is needed because the no-arg constructor leaves the callback unset.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }
}
