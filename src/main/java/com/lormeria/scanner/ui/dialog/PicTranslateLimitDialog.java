/*
 * Shows a limit notice with a close icon and a buy button. Both handlers only dismiss the dialog,
 * and the base listener setup runs before they are attached.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogPicTranslateLimitBinding;
import com.common.base.BaseDialog;

public class PicTranslateLimitDialog extends BaseDialog {
    private DialogPicTranslateLimitBinding binding;

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogPicTranslateLimitBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivClose.setOnClickListener(v -> {
            onCloseClick(v);
        });
        binding.tvBuy.setOnClickListener(v -> {
            onBuyClick(v);
        });
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onBuyClick(View v) {
        // Closes the dialog in the same way as the close icon.
        dismiss();
    }
}
