/*
 * Shows a help dialog built from view binding. The close icon and the confirm button both simply
 * dismiss it.
 */
package com.garvemex.arruler.detail;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.base.BaseDialogJava;
import com.google.databinding.DialogQuestionAreaBinding;

public class QuestionAreaDialog extends BaseDialogJava {
    private DialogQuestionAreaBinding binding;


    @NonNull
    @Override
    public View getBindView() {
        // The binding is kept in a field so that initListener can reach the close and confirm
        // views. It is only assigned here.
        binding = DialogQuestionAreaBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
