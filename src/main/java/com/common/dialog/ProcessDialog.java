/*
 * Shows a spinning progress dialog that other code controls through static methods. Each show
 * variant builds a new instance and stores it in the static field. Only show(FragmentActivity)
 * closes the previous dialog first. close() dismisses the stored dialog and clears the field, and
 * setText rewrites its message. The spinner starts in initView and stops on dismissal.
 */
package com.common.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.main.widget.ProgressDrawable;

import com.common.base.BaseDialog;
import com.common.databinding.DialogProcessBinding;

public class ProcessDialog extends BaseDialog {
  /**
   * Holds the dialog from the latest static show call; close() and setText act only on this one.
   */
  public static ProcessDialog dialog;
  private String msg;
  private ProgressDrawable mProgress;
  private DialogProcessBinding binding;

  private int[] colors = {
      Color.parseColor("#1081FE")
  };

  public ProcessDialog() {
  }

  public ProcessDialog(String msg) {
    this.msg = msg;
  }

  public static void show(FragmentManager manager) {
    // Replaces the stored reference without dismissing a dialog shown earlier.
    dialog = new ProcessDialog("");
    dialog.show(manager, "");
  }

  public static void show(FragmentActivity activity) {
    close();
    dialog = new ProcessDialog("");
    dialog.show(activity.getSupportFragmentManager(), "");
  }

  public static void show(FragmentActivity activity, String msg) {
    dialog = new ProcessDialog(msg);
    dialog.show(activity.getSupportFragmentManager(), "");
  }

  public static void close() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
    }
  }

  public static void setText(String s) {
    // A null dialog or a binding not yet inflated throws here and is swallowed, so callers need no
    // checks; "..." is appended, e.g. "Saving" becomes "Saving...".
    try {
      dialog.binding.tvMsg.setText(s + "...");
    } catch (Throwable e) {
    }
  }

  @Override
  public boolean clickRootCloseDialog() {
    return true;
  }

  @Override
  public @NonNull View getBindView() {
    binding = DialogProcessBinding.inflate(getLayoutInflater());
    return binding.getRoot();
  }

  @Override
  public void initView() {
    // An empty msg, which both no-message show methods pass, keeps the layout's own text.
    if (!TextUtils.isEmpty(msg)) {
      binding.tvMsg.setText(msg + "...");
    }

    mProgress = new ProgressDrawable(getContext(), binding.ivProcess);
    mProgress.setBackgroundColor(Color.parseColor("#000000"));
    mProgress.setColors(colors);
    mProgress.setRotationOffset(0);

    binding.ivProcess.setImageDrawable(mProgress);

    mProgress.setStrokeWidth(0.5f);
    mProgress.setArcRange(0f, 0.8f);
    mProgress.setSpeed(1.0f);
    mProgress.setAlpha(255);

    // Started here and stopped in onDismiss, so the animation runs only while the dialog is up.
    mProgress.start();
  }

  @Override
  public void onDismiss(@NonNull DialogInterface dialogInterface) {
    super.onDismiss(dialogInterface);
    // mProgress is still null if the dialog is dismissed before initView runs, hence the check.
    if (mProgress != null) {
      mProgress.stop();
    }
  }
}
