/*
 * Prompts for a password for the PDF at a given path, runs the PDF utility with it to write a copy
 * into the temp folder, and passes the new path to the callback. getBindView logs a show event and
 * creates the binding, which initView and the click handlers then use, so it must run before them.
 * A non-empty trimmed password leads to the utility call. A false result keeps the dialog open
 * with an error toast so the user can try again.
 */
package com.lormeria.scanner.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.util.FileStore;
import app.util.MyEvent;
import app.util.PdfUtils;
import app.util.ToastUtil;
import app.scanner.files.KeyboardUtil;

import com.lormeria.scanner.databinding.DialogInputPwdBinding;
import com.common.base.BaseDialog;

import java.io.File;

public class InputPwdDialog extends BaseDialog {
    private String srcFilePath;
    private DecryptCallback callback;

    private DialogInputPwdBinding binding;

    public InputPwdDialog() {}

    /**
     * Stores the source PDF path and the receiver of the output path; onConfirmClick is the only
     * place that reads either.
     */
    public InputPwdDialog(String srcFilePath, DecryptCallback callback) {
        this.srcFilePath = srcFilePath;
        this.callback = callback;
    }

    @NonNull
    @Override
    public View getBindView() {
        MyEvent.logEvent("app_pdf_code_input_show");
        binding = DialogInputPwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The keyboard is raised with a delay so the field is focused for typing as soon as the
        // dialog appears.
        KeyboardUtil.showKeyboardDelayed(binding.et);
    }

    @Override
    public void initListener() {
        binding.ivDelete.setOnClickListener(v -> {
            clearInput(v);
        });
        binding.tvCancel.setOnClickListener(v -> {
            onCancelClick(v);
        });
        binding.tvConfirm.setOnClickListener(v -> {
            onConfirmClick(v);
        });
    }

    private void clearInput(View v) {
        binding.et.setText("");
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        // Trimmed, so a password of only spaces counts as empty and is rejected before any file
        // work starts.
        String pwd = binding.et.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入密码");
            return;
        }

        // Every attempt targets the same fixed name in the temp folder.
        String output = new File(FileStore.getTempFolder(false), "decrypt.pdf").getAbsolutePath();
        boolean result = PdfUtils.encryptPdf(pwd, srcFilePath, output);

        if (result) {
            ToastUtil.show("解密成功");
            // The callback gets the output path before dismiss, while the dialog is still
            // attached.
            callback.onDecrypted(output);
            dismiss();
        } else {
            MyEvent.logEvent("app_code_error_toast_show");
            ToastUtil.show("密码错误");
        }
    }

    public interface DecryptCallback {
        void onDecrypted(String filePath);
    }
}
