/*
 * Binds the item_watermark_crop layout: a RelativeLayout root holding an ImageView, ivImg, and a
 * CropScaleView, cropView. Both inflate methods end in bind, which resolves the two children in
 * order and throws a NullPointerException naming the first missing one.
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
import com.lormeria.scanner.ui.view.CropScaleView;

public final class ItemWatermarkCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * Typed as the project's own CropScaleView, so callers reach its methods without casting.
   */
  @NonNull
  public final CropScaleView cropView;

  /**
   * Only bind builds instances, after both children have been found.
   */
  private ItemWatermarkCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg, @NonNull CropScaleView cropView) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.cropView = cropView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWatermarkCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWatermarkCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only shapes layout parameters until addView attaches the view,
    // which happens only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_watermark_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWatermarkCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivImg is looked up first, so if both views are absent only ivImg is reported.
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.cropView;
      // The generic findViewById result is cast to CropScaleView on assignment; a view with this
      // id of another type throws a ClassCastException.
      CropScaleView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root type fails at this cast.
      return new ItemWatermarkCropBinding((RelativeLayout) rootView, ivImg, cropView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
