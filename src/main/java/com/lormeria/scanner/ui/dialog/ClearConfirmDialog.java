/*
 * Confirmation dialog: confirm runs the optional callback and then closes, and cancel only closes.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogClearBinding;
import com.common.base.BaseDialog;

public class ClearConfirmDialog extends BaseDialog {

    private DialogClearBinding binding;

    public interface ClearConfirmCallback {
        void onConfirm();
    }

    /**
     * Public and nullable; the no-arg constructor leaves it null, and confirming then just
     * dismisses.
     */
    public ClearConfirmCallback callback;

    public ClearConfirmDialog(ClearConfirmCallback callback) {
        this.callback = callback;
    }

    public ClearConfirmDialog() {

    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogClearBinding.inflate(getLayoutInflater());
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
        // The callback runs before dismiss is called, so its work starts while the dialog is still
        // showing.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }
}
