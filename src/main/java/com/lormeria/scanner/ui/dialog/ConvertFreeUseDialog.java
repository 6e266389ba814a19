/*
 * Offers three choices: close, free trial or buy VIP. The last two dismiss the dialog and then
 * report the choice through the callback.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogConvertFreeUseBinding;
import com.common.base.BaseDialog;

/**
 * 转换免费试用弹窗
 */
public class ConvertFreeUseDialog extends BaseDialog {

    private DialogConvertFreeUseBinding binding;

    public interface ConvertFreeUseCallback {
        void onBuyVip();

        void onFreeUse();
    }

    /**
     * The only constructor takes this and both handlers call it without a check, so callers must
     * pass a non-null callback.
     */
    private ConvertFreeUseCallback callback;

    public ConvertFreeUseDialog(ConvertFreeUseCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogConvertFreeUseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.ivFreeUse.setOnClickListener(this::onFreeUseClick);
        binding.ivBuyVip.setOnClickListener(this::onBuyVipClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 免费试用
     */
    private void onFreeUseClick(View view) {
        // Here dismiss comes before the callback, so the callback runs after the dialog has
        // started closing.
        dismiss();
        callback.onFreeUse();
    }

    /**
     * 立即购买
     */
    private void onBuyVipClick(View view) {
        dismiss();
        callback.onBuyVip();
    }
}
