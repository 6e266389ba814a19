/*
 * Binds the activity_ar_volume_gp layout to a holder with typed, final references to its root
 * RelativeLayout and nineteen child views, so callers never look views up by id themselves. The
 * inflate overloads create the tree and pass its root to bind, while bind alone can wrap a tree
 * that already exists. The views and their lookup order match ActivityArRulerGpBinding, with two
 * differences. Here glRulerShow is an ArVolumeSurface, and an extra ImageView, ivQuestion, is
 * required between ivPre and ivTip.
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
import com.gp.arruler.ArVolumeSurface;

/**
 * Instances come only from bind through the private constructor, so each public field is non-null
 * and fixed for the binding's lifetime.
 */
public final class ActivityArVolumeGpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the gl_ruler_show id with the ruler layout's binding but is typed ArVolumeSurface here,
   * so the view in this layout must be that type or a subclass or bind throws ClassCastException.
   */
  @NonNull
  public final ArVolumeSurface glRulerShow;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeleteAll;

  @NonNull
  public final ImageView ivPre;

  /**
   * Required here, unlike in ActivityArRulerGpBinding: a layout without iv_question makes bind
   * throw.
   */
  @NonNull
  public final ImageView ivQuestion;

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

  private ActivityArVolumeGpBinding(@NonNull RelativeLayout rootView,
      @NonNull ArVolumeSurface glRulerShow, @NonNull ImageView ivAdd, @NonNull ImageView ivClose,
      @NonNull ImageView ivDeleteAll, @NonNull ImageView ivPre, @NonNull ImageView ivQuestion,
      @NonNull ImageView ivTip, @NonNull LinearLayout llDeleteAll, @NonNull LinearLayout llFunc,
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
    this.ivQuestion = ivQuestion;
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
    // Returns the same RelativeLayout on every call; this is the view to pass to setContentView or
    // add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityArVolumeGpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach: the root comes back detached and without
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArVolumeGpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive LayoutParams; attaching happens separately below so that
    // inflate returns this layout's root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_ar_volume_gp, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArVolumeGpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out skips the return and lands on the error path with id set to the missing id. The
    // order of the checks decides which id is reported when several are absent: with both
    // iv_question and tv_result missing, iv_question is named.
    missingId: {
      id = R.id.gl_ruler_show;
      // Assigning the generic findViewById result performs the cast, so a view of the wrong class
      // throws ClassCastException at this line rather than failing the null check.
      ArVolumeSurface glRulerShow = rootView.findViewById(id);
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

      id = R.id.iv_question;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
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

      // Arguments must follow the constructor's parameter order, with ivQuestion between ivPre and
      // ivTip; swapping two views of the same type would compile but bind the wrong view.
      return new ActivityArVolumeGpBinding((RelativeLayout) rootView, glRulerShow, ivAdd, ivClose,
          ivDeleteAll, ivPre, ivQuestion, ivTip, llDeleteAll, llFunc, llNoPlane, llPre, lott, rl1,
          rlBottom, rlResult, tvDeleteAll, tvPre, tvResult, tvTipBottom);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry;
    // otherwise its package:id/name form, for example ending in id/lott, goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
