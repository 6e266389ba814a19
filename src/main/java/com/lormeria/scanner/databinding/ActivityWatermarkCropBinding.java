/*
 * Binds the activity_watermark_crop layout to four typed children: a RelativeLayout, two TextViews
 * and an ImageView. inflate builds the tree and bind looks each child up by ID, throwing an
 * exception that names the first one missing.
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

public final class ActivityWatermarkCropBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContain;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final TextView tvComplete;

  /**
   * Private; bind calls it only once all four lookups found a view.
   */
  private ActivityWatermarkCropBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlContain, @NonNull TextView tvCancel, @NonNull ImageView ivRotate, @NonNull TextView tvComplete) {
    this.rootView = rootView;
    this.rlContain = rlContain;
    this.tvCancel = tvCancel;
    this.ivRotate = ivRotate;
    this.tvComplete = tvComplete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what gets bound; a true attachToParent needs
    // a non-null parent, and the view is added before bind can fail.
    View root = inflater.inflate(R.layout.activity_watermark_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four IDs in field order; the first null one ends the search and is the only one
   * reported.
   */
  @NonNull
  public static ActivityWatermarkCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rlContain;
      RelativeLayout rlContain = rootView.findViewById(id);
      if (rlContain == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityWatermarkCropBinding((RelativeLayout) rootView, rlContain, tvCancel, ivRotate, tvComplete);
    }
    // Example: with rlContain and tvCancel found but ivRotate missing, id is R.id.ivRotate and its
    // full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
