/*
 * Two-button confirmation in which cancel and confirm each call the matching callback method, if a
 * callback is set, and then close the dialog.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogMoreThanConfirmBinding;
import com.common.base.BaseDialog;

public class MoreThanConfirmDialog extends BaseDialog {
    /**
     * Public and nullable; with no callback, both buttons only dismiss.
     */
    public MoreThanConfirmCallback callback;
    public String chance;

    public MoreThanConfirmDialog() {}

    public MoreThanConfirmDialog(String chance, MoreThanConfirmCallback callback) {
        this.chance = chance;
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogMoreThanConfirmBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.tvCancel.setOnClickListener(v -> {
            onCancelClick(v);
        });
        binding.tvConfirm.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    public interface MoreThanConfirmCallback {
        void cancel();
        void onConfirm();
    }

    /**
     * Set in getBindView and read in initListener, so the buttons can only be wired after the view
     * is inflated.
     */
    private DialogMoreThanConfirmBinding binding;

    private void onCancelClick(View v) {
        if (callback != null) {
            // The callback runs before dismiss, as it does in onConfirmClick.
            callback.cancel();
        }

        dismiss();
    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }

        dismiss();
    }
}
