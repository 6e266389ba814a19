/*
 * Wraps the item_history layout, whose root is a SlidingMenu holding an ImageView, a LinearLayout,
 * a RelativeLayout and two TextViews. The inflate methods create the view tree and pass it to
 * bind, which finds the five children in a fixed order and stops at the first missing one. The
 * object keeps no state beyond these final view references.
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

import com.garvevel.ai.homework.helper.math.ui.view.SlidingMenu;
import com.lormeria.scanner.R;

public final class ItemHistoryBinding implements ViewBinding {
  /**
   * Typed as SlidingMenu rather than View, so getRoot hands callers the root with its own type.
   */
  @NonNull
  private final SlidingMenu rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvType;

  /**
   * Reachable only from bind, after all five children have been found, so none of the public
   * fields can be null.
   */
  private ItemHistoryBinding(@NonNull SlidingMenu rootView, @NonNull ImageView ivImg, @NonNull LinearLayout llContent, @NonNull RelativeLayout rlDelete, @NonNull TextView tvContent, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.llContent = llContent;
    this.rlDelete = rlDelete;
    this.tvContent = tvContent;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public SlidingMenu getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps parent in charge of layout
    // parameters while attaching happens here, and only when asked; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, ivImg first, so when several views are absent only the earliest
      // one is reported.
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a SlidingMenu; any other root type throws a
      // ClassCastException here, not the NullPointerException below.
      return new ItemHistoryBinding((SlidingMenu) rootView, ivImg, llContent, rlDelete, tvContent, tvType);
    }
    // getResourceName turns the numeric id into a readable name for the message; if the id has no
    // name in the resources, that call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
