/*
 * Asks whether to leave or carry on. The back button calls the optional callback and then closes,
 * while continue only closes.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogLeaveBinding;
import com.common.base.BaseDialog;

public class LeaveDialog extends BaseDialog {
    private DialogLeaveBinding binding;
    /**
     * Public, so it can be set after construction. When it is null, back only closes the dialog.
     */
    public LeaveCallback callback;

    public LeaveDialog() {}

    public LeaveDialog(LeaveCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogLeaveBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.tvBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        binding.tvContinue.setOnClickListener(v -> {
            onContinueClick(v);
        });
    }

    private void onBackClick(View v) {
        if (callback != null) {
            callback.onLeave();
        }

        dismiss();
    }

    private void onContinueClick(View v) {
        dismiss();
    }

    public interface LeaveCallback {
        void onLeave();
    }
}
