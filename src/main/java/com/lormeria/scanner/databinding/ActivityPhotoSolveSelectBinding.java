/*
 * Wraps an inflated activity_photo_solve_select layout in an object whose fields point straight at
 * its six child views, so callers skip repeated lookups. Both inflate overloads end in bind, which
 * finds each view by id, stops at the first one absent and otherwise hands all of them to the
 * private constructor, so no instance can exist with a missing view. The root is returned by
 * getRoot and must be a LinearLayout.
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

public final class ActivityPhotoSolveSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBrain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGeneral;

  @NonNull
  public final ImageView ivMath;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ActivityPhotoSolveSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBrain,
      @NonNull ImageView ivClose, @NonNull ImageView ivGeneral, @NonNull ImageView ivMath,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBrain = ivBrain;
    this.ivClose = ivClose;
    this.ivGeneral = ivGeneral;
    this.ivMath = ivMath;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSolveSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSolveSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while the layout's own root is
    // returned; the manual addView then attaches it, so with attachToParent true parent must not
    // be null.
    View root = inflater.inflate(R.layout.activity_photo_solve_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSolveSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivBrain;
      ImageView ivBrain = rootView.findViewById(id);
      if (ivBrain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGeneral;
      ImageView ivGeneral = rootView.findViewById(id);
      if (ivGeneral == null) {
        break missingId;
      }

      id = R.id.ivMath;
      ImageView ivMath = rootView.findViewById(id);
      if (ivMath == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPhotoSolveSelectBinding((LinearLayout) rootView, ivBrain, ivClose,
          ivGeneral, ivMath, rlTop, tvTitle);
    }
    // With ivBrain and ivClose present but ivGeneral absent, id still holds R.id.ivGeneral here,
    // so the message ends in its full name, com.lormeria.scanner:id/ivGeneral.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
