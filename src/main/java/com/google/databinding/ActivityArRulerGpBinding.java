/*
 * Wraps the activity_ar_ruler_gp layout so callers get typed references to its root RelativeLayout
 * and eighteen named child views instead of calling findViewById themselves. Either inflate
 * overload creates the view tree and hands its root to bind, which looks up every id once and
 * builds the holder. bind can also be called on a tree that was inflated elsewhere. The binding
 * keeps references to the inflated views, not copies, so changes made through a field show up in
 * the live tree.
 */
package com.google.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.gp.arruler.ArRulerSurface;

/**
 * Every public field is final and set once by the private constructor, which only bind calls, so a
 * binding never holds a null or partly filled set of views.
 */
public final class ActivityArRulerGpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ArRulerSurface glRulerShow;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llDeleteAll;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final LinearLayout llNoPlane;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final LottieAnimationView lott;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlResult;

  @NonNull
  public final TextView tvDeleteAll;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTipBottom;

  private ActivityArRulerGpBinding(@NonNull RelativeLayout rootView,
      @NonNull ArRulerSurface glRulerShow, @NonNull ImageView ivAdd, @NonNull ImageView ivClose,
      @NonNull ImageView ivDeleteAll, @NonNull ImageView ivPre, @NonNull ImageView ivTip,
      @NonNull LinearLayout llDeleteAll, @NonNull LinearLayout llFunc,
      @NonNull LinearLayout llNoPlane, @NonNull LinearLayout llPre,
      @NonNull LottieAnimationView lott, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlResult,
      @NonNull TextView tvDeleteAll, @NonNull TextView tvPre, @NonNull TextView tvResult,
      @NonNull TextView tvTipBottom) {
    this.rootView = rootView;
    this.glRulerShow = glRulerShow;
    this.ivAdd = ivAdd;
    this.ivClose = ivClose;
    this.ivDeleteAll = ivDeleteAll;
    this.ivPre = ivPre;
    this.ivTip = ivTip;
    this.llDeleteAll = llDeleteAll;
    this.llFunc = llFunc;
    this.llNoPlane = llNoPlane;
    this.llPre = llPre;
    this.lott = lott;
    this.rl1 = rl1;
    this.rlBottom = rlBottom;
    this.rlResult = rlResult;
    this.tvDeleteAll = tvDeleteAll;
    this.tvPre = tvPre;
    this.tvResult = tvResult;
    this.tvTipBottom = tvTipBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArRulerGpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached; the caller attaches getRoot() itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArRulerGpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while still returning this layout's own root, which bind needs; attaching here would return
    // the parent instead.
    View root = inflater.inflate(R.layout.activity_ar_ruler_gp, parent, false);
    // A parent must be supplied when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArRulerGpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block is a single error exit: a failed lookup breaks out with id still holding
    // the id that failed, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.gl_ruler_show;
      // findViewById checks rootView itself and its descendants; if two views share an id,
      // whichever it finds first is the one bound.
      ArRulerSurface glRulerShow = rootView.findViewById(id);
      if (glRulerShow == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete_all;
      ImageView ivDeleteAll = rootView.findViewById(id);
      if (ivDeleteAll == null) {
        break missingId;
      }

      id = R.id.iv_pre;
      ImageView ivPre = rootView.findViewById(id);
      if (ivPre == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_delete_all;
      LinearLayout llDeleteAll = rootView.findViewById(id);
      if (llDeleteAll == null) {
        break missingId;
      }

      id = R.id.ll_func;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.ll_no_plane;
      LinearLayout llNoPlane = rootView.findViewById(id);
      if (llNoPlane == null) {
        break missingId;
      }

      id = R.id.ll_pre;
      LinearLayout llPre = rootView.findViewById(id);
      if (llPre == null) {
        break missingId;
      }

      id = R.id.lott;
      LottieAnimationView lott = rootView.findViewById(id);
      if (lott == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_result;
      RelativeLayout rlResult = rootView.findViewById(id);
      if (rlResult == null) {
        break missingId;
      }

      id = R.id.tv_delete_all;
      TextView tvDeleteAll = rootView.findViewById(id);
      if (tvDeleteAll == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = rootView.findViewById(id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_tip_bottom;
      TextView tvTipBottom = rootView.findViewById(id);
      if (tvTipBottom == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivityArRulerGpBinding((RelativeLayout) rootView, glRulerShow, ivAdd, ivClose,
          ivDeleteAll, ivPre, ivTip, llDeleteAll, llFunc, llNoPlane, llPre, lott, rl1, rlBottom,
          rlResult, tvDeleteAll, tvPre, tvResult, tvTipBottom);
    }
    // Turns the numeric id into its package:type/entry name, so an absent tv_result gives a
    // message ending in id/tv_result instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
