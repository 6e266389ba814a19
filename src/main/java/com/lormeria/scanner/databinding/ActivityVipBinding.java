/*
 * Wraps the view tree of the activity_vip layout so its twenty-four ID-bearing children can be
 * used as typed fields instead of repeated lookups. Both inflate methods build the tree from the
 * layout resource and pass its root to bind. bind looks up each required child by ID in a fixed
 * order and builds the binding only when all of them are found. A missing child stops the lookups
 * at once and raises an exception naming that ID, so a binding object never holds a null view.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

/**
 * Immutable once built: every view reference is final and is set once from the results of bind.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the bound tree; each public field below refers to a view found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child whose ID matches its name, looked up once in bind; if that
   * child is later removed or replaced in the tree, the field still points to the old view.
   */
  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivRight;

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
  public final RelativeLayout rlBuyBottom;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvBottomTitle;

  @NonNull
  public final TextView tvBuyBottom;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvPeriodPrice;

  @NonNull
  public final TextView tvTop1;

  @NonNull
  public final TextView tvTopPrice;

  @NonNull
  public final TextView tvUser;

  /**
   * Private so that bind is the only way to create an instance, and bind reaches this call only
   * after all twenty-four lookups returned non-null views.
   */
  private ActivityVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAli, @NonNull ImageView ivClose, @NonNull ImageView ivComment, @NonNull ImageView ivQuestion, @NonNull ImageView ivRight, @NonNull ImageView ivTick, @NonNull ImageView ivWx, @NonNull LinearLayout llAli, @NonNull LinearLayout llPeriodTip, @NonNull LinearLayout llPriceContain, @NonNull LinearLayout llWx, @NonNull RelativeLayout rlBuy, @NonNull RelativeLayout rlBuyBottom, @NonNull RelativeLayout rlRecommend, @NonNull ScrollView scrollView, @NonNull TextView tvAuto, @NonNull TextView tvBottomDesc, @NonNull TextView tvBottomTitle, @NonNull TextView tvBuyBottom, @NonNull TextView tvDesc3, @NonNull TextView tvPeriodPrice, @NonNull TextView tvTop1, @NonNull TextView tvTopPrice, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivAli = ivAli;
    this.ivClose = ivClose;
    this.ivComment = ivComment;
    this.ivQuestion = ivQuestion;
    this.ivRight = ivRight;
    this.ivTick = ivTick;
    this.ivWx = ivWx;
    this.llAli = llAli;
    this.llPeriodTip = llPeriodTip;
    this.llPriceContain = llPriceContain;
    this.llWx = llWx;
    this.rlBuy = rlBuy;
    this.rlBuyBottom = rlBuyBottom;
    this.rlRecommend = rlRecommend;
    this.scrollView = scrollView;
    this.tvAuto = tvAuto;
    this.tvBottomDesc = tvBottomDesc;
    this.tvBottomTitle = tvBottomTitle;
    this.tvBuyBottom = tvBuyBottom;
    this.tvDesc3 = tvDesc3;
    this.tvPeriodPrice = tvPeriodPrice;
    this.tvTop1 = tvTop1;
    this.tvTopPrice = tvTopPrice;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root rather than the
    // parent; the parent is still passed so the root's layout parameters are built for that
    // container type.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView is called on null
    // and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * findViewById searches the given view and all its descendants, so a required child is found at
   * any nesting depth.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message reports.
    int id;
    // The first null lookup jumps out of this labelled block, skipping the remaining lookups and
    // the constructor; the label may share its name with the local String below because Java keeps
    // labels and variables in separate namespaces.
    missingId: {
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

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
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

      id = R.id.rlBuyBottom;
      RelativeLayout rlBuyBottom = rootView.findViewById(id);
      if (rlBuyBottom == null) {
        break missingId;
      }

      id = R.id.rlRecommend;
      RelativeLayout rlRecommend = rootView.findViewById(id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = rootView.findViewById(id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvBottomDesc;
      TextView tvBottomDesc = rootView.findViewById(id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tvBottomTitle;
      TextView tvBottomTitle = rootView.findViewById(id);
      if (tvBottomTitle == null) {
        break missingId;
      }

      id = R.id.tvBuyBottom;
      TextView tvBuyBottom = rootView.findViewById(id);
      if (tvBuyBottom == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvPeriodPrice;
      TextView tvPeriodPrice = rootView.findViewById(id);
      if (tvPeriodPrice == null) {
        break missingId;
      }

      id = R.id.tvTop1;
      TextView tvTop1 = rootView.findViewById(id);
      if (tvTop1 == null) {
        break missingId;
      }

      id = R.id.tvTopPrice;
      TextView tvTopPrice = rootView.findViewById(id);
      if (tvTopPrice == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast still throws ClassCastException if the
      // root view is not a RelativeLayout.
      return new ActivityVipBinding((RelativeLayout) rootView, ivAli, ivClose, ivComment, ivQuestion, ivRight, ivTick, ivWx, llAli, llPeriodTip, llPriceContain, llWx, rlBuy, rlBuyBottom, rlRecommend, scrollView, tvAuto, tvBottomDesc, tvBottomTitle, tvBuyBottom, tvDesc3, tvPeriodPrice, tvTop1, tvTopPrice, tvUser);
    }
    // Example: if ivAli and ivClose are found but ivComment is not, id holds R.id.ivComment and
    // getResourceName returns the full name in package:type/entry form, ending in id/ivComment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
