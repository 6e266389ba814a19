/*
 * Binds the activity_login layout to sixteen typed views beneath a LinearLayout root: two edit
 * fields, a tick image, four linear layouts and nine text views. inflate creates the tree from
 * AppResources.layout.activity_login and passes its root to bind. bind looks up each id in field
 * order and builds the instance only when all sixteen are found, so a caller holding an instance
 * can use every field without null checks. The fields hold the views that findViewById returned,
 * so changes made through them show in the live layout.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCodeTemp;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llInputCode;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final LinearLayout llNumberContain;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTime;

  /**
   * Arguments are positional and nine of them are TextViews, so a swapped pair still compiles but
   * binds views to the wrong fields; keep the parameter order identical to the call in bind.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText etCodeTemp,
      @NonNull EditText etPhone, @NonNull ImageView ivTick, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llInputCode, @NonNull LinearLayout llInputPhone,
      @NonNull LinearLayout llNumberContain, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvCode, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4, @NonNull TextView tvPrivacy,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.etCodeTemp = etCodeTemp;
    this.etPhone = etPhone;
    this.ivTick = ivTick;
    this.llAgree = llAgree;
    this.llInputCode = llInputCode;
    this.llInputPhone = llInputPhone;
    this.llNumberContain = llNumberContain;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvCode = tvCode;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvPrivacy = tvPrivacy;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the root free of container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater never attaches; the parent only lends layout
    // params, and addView below handles attaching, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Sixteen lookups run in the order of the fields; the first one that returns null stops the
    // rest, so a layout lacking both tv1 and tv_time reports only tv1.
    missingId: {
      id = AppResources.id.et_code_temp;
      EditText etCodeTemp = rootView.findViewById(id);
      if (etCodeTemp == null) {
        break missingId;
      }

      id = AppResources.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = AppResources.id.iv_tick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = AppResources.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = AppResources.id.ll_input_code;
      LinearLayout llInputCode = rootView.findViewById(id);
      if (llInputCode == null) {
        break missingId;
      }

      id = AppResources.id.ll_input_phone;
      LinearLayout llInputPhone = rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = AppResources.id.ll_number_contain;
      LinearLayout llNumberContain = rootView.findViewById(id);
      if (llNumberContain == null) {
        break missingId;
      }

      id = AppResources.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = AppResources.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      // tv_number1 to tv_number4 are four separate lookups, each able to end the search on its
      // own.
      id = AppResources.id.tv_number1;
      TextView tvNumber1 = rootView.findViewById(id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_number2;
      TextView tvNumber2 = rootView.findViewById(id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_number3;
      TextView tvNumber3 = rootView.findViewById(id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_number4;
      TextView tvNumber4 = rootView.findViewById(id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = AppResources.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityLoginBinding((LinearLayout) rootView, etCodeTemp, etPhone, ivTick,
          llAgree, llInputCode, llInputPhone, llNumberContain, tv1, tv2, tvCode, tvNumber1,
          tvNumber2, tvNumber3, tvNumber4, tvPrivacy, tvTime);
    }
    // getResourceName maps the numeric id to its full package:type/entry name so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
