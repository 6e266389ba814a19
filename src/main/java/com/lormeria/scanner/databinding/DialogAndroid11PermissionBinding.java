/*
 * Binds the dialog_android_11_permission layout, a RelativeLayout root, to five views: a Banner,
 * two ImageViews, a RelativeLayout and a TextView. Instances come only from bind, reached directly
 * or through either inflate overload, and bind requires all five ids to be present with matching
 * types.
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
import com.youth.banner.Banner;

public final class DialogAndroid11PermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same Banner instance found in the tree, so configuring it through the binding
   * affects what is shown.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final RelativeLayout rlContain;

  @NonNull
  public final TextView tvOpen;

  private DialogAndroid11PermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull Banner banner, @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2,
      @NonNull RelativeLayout rlContain, @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.rlContain = rlContain;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAndroid11PermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAndroid11PermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here, even though attachToRoot is false, lets the inflater create layout
    // params suited to parent for the root.
    View root = inflater.inflate(R.layout.dialog_android_11_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAndroid11PermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so a layout with no banner fails here regardless of which other ids are
      // present.
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivPoint1;
      ImageView ivPoint1 = (ImageView) rootView.findViewById(id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.ivPoint2;
      ImageView ivPoint2 = (ImageView) rootView.findViewById(id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.rlContain;
      RelativeLayout rlContain = (RelativeLayout) rootView.findViewById(id);
      if (rlContain == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = (TextView) rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      return new DialogAndroid11PermissionBinding((RelativeLayout) rootView, banner, ivPoint1,
          ivPoint2, rlContain, tvOpen);
    }
    // The message names whichever id failed; with both ivPoint1 and ivPoint2 missing, only
    // ivPoint1 is reported because the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
