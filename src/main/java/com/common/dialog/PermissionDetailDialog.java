/*
 * Shows a permission-detail dialog with close, disagree and agree controls; every control
 * dismisses it, and only agree then calls the caller's apply callback.
 */
package com.common.dialog;

import android.view.View;

import androidx.annotation.NonNull;

import com.common.base.BaseDialog;
import com.common.databinding.DialogPermissionDetailBinding;

public class PermissionDetailDialog extends BaseDialog {

  public interface PermissionDetailCallback {
    void apply();
  }

  private PermissionDetailCallback callback;
  private DialogPermissionDetailBinding binding;

  /**
   * Leaves callback null, so agree then only dismisses, just like disagree.
   */
  public PermissionDetailDialog() {
  }

  public PermissionDetailDialog(PermissionDetailCallback callback) {
    this.callback = callback;
  }

  @Override
  public @NonNull View getBindView() {
    binding = DialogPermissionDetailBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initListener() {
    super.initListener();
    binding.ivClose.setOnClickListener(this::onCloseClick);
    binding.rlDisagree.setOnClickListener(this::onDisagreeClick);
    binding.rlAgree.setOnClickListener(this::onAgreeClick);
  }

  private void onCloseClick(View view) {
    dismiss();
  }

  private void onDisagreeClick(View view) {
    dismiss();
  }

  private void onAgreeClick(View view) {
    // Dismissal is requested before apply runs; a null callback makes agree behave like disagree.
    dismiss();
    if (callback != null) {
      callback.apply();
    }
  }
}
