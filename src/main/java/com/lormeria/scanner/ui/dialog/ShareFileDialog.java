/*
 * Share sheet that maps each share option tap to an integer code for ShareCallback. Every tap,
 * including a tap on the background or cancel, dismisses the sheet, and option taps pass their
 * code to the callback first.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.lormeria.scanner.databinding.DialogShareFileBinding;
import com.common.base.BaseDialog;

public class ShareFileDialog extends BaseDialog {
    private DialogShareFileBinding binding;
    private ShareCallback callback;

    /**
     * The callback is only set here. The share buttons skip it when it is null.
     */
    public ShareFileDialog(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareFileDialog() {
    }

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogShareFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        // rlRoot is the full-size background, so a tap outside the panel closes the sheet without
        // sharing.
        binding.rlRoot.setOnClickListener(this::onBackgroundClicked);
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.llWx.setOnClickListener(this::onWechatClicked);
        binding.llQQ.setOnClickListener(this::onQqClicked);
        binding.llSystem.setOnClickListener(this::onSystemShareClicked);
    }

    private void onBackgroundClicked(View view) {
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onWechatClicked(View view) {
        if (callback != null) callback.onShare(share_wx);
        dismiss();
    }

    private void onQqClicked(View view) {
        if (callback != null) callback.onShare(share_qq);
        dismiss();
    }

    private void onSystemShareClicked(View view) {
        if (callback != null) callback.onShare(share_system);
        dismiss();
    }

    /**
     * Distinct codes passed to ShareCallback.onShare, which tell the caller which share option was
     * tapped.
     */
    public static final int share_wx = 500;
    public static final int share_qq = 600;
    public static final int share_system = 700;

    public interface ShareCallback {
        void onShare(int type);
    }
}
