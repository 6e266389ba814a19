/*
 * Binds the camera_tip_view layout, a RelativeLayout root holding a CoverView, four ImageViews, a
 * RelativeLayout and a TextView, to seven final fields. Construction goes through bind only,
 * whether the tree came from one of the inflate overloads or from elsewhere. bind checks coverView
 * first and tvLabel last, then passes all seven views and the cast root to the private
 * constructor.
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
import com.garvevel.ai.homework.helper.math.ui.view.CoverView;

public final class CameraTipViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it by casting the given view, so it is the same object passed
   * in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoverView coverView;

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

  @NonNull
  public final TextView tvLabel;

  private CameraTipViewBinding(@NonNull RelativeLayout rootView, @NonNull CoverView coverView,
      @NonNull ImageView ivCornerLeftBottom, @NonNull ImageView ivCornerLeftTop,
      @NonNull ImageView ivCornerRightBottom, @NonNull ImageView ivCornerRightTop,
      @NonNull RelativeLayout rlTouch, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.ivCornerLeftBottom = ivCornerLeftBottom;
    this.ivCornerLeftTop = ivCornerLeftTop;
    this.ivCornerRightBottom = ivCornerRightBottom;
    this.ivCornerRightTop = ivCornerRightTop;
    this.rlTouch = rlTouch;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraTipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraTipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_tip_view, parent, false);
    // The view is added to parent before bind runs, so if bind then throws, parent already holds
    // the unbound child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraTipViewBinding bind(@NonNull View rootView) {
    // Declared outside the block so it survives the break and identifies the lookup that failed.
    int id;
    missingId: {
      id = R.id.coverView;
      // A view with this id whose type is neither CoverView nor a subclass of it fails the cast
      // with ClassCastException before the null check.
      CoverView coverView = (CoverView) rootView.findViewById(id);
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

      id = R.id.tvLabel;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // Arguments follow constructor order; swapping two ImageView arguments still compiles but
      // binds those fields to the wrong views.
      return new CameraTipViewBinding((RelativeLayout) rootView, coverView, ivCornerLeftBottom,
          ivCornerLeftTop, ivCornerRightBottom, ivCornerRightTop, rlTouch, tvLabel);
    }
    // Only reached through a break, so id here is always one of the seven ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
