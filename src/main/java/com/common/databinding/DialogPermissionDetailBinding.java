/*
 * Holds direct references to the views of the dialog_permission_detail layout: a RelativeLayout
 * root, a close image view and two RelativeLayout children. Both inflate overloads end in bind,
 * which confirms all three children exist before building the binding.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.AppResources;

public final class DialogPermissionDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final RelativeLayout rlDisagree;

  private DialogPermissionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlAgree,
      @NonNull RelativeLayout rlDisagree) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlAgree = rlAgree;
    this.rlDisagree = rlDisagree;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here; the explicit addView below handles it and
    // needs a non-null parent.
    View root = inflater.inflate(AppResources.Layout.dialog_permission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.Id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.Id.rl_agree;
      // The result is typed as RelativeLayout, so the view under rl_agree must be a RelativeLayout
      // or this assignment throws ClassCastException.
      RelativeLayout rlAgree = rootView.findViewById(id);
      if (rlAgree == null) {
        break missingId;
      }

      id = AppResources.Id.rl_disagree;
      RelativeLayout rlDisagree = rootView.findViewById(id);
      if (rlDisagree == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root itself must also be a
      // RelativeLayout for this cast.
      return new DialogPermissionDetailBinding((RelativeLayout) rootView, ivClose, rlAgree,
          rlDisagree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
