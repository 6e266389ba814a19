/*
 * Binds the crop_scale_view layout to six typed views under a RelativeLayout root, looked up in
 * the same order as the field list. The inflate overloads build the tree and always end in bind.
 * bind is the single point where ids are resolved and the private constructor is called, and it
 * throws before construction if any id is missing.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.CoverScaleView;

public final class CropScaleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the coverView field in CameraTipViewBinding, this one is a CoverScaleView, so
   * R.id.coverView in this layout must hold that class.
   */
  @NonNull
  public final CoverScaleView coverView;

  @NonNull
  public final ImageView ivCornerLeftBottom;

  @NonNull
  public final ImageView ivCornerLeftTop;

  @NonNull
  public final ImageView ivCornerRightBottom;

  @NonNull
  public final ImageView ivCornerRightTop;

  @NonNull
  public final RelativeLayout rlTouch;

  private CropScaleViewBinding(@NonNull RelativeLayout rootView, @NonNull CoverScaleView coverView,
      @NonNull ImageView ivCornerLeftBottom, @NonNull ImageView ivCornerLeftTop,
      @NonNull ImageView ivCornerRightBottom, @NonNull ImageView ivCornerRightTop,
      @NonNull RelativeLayout rlTouch) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.ivCornerLeftBottom = ivCornerLeftBottom;
    this.ivCornerLeftTop = ivCornerLeftTop;
    this.ivCornerRightBottom = ivCornerRightBottom;
    this.ivCornerRightTop = ivCornerRightTop;
    this.rlTouch = rlTouch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropScaleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropScaleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate may throw InflateException for a malformed layout; that propagates before bind is
    // reached.
    View root = inflater.inflate(R.layout.crop_scale_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropScaleViewBinding bind(@NonNull View rootView) {
    int id;
    // For a layout lacking only ivCornerRightTop, four lookups succeed, the fifth returns null,
    // and the message names ivCornerRightTop.
    missingId: {
      id = R.id.coverView;
      CoverScaleView coverView = (CoverScaleView) rootView.findViewById(id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.ivCornerLeftBottom;
      ImageView ivCornerLeftBottom = (ImageView) rootView.findViewById(id);
      if (ivCornerLeftBottom == null) {
        break missingId;
      }

      id = R.id.ivCornerLeftTop;
      ImageView ivCornerLeftTop = (ImageView) rootView.findViewById(id);
      if (ivCornerLeftTop == null) {
        break missingId;
      }

      id = R.id.ivCornerRightBottom;
      ImageView ivCornerRightBottom = (ImageView) rootView.findViewById(id);
      if (ivCornerRightBottom == null) {
        break missingId;
      }

      id = R.id.ivCornerRightTop;
      ImageView ivCornerRightTop = (ImageView) rootView.findViewById(id);
      if (ivCornerRightTop == null) {
        break missingId;
      }

      id = R.id.rlTouch;
      RelativeLayout rlTouch = (RelativeLayout) rootView.findViewById(id);
      if (rlTouch == null) {
        break missingId;
      }

      // The root's type is checked only here, after all six child lookups, so a wrong root type
      // surfaces as ClassCastException rather than as a missing-id message.
      return new CropScaleViewBinding((RelativeLayout) rootView, coverView, ivCornerLeftBottom,
          ivCornerLeftTop, ivCornerRightBottom, ivCornerRightTop, rlTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
