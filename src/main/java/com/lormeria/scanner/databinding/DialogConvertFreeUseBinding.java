/*
 * Binds the dialog_convert_free_use layout, exposing three ImageViews (ivBuyVip, ivClose,
 * ivFreeUse) and a RelativeLayout rl1, with the RelativeLayout root reachable through getRoot.
 * inflate creates the tree and hands it to bind. bind resolves the four ids in declaration order
 * and stops at the first absent one with a NullPointerException carrying its resource name.
 * Because the constructor is private and called only from bind, a returned binding never holds a
 * null view.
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

public final class DialogConvertFreeUseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBuyVip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFreeUse;

  /**
   * A separate field from the private root: getRoot returns the root, not rl1, although both are
   * RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rl1;

  private DialogConvertFreeUseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBuyVip,
      @NonNull ImageView ivClose, @NonNull ImageView ivFreeUse, @NonNull RelativeLayout rl1) {
    this.rootView = rootView;
    this.ivBuyVip = ivBuyVip;
    this.ivClose = ivClose;
    this.ivFreeUse = ivFreeUse;
    this.rl1 = rl1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertFreeUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is not in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertFreeUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can size the root's layout params; attaching happens
    // below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_convert_free_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertFreeUseBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivBuyVip;
      ImageView ivBuyVip = rootView.findViewById(id);
      if (ivBuyVip == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // Example: if ivBuyVip and ivClose are found but ivFreeUse is missing, the break leaves id
      // as R.id.ivFreeUse, and rl1 is never checked.
      id = R.id.ivFreeUse;
      ImageView ivFreeUse = rootView.findViewById(id);
      if (ivFreeUse == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root view is not a RelativeLayout, even
      // when all four ids resolved.
      return new DialogConvertFreeUseBinding((RelativeLayout) rootView, ivBuyVip, ivClose,
          ivFreeUse, rl1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
