/*
 * Binds the activity_remove_ad layout, exposing seven child views through final public fields and
 * the LinearLayout root through getRoot. Either inflate overload feeds its root to bind, which
 * checks the ids one after another and throws NullPointerException naming the first one missing;
 * only a complete set reaches the private constructor. Callers can therefore use every field
 * without null checks.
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

public final class ActivityRemoveAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTxtBg;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRate;

  private ActivityRemoveAdBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAddImg,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTxtBg,
      @NonNull TextView tvConfirm, @NonNull TextView tvName, @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.ivAddImg = ivAddImg;
    this.ivClose = ivClose;
    this.rlTop = rlTop;
    this.rlTxtBg = rlTxtBg;
    this.tvConfirm = tvConfirm;
    this.tvName = tvName;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView below attaches the root when asked, and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.activity_remove_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivAddImg;
      ImageView ivAddImg = rootView.findViewById(id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTxtBg;
      RelativeLayout rlTxtBg = rootView.findViewById(id);
      if (rlTxtBg == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // tvRate is the last lookup; if it fails, the six views already found are dropped and no
      // binding is built.
      id = R.id.tvRate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      return new ActivityRemoveAdBinding((LinearLayout) rootView, ivAddImg, ivClose, rlTop,
          rlTxtBg, tvConfirm, tvName, tvRate);
    }
    // Example: a layout without rlTxtBg passes ivAddImg, ivClose and rlTop, breaks with id set to
    // R.id.rlTxtBg, and throws with that id's resource name appended.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
