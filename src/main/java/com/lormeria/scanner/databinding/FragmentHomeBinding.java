/*
 * Inflates or wraps the fragment_home layout and exposes twenty views under its RelativeLayout
 * root: a Banner from the com.youth.banner library, along with ImageViews, LinearLayouts,
 * RelativeLayouts and a ScrollView. Both inflate overloads end in bind, which checks every view by
 * ID before the private constructor runs, so each public field of an instance is non-null. A
 * missing view stops bind with a NullPointerException naming it, and a view of the wrong type
 * fails when its lookup result is assigned. Callers read the fields after a factory returns; there
 * is no other state.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns it, and every field below was
   * found at or under it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adBottomContain;

  @NonNull
  public final RelativeLayout adContain;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAiWrite;

  @NonNull
  public final ImageView ivNoticeClose;

  @NonNull
  public final ImageView ivNum;

  @NonNull
  public final ImageView ivPhotoSolve;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ImageView ivTopBottom;

  @NonNull
  public final ImageView ivVipTop;

  /**
   * Found through R.id.layout_ad, whose name does not match the field, so renaming that ID in the
   * layout means changing the lookup in bind as well.
   */
  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final LinearLayout layoutAdBottom;

  @NonNull
  public final LinearLayout llFunc;

  /**
   * Declared as a RelativeLayout, and bind assigns its lookup to the same type, so the view with
   * ID llNotice must be a RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout llNotice;

  @NonNull
  public final LinearLayout llReduce;

  @NonNull
  public final LinearLayout llReduceNum;

  @NonNull
  public final RelativeLayout rlReduce;

  @NonNull
  public final ScrollView scroll;

  /**
   * Private, so only bind creates instances, after checking all twenty-one arguments for null;
   * they are stored with no further checks.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adBottomContain, @NonNull RelativeLayout adContain,
      @NonNull Banner banner, @NonNull ImageView ivAdClose, @NonNull ImageView ivAiWrite,
      @NonNull ImageView ivNoticeClose, @NonNull ImageView ivNum, @NonNull ImageView ivPhotoSolve,
      @NonNull ImageView ivRight, @NonNull ImageView ivTop, @NonNull ImageView ivTopBottom,
      @NonNull ImageView ivVipTop, @NonNull LinearLayout layoutAd,
      @NonNull LinearLayout layoutAdBottom, @NonNull LinearLayout llFunc,
      @NonNull RelativeLayout llNotice, @NonNull LinearLayout llReduce,
      @NonNull LinearLayout llReduceNum, @NonNull RelativeLayout rlReduce,
      @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.adBottomContain = adBottomContain;
    this.adContain = adContain;
    this.banner = banner;
    this.ivAdClose = ivAdClose;
    this.ivAiWrite = ivAiWrite;
    this.ivNoticeClose = ivNoticeClose;
    this.ivNum = ivNum;
    this.ivPhotoSolve = ivPhotoSolve;
    this.ivRight = ivRight;
    this.ivTop = ivTop;
    this.ivTopBottom = ivTopBottom;
    this.ivVipTop = ivVipTop;
    this.layoutAd = layoutAd;
    this.layoutAdBottom = layoutAdBottom;
    this.llFunc = llFunc;
    this.llNotice = llNotice;
    this.llReduce = llReduce;
    this.llReduceNum = llReduceNum;
    this.rlReduce = rlReduce;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the root gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added afterwards, and only when
    // attachToParent is true, which then needs a non-null parent. If bind then throws, the root
    // stays attached.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which names it in the exception below.
    int id;
    // Twenty lookups run in field order and stop at the first null, so only the earliest missing
    // view is reported; for example, with both ivTop and scroll absent, the message names ivTop.
    missingId: {
      id = R.id.adBottomContain;
      RelativeLayout adBottomContain = rootView.findViewById(id);
      if (adBottomContain == null) {
        break missingId;
      }

      id = R.id.adContain;
      RelativeLayout adContain = rootView.findViewById(id);
      if (adContain == null) {
        break missingId;
      }

      id = R.id.banner;
      // findViewById returns a generic type, so if the view with this ID is not a Banner, the
      // assignment throws ClassCastException instead of reaching the null check.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivAdClose;
      ImageView ivAdClose = rootView.findViewById(id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.ivAiWrite;
      ImageView ivAiWrite = rootView.findViewById(id);
      if (ivAiWrite == null) {
        break missingId;
      }

      id = R.id.ivNoticeClose;
      ImageView ivNoticeClose = rootView.findViewById(id);
      if (ivNoticeClose == null) {
        break missingId;
      }

      id = R.id.ivNum;
      ImageView ivNum = rootView.findViewById(id);
      if (ivNum == null) {
        break missingId;
      }

      id = R.id.ivPhotoSolve;
      ImageView ivPhotoSolve = rootView.findViewById(id);
      if (ivPhotoSolve == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivTopBottom;
      ImageView ivTopBottom = rootView.findViewById(id);
      if (ivTopBottom == null) {
        break missingId;
      }

      id = R.id.ivVipTop;
      ImageView ivVipTop = rootView.findViewById(id);
      if (ivVipTop == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      LinearLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layoutAdBottom;
      LinearLayout layoutAdBottom = rootView.findViewById(id);
      if (layoutAdBottom == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.llNotice;
      RelativeLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.llReduce;
      LinearLayout llReduce = rootView.findViewById(id);
      if (llReduce == null) {
        break missingId;
      }

      id = R.id.llReduceNum;
      LinearLayout llReduceNum = rootView.findViewById(id);
      if (llReduceNum == null) {
        break missingId;
      }

      id = R.id.rlReduce;
      RelativeLayout rlReduce = rootView.findViewById(id);
      if (rlReduce == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeBinding((RelativeLayout) rootView, adBottomContain, adContain, banner,
          ivAdClose, ivAiWrite, ivNoticeClose, ivNum, ivPhotoSolve, ivRight, ivTop, ivTopBottom,
          ivVipTop, layoutAd, layoutAdBottom, llFunc, llNotice, llReduce, llReduceNum, rlReduce,
          scroll);
    }
    // Reached only through a break, with id holding the first view not found; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
