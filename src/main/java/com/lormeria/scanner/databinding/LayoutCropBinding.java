/*
 * Gives typed access to the layout_crop layout: a FrameLayout root, a CoverView, a MyImageView and
 * four more ImageViews, each held in a final field. Both inflate overloads end in bind, which can
 * also wrap a view inflated elsewhere. Bind checks every required child in a fixed order before
 * building the instance, so a returned binding never has a null field.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.crop.CoverView;
import com.lormeria.scanner.ui.view.crop.MyImageView;

public final class LayoutCropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoverView cover;

  @NonNull
  public final ImageView ivBottomMiddle;

  @NonNull
  public final MyImageView ivImg;

  @NonNull
  public final ImageView ivLeftMiddle;

  @NonNull
  public final ImageView ivRightMiddle;

  @NonNull
  public final ImageView ivTopMiddle;

  private LayoutCropBinding(@NonNull FrameLayout rootView, @NonNull CoverView cover,
      @NonNull ImageView ivBottomMiddle, @NonNull MyImageView ivImg,
      @NonNull ImageView ivLeftMiddle, @NonNull ImageView ivRightMiddle,
      @NonNull ImageView ivTopMiddle) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivBottomMiddle = ivBottomMiddle;
    this.ivImg = ivImg;
    this.ivLeftMiddle = ivLeftMiddle;
    this.ivRightMiddle = ivRightMiddle;
    this.ivTopMiddle = ivTopMiddle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCropBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, and the view comes back
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps the return value the layout root; passing
    // true would make the inflater return the parent instead.
    View root = inflater.inflate(R.layout.layout_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCropBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first child not found,
    // and later children are not checked. If both ivImg and ivTopMiddle were absent, the message
    // names only ivImg.
    missingId: {
      id = R.id.cover;
      CoverView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivBottomMiddle;
      ImageView ivBottomMiddle = rootView.findViewById(id);
      if (ivBottomMiddle == null) {
        break missingId;
      }

      id = R.id.ivImg;
      MyImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivLeftMiddle;
      ImageView ivLeftMiddle = rootView.findViewById(id);
      if (ivLeftMiddle == null) {
        break missingId;
      }

      id = R.id.ivRightMiddle;
      ImageView ivRightMiddle = rootView.findViewById(id);
      if (ivRightMiddle == null) {
        break missingId;
      }

      id = R.id.ivTopMiddle;
      ImageView ivTopMiddle = rootView.findViewById(id);
      if (ivTopMiddle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new LayoutCropBinding((FrameLayout) rootView, cover, ivBottomMiddle, ivImg,
          ivLeftMiddle, ivRightMiddle, ivTopMiddle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
