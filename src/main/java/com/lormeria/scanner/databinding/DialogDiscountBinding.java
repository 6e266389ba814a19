/*
 * Holds typed references to the nineteen child views of the dialog_discount layout: six image
 * views, five linear layouts and eight text views. Inflating and binding are separate steps.
 * inflate creates the tree and always ends in bind, while bind can also be given a tree inflated
 * elsewhere. bind resolves the children in a fixed order and aborts at the first absent id, so a
 * half-filled holder is never constructed.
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

/**
 * 折扣
 */
public final class DialogDiscountBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as RelativeLayout because bind
   * casts the given root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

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
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeContain;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvNowPriceAfter;

  @NonNull
  public final TextView tvOriginPrice1;

  @NonNull
  public final TextView tvOriginPrice2;

  @NonNull
  public final TextView tvSecond;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The non-null annotations rest on that check, not on anything done here.
   */
  private DialogDiscountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivAli, @NonNull ImageView ivBuy, @NonNull ImageView ivClose,
      @NonNull ImageView ivDiscount, @NonNull ImageView ivWx, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llAli, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTimeContain, @NonNull LinearLayout llWx,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvMinute, @NonNull TextView tvMs,
      @NonNull TextView tvNowPrice, @NonNull TextView tvNowPriceAfter,
      @NonNull TextView tvOriginPrice1, @NonNull TextView tvOriginPrice2,
      @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivAli = ivAli;
    this.ivBuy = ivBuy;
    this.ivClose = ivClose;
    this.ivDiscount = ivDiscount;
    this.ivWx = ivWx;
    this.ll1 = ll1;
    this.llAli = llAli;
    this.llTime = llTime;
    this.llTimeContain = llTimeContain;
    this.llWx = llWx;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMinute = tvMinute;
    this.tvMs = tvMs;
    this.tvNowPrice = tvNowPrice;
    this.tvNowPriceAfter = tvNowPriceAfter;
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
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is returned
    // detached. The caller has to attach it if it should appear inside a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by hand below, so
    // attachToParent true with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    // Because id is assigned before every lookup, it always names the lookup that failed.
    missingId: {
      // Lookups run in the same order as the constructor arguments. If several ids are missing,
      // only the first in this order is reported; with both tvMs and tvSecond absent, the message
      // names tvMs.
      id = R.id.iv1;
      ImageView iv1 = (ImageView) rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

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

      id = R.id.ivDiscount;
      ImageView ivDiscount = (ImageView) rootView.findViewById(id);
      if (ivDiscount == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = (ImageView) rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = (LinearLayout) rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.llAli;
      LinearLayout llAli = (LinearLayout) rootView.findViewById(id);
      if (llAli == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeContain;
      LinearLayout llTimeContain = (LinearLayout) rootView.findViewById(id);
      if (llTimeContain == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = (LinearLayout) rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = (TextView) rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = (TextView) rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMs;
      TextView tvMs = (TextView) rootView.findViewById(id);
      if (tvMs == null) {
        break missingId;
      }

      id = R.id.tvNowPrice;
      TextView tvNowPrice = (TextView) rootView.findViewById(id);
      if (tvNowPrice == null) {
        break missingId;
      }

      id = R.id.tvNowPriceAfter;
      TextView tvNowPriceAfter = (TextView) rootView.findViewById(id);
      if (tvNowPriceAfter == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice1;
      TextView tvOriginPrice1 = (TextView) rootView.findViewById(id);
      if (tvOriginPrice1 == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice2;
      TextView tvOriginPrice2 = (TextView) rootView.findViewById(id);
      if (tvOriginPrice2 == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = (TextView) rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views. The root cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new DialogDiscountBinding((RelativeLayout) rootView, iv1, ivAli, ivBuy, ivClose,
          ivDiscount, ivWx, ll1, llAli, llTime, llTimeContain, llWx, tvDiscountPrice, tvMinute, tvMs,
          tvNowPrice, tvNowPriceAfter, tvOriginPrice1, tvOriginPrice2, tvSecond);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception text
    // ends in something like id/tvMinute. If the id is unknown to these resources,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
