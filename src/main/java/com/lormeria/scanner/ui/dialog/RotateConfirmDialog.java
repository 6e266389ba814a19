/*
 * Confirm/cancel dialog: confirm runs the optional ConfirmCallback and then dismisses, and cancel
 * only dismisses.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogRotateConfirmBinding;
import com.common.base.BaseDialog;

public class RotateConfirmDialog extends BaseDialog {
    private DialogRotateConfirmBinding binding;
    /**
     * Public, so it can be assigned after no-arg construction. When it is null, confirm just
     * dismisses.
     */
    public ConfirmCallback callback;

    public RotateConfirmDialog(ConfirmCallback callback) {
        this.callback = callback;
    }

    public RotateConfirmDialog() {
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogRotateConfirmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
