/*
 * Binds the activity_vip_first layout, giving typed access to its seventeen required children,
 * including a Banner from the com.youth.banner library. Inflating builds the tree and passes the
 * root to bind. bind finds each child by ID in declaration order and constructs the binding only
 * if none is missing. Otherwise it throws an exception naming the first ID not found.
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

public final class ActivityVipFirstBinding implements ViewBinding {
  /**
   * The bound tree's root, exposed only through getRoot; every public field points into this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The lookup in bind assigns straight to this Banner type, so the view under this ID must be a
   * Banner or a subclass, or the implicit cast fails with ClassCastException.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llPeriodTip;

  @NonNull
  public final LinearLayout llPriceContain;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvBuyTxt;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvUser;

  private ActivityVipFirstBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner, @NonNull ImageView ivAli, @NonNull ImageView ivClose, @NonNull ImageView ivComment, @NonNull ImageView ivQuestion, @NonNull ImageView ivShadow, @NonNull ImageView ivTick, @NonNull ImageView ivWx, @NonNull LinearLayout llAli, @NonNull LinearLayout llPeriodTip, @NonNull LinearLayout llPriceContain, @NonNull LinearLayout llWx, @NonNull RelativeLayout rlBuy, @NonNull TextView tvAuto, @NonNull TextView tvBuyTxt, @NonNull TextView tvDesc3, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivAli = ivAli;
    this.ivClose = ivClose;
    this.ivComment = ivComment;
    this.ivQuestion = ivQuestion;
    this.ivShadow = ivShadow;
    this.ivTick = ivTick;
    this.ivWx = ivWx;
    this.llAli = llAli;
    this.llPeriodTip = llPeriodTip;
    this.llPriceContain = llPriceContain;
    this.llWx = llWx;
    this.rlBuy = rlBuy;
    this.tvAuto = tvAuto;
    this.tvBuyTxt = tvBuyTxt;
    this.tvDesc3 = tvDesc3;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by hand below so that the
    // root of the layout, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_vip_first, parent, false);
    // A true flag with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains all required IDs, for example a root inflated earlier by
   * other means.
   */
  @NonNull
  public static ActivityVipFirstBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means at least one view is missing; falling through to the code
    // after it is only possible by break.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first, here banner
      // if absent, is reported.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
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

      id = R.id.ivQuestion;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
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

      id = R.id.llPeriodTip;
      LinearLayout llPeriodTip = rootView.findViewById(id);
      if (llPeriodTip == null) {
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

      id = R.id.rlBuy;
      RelativeLayout rlBuy = rootView.findViewById(id);
      if (rlBuy == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = rootView.findViewById(id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvBuyTxt;
      TextView tvBuyTxt = rootView.findViewById(id);
      if (tvBuyTxt == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout this cast throws ClassCastException after all lookups
      // have already passed.
      return new ActivityVipFirstBinding((RelativeLayout) rootView, banner, ivAli, ivClose, ivComment, ivQuestion, ivShadow, ivTick, ivWx, llAli, llPeriodTip, llPriceContain, llWx, rlBuy, tvAuto, tvBuyTxt, tvDesc3, tvUser);
    }
    // Example: a tree lacking only tvDesc3 gets past the fifteen lookups before it, leaves id at
    // R.id.tvDesc3, and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
