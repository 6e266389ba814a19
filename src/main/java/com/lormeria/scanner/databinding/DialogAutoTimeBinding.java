/*
 * Exposes the dialog_auto_time layout through typed fields: a RelativeLayout root and ten
 * children, namely ivClose, the LinearLayout llBottom, the RelativeLayout rl1 and seven TextViews.
 * Both inflate overloads funnel into bind, which checks the children one by one in declaration
 * order. Only then does it call the private constructor, so every field of a built instance is
 * non-null. The holder keeps no other state, and getRoot returns rootView as is.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogAutoTimeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child fields, which are public.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPreTime;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  private DialogAutoTimeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBottom, @NonNull RelativeLayout rl1, @NonNull TextView tvAuto,
      @NonNull TextView tvConfirm, @NonNull TextView tvEndTime, @NonNull TextView tvPreTime,
      @NonNull TextView tvPrice, @NonNull TextView tvStartTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottom = llBottom;
    this.rl1 = rl1;
    this.tvAuto = tvAuto;
    this.tvConfirm = tvConfirm;
    this.tvEndTime = tvEndTime;
    this.tvPreTime = tvPreTime;
    this.tvPrice = tvPrice;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root is attached at most once;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_auto_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoTimeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With ten checks in sequence, the first absent id wins: if tvAuto and tvPrice are both
    // missing, id is R.id.tvAuto when the block is left, and tvPrice is never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rl1;
      // The generic findViewById takes its type from the variable, so a view with this id of
      // another type would throw ClassCastException at this assignment.
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = rootView.findViewById(id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvPreTime;
      TextView tvPreTime = rootView.findViewById(id);
      if (tvPreTime == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which matches the alphabetical
      // field order; the cast requires a RelativeLayout root.
      return new DialogAutoTimeBinding((RelativeLayout) rootView, ivClose, llBottom, rl1, tvAuto,
          tvConfirm, tvEndTime, tvPreTime, tvPrice, tvStartTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
