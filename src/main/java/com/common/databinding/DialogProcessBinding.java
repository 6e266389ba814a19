/*
 * Holds direct references to the views of the dialog_process layout: a RelativeLayout root, one
 * image view and one text view. Both inflate overloads pass the new tree to bind, which finds the
 * two children by ID and builds the binding only if both are present.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.AppResources;

public final class DialogProcessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProcess;

  @NonNull
  public final TextView tvMsg;

  private DialogProcessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProcess,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivProcess = ivProcess;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.Layout.dialog_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProcessBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after an early break it names the view that was not found.
    missingId: {
      id = AppResources.Id.iv_process;
      ImageView ivProcess = rootView.findViewById(id);
      if (ivProcess == null) {
        break missingId;
      }

      id = AppResources.Id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new DialogProcessBinding((RelativeLayout) rootView, ivProcess, tvMsg);
    }
    // The numeric ID is turned into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
