/*
 * Binds the fifteen views of the activity_calc_area_preview layout, one of them the app's own
 * CalcCoverView, to final fields that the activity reads directly. The single-argument inflate
 * delegates to the three-argument one. That one inflates the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up each required id in a fixed order and stops
 * at the first one missing, throwing a NullPointerException with that view's resource name. Every
 * field is therefore non-null once a binding exists.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.CalcCoverView;

/**
 * Each public field is final and filled exactly once, by the constructor that bind calls.
 */
public final class ActivityCalcAreaPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopInfo;

  @NonNull
  public final ImageView ivImg;

  /**
   * A custom view type is looked up the same way as the stock widgets, so the layout must declare
   * a CalcCoverView under this id.
   */
  @NonNull
  public final CalcCoverView calcCover;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlRotate;

  @NonNull
  public final TextView tvCalc;

  /**
   * Private, so the only way to get an instance is bind, after all fifteen lookups have succeeded.
   */
  private ActivityCalcAreaPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull TextView tvTopInfo, @NonNull ImageView ivImg, @NonNull CalcCoverView calcCover, @NonNull RelativeLayout rlBack, @NonNull ImageView ivBack, @NonNull TextView tvBack, @NonNull RelativeLayout rlForward, @NonNull ImageView ivForward, @NonNull TextView tvForward, @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlRotate, @NonNull TextView tvCalc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvTopInfo = tvTopInfo;
    this.ivImg = ivImg;
    this.calcCover = calcCover;
    this.rlBack = rlBack;
    this.ivBack = ivBack;
    this.tvBack = tvBack;
    this.rlForward = rlForward;
    this.ivForward = ivForward;
    this.tvForward = tvForward;
    this.rlDelete = rlDelete;
    this.rlRotate = rlRotate;
    this.tvCalc = tvCalc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root, typed as RelativeLayout, is what callers pass to setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCalcAreaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created unattached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalcAreaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when a parent is given. The parent is only used for layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_calc_area_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalcAreaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks out of this block, leaving id set to the view that was
    // missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopInfo;
      TextView tvTopInfo = rootView.findViewById(id);
      if (tvTopInfo == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // The declared type is not checked at lookup, so a different view class under this id would
      // only fail when assigned here.
      id = R.id.calcCover;
      CalcCoverView calcCover = rootView.findViewById(id);
      if (calcCover == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.rlForward;
      RelativeLayout rlForward = rootView.findViewById(id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlRotate;
      RelativeLayout rlRotate = rootView.findViewById(id);
      if (rlRotate == null) {
        break missingId;
      }

      id = R.id.tvCalc;
      TextView tvCalc = rootView.findViewById(id);
      if (tvCalc == null) {
        break missingId;
      }

      // The root is cast, so the layout's top element must be a RelativeLayout.
      return new ActivityCalcAreaPreviewBinding((RelativeLayout) rootView, ivClose, tvTitle, tvTopInfo, ivImg, calcCover, rlBack, ivBack, tvBack, rlForward, ivForward, tvForward, rlDelete, rlRotate, tvCalc);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
