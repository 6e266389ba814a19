/*
 * Holds direct references to the views of the dialog_myprocess layout: a RelativeLayout root, one
 * image view and one text view. Both inflate overloads pass their tree to bind, which finds the
 * two children by ID and throws if either is absent.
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

public final class DialogMyprocessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final TextView tvMsg;

  private DialogMyprocessBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivProgress,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyprocessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyprocessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching happens in addView below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.Layout.dialog_myprocess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyprocessBinding bind(@NonNull View rootView) {
    int id;
    // If iv_progress is missing, the block is left with id set to it before tv_msg is even
    // checked.
    missingId: {
      id = AppResources.Id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      id = AppResources.Id.tv_msg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast requires the root element of the layout to be a RelativeLayout.
      return new DialogMyprocessBinding((RelativeLayout) rootView, ivProgress, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
