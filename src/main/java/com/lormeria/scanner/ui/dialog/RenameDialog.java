/*
 * Shows an edit field prefilled with a name, and passes the trimmed new name to RenameCallback on
 * confirm. Without a name the dialog dismisses as soon as initView runs. check controls whether an
 * unchanged name is rejected.
 */
package com.lormeria.scanner.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.scanner.files.KeyboardUtil;
import app.util.ToastUtil;

import com.lormeria.scanner.databinding.DialogRenameBinding;
import com.common.base.BaseDialog;

public class RenameDialog extends BaseDialog {
    private DialogRenameBinding binding;
    private String name;
    /**
     * Defaults to true. When false, confirming the same name still calls back.
     */
    private boolean check = true;
    private RenameCallback callback;

    @Override
    @NonNull
    public View getBindView() {
        binding = DialogRenameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        binding.ivDelete.setOnClickListener(this::onClearClicked);
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        binding.tvConfirm.setOnClickListener(this::onConfirmClicked);
    }

    /**
     * Puts the cursor at the end of the prefilled name before the keyboard is shown after a delay.
     */
    @Override
    public void initView() {
        String n = name;
        if (n == null) {
            dismiss();
            return;
        }
        binding.et.setText(n);
        binding.et.setSelection(name.length());
        KeyboardUtil.showKeyboardDelayed(binding.et);
    }

    public RenameDialog(String name, RenameCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public RenameDialog(String name, boolean check, RenameCallback callback) {
        this.name = name;
        this.check = check;
        this.callback = callback;
    }

    /**
     * Leaves name and callback null, so initView dismisses at once.
     */
    public RenameDialog() {
    }

    private void onClearClicked(View view) {
        binding.et.setText("");
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * The text is trimmed first, so with name "Scan" the input " Scan " is rejected while check is
     * true. The callback is called without a null check.
     */
    private void onConfirmClicked(View view) {
        String t = binding.et.getText().toString().trim();
        if (TextUtils.isEmpty(t)) {
            ToastUtil.show("请输入名称");
        } else if (t.equals(name) && check) {
            ToastUtil.show("新名字不能和原来的名字一样");
        } else {
            callback.onRename(t);
            dismiss();
        }
    }

    public interface RenameCallback {
        void onRename(String name);
    }
}
