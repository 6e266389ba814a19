/*
 * Holds typed references to seventeen views of the dialog_discount2 layout: five ImageViews, four
 * LinearLayouts, a nested RelativeLayout rlContain and seven TextViews, with the RelativeLayout
 * root reached through getRoot. inflate builds the tree and passes it to bind. bind resolves each
 * id in the same order as the field declarations, and on the first miss throws a
 * NullPointerException that carries that view's resource name. The private constructor is reached
 * only from bind after all seventeen checks pass, so every public field of a returned instance is
 * non-null.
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

public final class DialogDiscount2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDiscount;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeContain;

  @NonNull
  public final LinearLayout llWx;

  /**
   * Separate from the private root: getRoot returns the root, while rlContain is one of the
   * looked-up views.
   */
  @NonNull
  public final RelativeLayout rlContain;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvOriginPrice1;

  @NonNull
  public final TextView tvOriginPrice2;

  @NonNull
  public final TextView tvSecond;

  /**
   * Parameters follow the field order; since many share a type, swapping two arguments of the same
   * type would still compile, so the order in bind's return must match.
   */
  private DialogDiscount2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAli,
      @NonNull ImageView ivBuy, @NonNull ImageView ivClose, @NonNull ImageView ivDiscount,
      @NonNull ImageView ivWx, @NonNull LinearLayout llAli, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTimeContain, @NonNull LinearLayout llWx,
      @NonNull RelativeLayout rlContain, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvMinute, @NonNull TextView tvMs, @NonNull TextView tvNowPrice,
      @NonNull TextView tvOriginPrice1, @NonNull TextView tvOriginPrice2,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.ivAli = ivAli;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivDiscount = ivDiscount;
    this.ivWx = ivWx;
    this.llAli = llAli;
    this.llTime = llTime;
    this.llTimeContain = llTimeContain;
    this.llWx = llWx;
    this.rlContain = rlContain;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMinute = tvMinute;
    this.tvMs = tvMs;
    this.tvNowPrice = tvNowPrice;
    this.tvOriginPrice1 = tvOriginPrice1;
    this.tvOriginPrice2 = tvOriginPrice2;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscount2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscount2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it to create the root's layout params; the root is
    // added only by the explicit addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_discount2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * The views are checked in a fixed order: ImageViews, then LinearLayouts, then rlContain, then
   * TextViews.
   */
  @NonNull
  public static DialogDiscount2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the failing id, skipping
    // every later lookup and the return.
    missingId: {
      id = R.id.ivAli;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDiscount;
      ImageView ivDiscount = rootView.findViewById(id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.llAli;
      LinearLayout llAli = rootView.findViewById(id);
      if (llAli == null) {
        break missingId;
      }

      // Example: if ivAli through llAli (six views) are found but llTime is absent, the seventh
      // check breaks with id as R.id.llTime, and the remaining ten views are not checked even if
      // they are also missing.
      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeContain;
      LinearLayout llTimeContain = rootView.findViewById(id);
      if (llTimeContain == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.rlContain;
      RelativeLayout rlContain = rootView.findViewById(id);
      if (rlContain == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMs;
      TextView tvMs = rootView.findViewById(id);
      if (tvMs == null) {
        break missingId;
      }

      id = R.id.tvNowPrice;
      TextView tvNowPrice = rootView.findViewById(id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice1;
      TextView tvOriginPrice1 = rootView.findViewById(id);
      if (tvOriginPrice1 == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice2;
      TextView tvOriginPrice2 = rootView.findViewById(id);
      if (tvOriginPrice2 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; a root that is not a RelativeLayout then
      // fails the cast with ClassCastException.
      return new DialogDiscount2Binding((RelativeLayout) rootView, ivAli, ivBuy, ivClose, ivDiscount,
          ivWx, llAli, llTime, llTimeContain, llWx, rlContain, tvDiscountPrice, tvMinute, tvMs,
          tvNowPrice, tvOriginPrice1, tvOriginPrice2, tvSecond);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
