/*
 * Holds typed references to the views of the activity_vip_first_old layout, so callers can use
 * them without repeated lookups by id. Either inflate overload builds the view tree and hands its
 * root to bind, which finds each required view under that root in a fixed order and passes them
 * all to the private constructor. bind can also be called directly on a tree that was inflated
 * elsewhere. After construction the object never changes, since every field is final and set once.
 * A required view that cannot be found stops binding with an exception instead of yielding a
 * partly filled object.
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
import com.youth.banner.Banner;

/**
 * Implements ViewBinding, whose single method is getRoot; here the root is a LinearLayout,
 * matching the cast in bind.
 */
public final class ActivityVipFirstOldBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and reachable only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the view whose id shares its name, and bind guarantees that none
   * of them is null.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView iv01Tip;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llDiscount;

  @NonNull
  public final LinearLayout llPeriodTip;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llPriceContain;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final TextView tvBuyTxt;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUser;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private ActivityVipFirstOldBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView iv01Tip, @NonNull ImageView ivAli, @NonNull ImageView ivClose,
      @NonNull ImageView ivComment, @NonNull ImageView ivFunc, @NonNull ImageView ivShadow,
      @NonNull ImageView ivTick, @NonNull ImageView ivWx, @NonNull LinearLayout llAli,
      @NonNull LinearLayout llDiscount, @NonNull LinearLayout llPeriodTip,
      @NonNull LinearLayout llPrice, @NonNull LinearLayout llPriceContain,
      @NonNull LinearLayout llWx, @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlBuy,
      @NonNull TextView tvBuyTxt, @NonNull TextView tvDiscountPrice, @NonNull TextView tvMinute,
      @NonNull TextView tvMs, @NonNull TextView tvPrice, @NonNull TextView tvSecond,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.banner = banner;
    this.iv01Tip = iv01Tip;
    this.ivAli = ivAli;
    this.ivClose = ivClose;
    this.ivComment = ivComment;
    this.ivFunc = ivFunc;
    this.ivShadow = ivShadow;
    this.ivTick = ivTick;
    this.ivWx = ivWx;
    this.llAli = llAli;
    this.llDiscount = llDiscount;
    this.llPeriodTip = llPeriodTip;
    this.llPrice = llPrice;
    this.llPriceContain = llPriceContain;
    this.llWx = llWx;
    this.rlBottom = rlBottom;
    this.rlBuy = rlBuy;
    this.tvBuyTxt = tvBuyTxt;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvMinute = tvMinute;
    this.tvMs = tvMs;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, so changes made through it affect the
    // displayed tree.
    return rootView;
  }

  @NonNull
  public static ActivityVipFirstOldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container and attaches
    // nothing; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipFirstOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build the root's layout params for that
    // parent's type while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.activity_vip_first_old, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById searches from root downwards, so the parent's other children are never matched
    // even after attaching.
    return bind(root);
  }

  @NonNull
  public static ActivityVipFirstOldBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first failure; if both ivAli and tvUser were
    // absent, only ivAli would be reported.
    missingId: {
      id = R.id.banner;
      // findViewById checks rootView itself and all its descendants and returns null when no view
      // has the id; a view of another class under this id fails at the assignment with
      // ClassCastException instead.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv01Tip;
      ImageView iv01Tip = rootView.findViewById(id);
      if (iv01Tip == null) {
        break missingId;
      }

      id = R.id.ivAli;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivFunc;
      ImageView ivFunc = rootView.findViewById(id);
      if (ivFunc == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ivTick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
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

      id = R.id.llDiscount;
      LinearLayout llDiscount = rootView.findViewById(id);
      if (llDiscount == null) {
        break missingId;
      }

      id = R.id.llPeriodTip;
      LinearLayout llPeriodTip = rootView.findViewById(id);
      if (llPeriodTip == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llPriceContain;
      LinearLayout llPriceContain = rootView.findViewById(id);
      if (llPriceContain == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlBuy;
      RelativeLayout rlBuy = rootView.findViewById(id);
      if (rlBuy == null) {
        break missingId;
      }

      id = R.id.tvBuyTxt;
      TextView tvBuyTxt = rootView.findViewById(id);
      if (tvBuyTxt == null) {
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

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a tree with a different root type throws
      // ClassCastException here, but only after all lookups have succeeded.
      return new ActivityVipFirstOldBinding((LinearLayout) rootView, banner, iv01Tip, ivAli,
          ivClose, ivComment, ivFunc, ivShadow, ivTick, ivWx, llAli, llDiscount, llPeriodTip,
          llPrice, llPriceContain, llWx, rlBottom, rlBuy, tvBuyTxt, tvDiscountPrice, tvMinute, tvMs,
          tvPrice, tvSecond, tvUser);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message, and it throws if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
