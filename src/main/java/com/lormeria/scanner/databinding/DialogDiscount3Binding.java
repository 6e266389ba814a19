/*
 * Wraps the view tree of the dialog_discount3 layout so callers reach its seven child views
 * through typed final fields instead of repeated lookups. Either inflate overload builds the tree
 * and passes it to bind. bind looks up each child by id under the root and builds the holder only
 * after every lookup succeeds. The holder keeps no other state, and getRoot returns the same top
 * view that bind received.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

/**
 * 折扣
 */
public final class DialogDiscount3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llWx;

  private DialogDiscount3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAli,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull ImageView ivWx, @NonNull LinearLayout llAli, @NonNull LinearLayout llWx) {
    this.rootView = rootView;
    this.ivAli = ivAli;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivWx = ivWx;
    this.llAli = llAli;
    this.llWx = llWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscount3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscount3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the new root, and attaching is
    // done in the next step. When attachToParent is true, the parent must therefore be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_discount3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscount3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup overwrites id before it is tested, so after a break id holds the first id that
    // was not found. For example, if ivAli exists but ivBuy does not, the message names the ivBuy
    // resource.
    missingId: {
      id = R.id.ivAli;
      ImageView ivAli = (ImageView) rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = (ImageView) rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = (ImageView) rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.llAli;
      LinearLayout llAli = (LinearLayout) rootView.findViewById(id);
      if (llAli == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = (LinearLayout) rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a RelativeLayout fails here
      // with a ClassCastException rather than the missing-view error.
      return new DialogDiscount3Binding((RelativeLayout) rootView, ivAli, ivBuy, ivClose, ivImg,
          ivWx, llAli, llWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
