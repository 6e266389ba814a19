/*
 * Shows a help dialog from a view-binding layout: getBindView inflates the binding, and
 * initListener, which needs that binding to exist first, makes both the close icon and the confirm
 * text dismiss the dialog.
 */
package com.gp.arruler.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.base.BaseDialogJava;
import com.google.databinding.DialogQuestionAreaBinding;

public class QuestionAreaDialog extends BaseDialogJava {
    private DialogQuestionAreaBinding binding;

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogQuestionAreaBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }
    
}
