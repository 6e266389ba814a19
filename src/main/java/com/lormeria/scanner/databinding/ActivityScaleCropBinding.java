/*
 * Wraps the activity_scale_crop layout's root RelativeLayout with typed, non-null references to
 * its named children: back and confirm icons, four corner images, a PinchImageView, a
 * LottieAnimationView, a RelativeLayout and a tip text. Both inflate overloads end in bind, which
 * finds each child once by id and hands them to the private constructor. After that, callers read
 * the public final fields directly, and getRoot returns the top view.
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
import com.airbnb.lottie.LottieAnimationView;
import com.garvevel.ai.homework.helper.math.ui.view.PinchImageView;

public final class ActivityScaleCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivCornerLeftBottom;

  @NonNull
  public final ImageView ivCornerLeftTop;

  @NonNull
  public final ImageView ivCornerRightBottom;

  @NonNull
  public final ImageView ivCornerRightTop;

  /**
   * Declared as PinchImageView, so bind's lookup yields that type and callers use its members
   * without a cast; a different view under that id would fail the assignment in bind.
   */
  @NonNull
  public final PinchImageView ivImg;

  @NonNull
  public final LottieAnimationView lott;

  @NonNull
  public final RelativeLayout rlLott;

  @NonNull
  public final TextView tvTip;

  /**
   * Reached only from bind, after every child has been found non-null.
   */
  private ActivityScaleCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivCornerLeftBottom,
      @NonNull ImageView ivCornerLeftTop, @NonNull ImageView ivCornerRightBottom,
      @NonNull ImageView ivCornerRightTop, @NonNull PinchImageView ivImg,
      @NonNull LottieAnimationView lott, @NonNull RelativeLayout rlLott, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivConfirm = ivConfirm;
    this.ivCornerLeftBottom = ivCornerLeftBottom;
    this.ivCornerLeftTop = ivCornerLeftTop;
    this.ivCornerRightBottom = ivCornerRightBottom;
    this.ivCornerRightTop = ivCornerRightTop;
    this.ivImg = ivImg;
    this.lott = lott;
    this.rlLott = rlLott;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the return value, while a non-null parent still gives root its layout
    // parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scale_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child id is tried in turn under rootView, and the first miss jumps past the constructor
   * to the exception.
   */
  @NonNull
  public static ActivityScaleCropBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Breaking out of this block is the only way to reach the throw below; falling through is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivConfirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.ivCornerLeftBottom;
      ImageView ivCornerLeftBottom = rootView.findViewById(id);
      if (ivCornerLeftBottom == null) {
        break missingId;
      }

      id = R.id.ivCornerLeftTop;
      ImageView ivCornerLeftTop = rootView.findViewById(id);
      if (ivCornerLeftTop == null) {
        break missingId;
      }

      id = R.id.ivCornerRightBottom;
      ImageView ivCornerRightBottom = rootView.findViewById(id);
      if (ivCornerRightBottom == null) {
        break missingId;
      }

      id = R.id.ivCornerRightTop;
      ImageView ivCornerRightTop = rootView.findViewById(id);
      if (ivCornerRightTop == null) {
        break missingId;
      }

      id = R.id.ivImg;
      PinchImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.lott;
      LottieAnimationView lott = rootView.findViewById(id);
      if (lott == null) {
        break missingId;
      }

      id = R.id.rlLott;
      RelativeLayout rlLott = rootView.findViewById(id);
      if (rlLott == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, otherwise this cast throws even after all
      // lookups succeeded.
      return new ActivityScaleCropBinding((RelativeLayout) rootView, ivBack, ivConfirm,
          ivCornerLeftBottom, ivCornerLeftTop, ivCornerRightBottom, ivCornerRightTop, ivImg, lott,
          rlLott, tvTip);
    }
    // id is the last value set before a lookup failed, for example R.id.lott when the animation
    // view is absent, and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
