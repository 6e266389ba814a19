/*
 * Offers to save the file at filePath to the photo album. Save hands the path to AlbumUtil with a
 * false flag and a no-op completion, then dismisses without waiting for the save.
 */
package com.lormeria.scanner.ui.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import app.util.AlbumUtil;

import com.lormeria.scanner.databinding.DialogSave2AlbumBinding;
import com.common.base.BaseDialog;

public class Save2AlbumDialog extends BaseDialog {
    private DialogSave2AlbumBinding binding;
    private String filePath;

    @NonNull
    @Override
    public View getBindView() {
        binding = DialogSave2AlbumBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.rlSave.setOnClickListener(this::onSaveClicked);
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
    }

    public Save2AlbumDialog(String filePath) {
        this.filePath = filePath;
    }

    private void onSaveClicked(View view) {
        // The lambda returns kotlin.Unit to satisfy a Kotlin function type, so completion does
        // nothing here.
        AlbumUtil.INSTANCE.save(filePath, false, () -> kotlin.Unit.INSTANCE);
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }
}
