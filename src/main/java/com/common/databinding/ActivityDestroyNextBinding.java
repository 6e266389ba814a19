/*
 * Binds the activity_destroy_next layout to five typed views under a LinearLayout root: an input
 * field, a close image and confirm, phone and send-code texts. inflate turns
 * AppResources.layout.activity_destroy_next into a view tree and passes the root to bind. bind
 * resolves the five ids one after another and constructs the instance only if each exists,
 * otherwise it throws before any object is returned.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.common.AppResources;

public final class ActivityDestroyNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSendCode;

  private ActivityDestroyNextBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvPhone, @NonNull TextView tvSendCode) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvPhone = tvPhone;
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDestroyNextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDestroyNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; with attachToParent true it must be non-null
    // because addView is called on it.
    View root = inflater.inflate(AppResources.layout.activity_destroy_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDestroyNextBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Order matters for the error: if both tv_phone and tv_send_code were absent, the search stops
    // at tv_phone and only that name reaches the exception.
    missingId: {
      id = AppResources.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = AppResources.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = AppResources.id.tv_send_code;
      TextView tvSendCode = rootView.findViewById(id);
      if (tvSendCode == null) {
        break missingId;
      }

      return new ActivityDestroyNextBinding((LinearLayout) rootView, etInput, ivClose, tvConfirm,
          tvPhone, tvSendCode);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
