/*
 * Binds the views of the activity_vip_old_2 layout to typed, final fields, with a RelativeLayout
 * as the root. inflate creates the tree detached, attaches it to the given parent only on request,
 * and then calls bind. bind looks up each required id under the root in declaration order and
 * constructs the object only when all of them are found. The first missing id is turned into its
 * resource name and thrown, so a half-bound instance never exists. All references are set once in
 * the private constructor and do not change afterwards.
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
import com.youth.banner.Banner;

/**
 * getRoot, the single ViewBinding method, returns the RelativeLayout that bind casts the given
 * root to.
 */
public final class ActivityVipOld2Binding implements ViewBinding {
  /**
   * Root of the tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null once bind returns, and each one refers to the view whose
   * id has the same name.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView iv01Tip;

  @NonNull
  public final ImageView ivAliTick;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivFunc;

  @NonNull
  public final ImageView ivWxTick;

  @NonNull
  public final LinearLayout llPriceContain;

  @NonNull
  public final LinearLayout llPriceContainFloat;

  @NonNull
  public final RelativeLayout rlAli;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or a subclass; any
   * other class fails in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBuy;

  @NonNull
  public final RelativeLayout rlTimeContain;

  @NonNull
  public final RelativeLayout rlTimeContainOut;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopBg;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvReduce;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvUser;

  /**
   * Only bind calls this constructor, after it has confirmed that every argument was found.
   */
  private ActivityVipOld2Binding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull ImageView iv01Tip, @NonNull ImageView ivAliTick, @NonNull ImageView ivClose,
      @NonNull ImageView ivComment, @NonNull ImageView ivFunc, @NonNull ImageView ivWxTick,
      @NonNull LinearLayout llPriceContain, @NonNull LinearLayout llPriceContainFloat,
      @NonNull RelativeLayout rlAli, @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlBuy,
      @NonNull RelativeLayout rlTimeContain, @NonNull RelativeLayout rlTimeContainOut,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTopBg, @NonNull RelativeLayout rlWx,
      @NonNull ScrollView scrollView, @NonNull TextView tvHour, @NonNull TextView tvMinute,
      @NonNull TextView tvMs, @NonNull TextView tvReduce, @NonNull TextView tvSecond,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.banner = banner;
    this.iv01Tip = iv01Tip;
    this.ivAliTick = ivAliTick;
    this.ivClose = ivClose;
    this.ivComment = ivComment;
    this.ivFunc = ivFunc;
    this.ivWxTick = ivWxTick;
    this.llPriceContain = llPriceContain;
    this.llPriceContainFloat = llPriceContainFloat;
    this.rlAli = rlAli;
    this.rlBottom = rlBottom;
    this.rlBuy = rlBuy;
    this.rlTimeContain = rlTimeContain;
    this.rlTimeContainOut = rlTimeContainOut;
    this.rlTop = rlTop;
    this.rlTopBg = rlTopBg;
    this.rlWx = rlWx;
    this.scrollView = scrollView;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvMs = tvMs;
    this.tvReduce = tvReduce;
    this.tvSecond = tvSecond;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root itself, the same object passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityVipOld2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no container layout params
    // and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOld2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get fitting layout params for the root; attaching is handled
    // separately just below.
    View root = inflater.inflate(R.layout.activity_vip_old_2, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so a parent
    // is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding searches only the inflated subtree, so attaching it first cannot cause one of the
    // parent's other views to be matched.
    return bind(root);
  }

  @NonNull
  public static ActivityVipOld2Binding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming the first view
    // that was missing; with both rlTop and tvUser absent, rlTop is the one reported.
    missingId: {
      id = R.id.banner;
      // findViewById returns null when neither rootView nor any view below it has this id, which
      // is what triggers the break.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv01Tip;
      ImageView iv01Tip = rootView.findViewById(id);
      if (iv01Tip == null) {
        break missingId;
      }

      id = R.id.ivAliTick;
      ImageView ivAliTick = rootView.findViewById(id);
      if (ivAliTick == null) {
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

      id = R.id.ivWxTick;
      ImageView ivWxTick = rootView.findViewById(id);
      if (ivWxTick == null) {
        break missingId;
      }

      id = R.id.llPriceContain;
      LinearLayout llPriceContain = rootView.findViewById(id);
      if (llPriceContain == null) {
        break missingId;
      }

      id = R.id.llPriceContainFloat;
      LinearLayout llPriceContainFloat = rootView.findViewById(id);
      if (llPriceContainFloat == null) {
        break missingId;
      }

      id = R.id.rlAli;
      RelativeLayout rlAli = rootView.findViewById(id);
      if (rlAli == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlBuy;
      RelativeLayout rlBuy = rootView.findViewById(id);
      if (rlBuy == null) {
        break missingId;
      }

      id = R.id.rlTimeContain;
      RelativeLayout rlTimeContain = rootView.findViewById(id);
      if (rlTimeContain == null) {
        break missingId;
      }

      id = R.id.rlTimeContainOut;
      RelativeLayout rlTimeContainOut = rootView.findViewById(id);
      if (rlTimeContainOut == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTopBg;
      RelativeLayout rlTopBg = rootView.findViewById(id);
      if (rlTopBg == null) {
        break missingId;
      }

      id = R.id.rlWx;
      RelativeLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Views placed inside the ScrollView are still found, because findViewById walks the whole
      // subtree below rootView.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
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

      id = R.id.tvReduce;
      TextView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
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

      // Casting the root to RelativeLayout throws ClassCastException if the tree came from a
      // layout whose root has another type.
      return new ActivityVipOld2Binding((RelativeLayout) rootView, banner, iv01Tip, ivAliTick,
          ivClose, ivComment, ivFunc, ivWxTick, llPriceContain, llPriceContainFloat, rlAli, rlBottom,
          rlBuy, rlTimeContain, rlTimeContainOut, rlTop, rlTopBg, rlWx, scrollView, tvHour,
          tvMinute, tvMs, tvReduce, tvSecond, tvUser);
    }
    // Only a break reaches this point; the id is turned into its full resource name so the message
    // shows which entry was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the missing resource name, so the failure happens during
    // binding rather than on a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
