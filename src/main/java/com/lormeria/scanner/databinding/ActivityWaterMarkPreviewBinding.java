/*
 * Binds the views of the activity_water_mark_preview layout to typed final fields so callers can
 * use them without repeated id lookups. Either inflate method builds the view tree from that
 * layout and passes its root to bind. bind looks up each required child by id under the root and
 * hands them all to the private constructor. If any lookup returns null, bind throws instead, so a
 * binding object exists only when every field holds a view.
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
import androidx.viewpager.widget.ViewPager;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.HProgressView;

/**
 * Instances come only from bind, because the constructor is private; every field is final, so the
 * references stay fixed for the life of the binding.
 */
public final class ActivityWaterMarkPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVipTip;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llColorContain;

  @NonNull
  public final HProgressView progressAlpha;

  @NonNull
  public final HProgressView progressSize;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAlphaPercent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSizePercent;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWaterMarkPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull ImageView ivVipTip, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llColorContain, @NonNull HProgressView progressAlpha,
      @NonNull HProgressView progressSize, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAlphaPercent, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvSave, @NonNull TextView tvSizePercent, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivVipTip = ivVipTip;
    this.llBottom = llBottom;
    this.llColorContain = llColorContain;
    this.progressAlpha = progressAlpha;
    this.progressSize = progressSize;
    this.rlTop = rlTop;
    this.tvAlphaPercent = tvAlphaPercent;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvSave = tvSave;
    this.tvSizePercent = tvSizePercent;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterMarkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaterMarkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, which is the view bind needs; attaching is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_water_mark_preview, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException after the tree has already been built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaterMarkPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break leaves id holding the
    // first id whose view was not found; later ids are never checked.
    missingId: {
      id = R.id.ivBack;
      // findViewById searches rootView itself and all of its descendants, so the views may sit at
      // any depth in the layout.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ivVipTip;
      ImageView ivVipTip = rootView.findViewById(id);
      if (ivVipTip == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llColorContain;
      LinearLayout llColorContain = rootView.findViewById(id);
      if (llColorContain == null) {
        break missingId;
      }

      id = R.id.progressAlpha;
      HProgressView progressAlpha = rootView.findViewById(id);
      if (progressAlpha == null) {
        break missingId;
      }

      id = R.id.progressSize;
      HProgressView progressSize = rootView.findViewById(id);
      if (progressSize == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvAlphaPercent;
      TextView tvAlphaPercent = rootView.findViewById(id);
      if (tvAlphaPercent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSizePercent;
      TextView tvSizePercent = rootView.findViewById(id);
      if (tvSizePercent == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Every lookup passed, but the cast still throws ClassCastException if rootView is not a
      // RelativeLayout, for example when bind is given a child view instead of the layout's root.
      return new ActivityWaterMarkPreviewBinding((RelativeLayout) rootView, ivBack, ivLeft, ivRight,
          ivVipTip, llBottom, llColorContain, progressAlpha, progressSize, rlTop, tvAlphaPercent,
          tvName, tvNumber, tvSave, tvSizePercent, viewPager);
    }
    // Reports the id as "package:id/entry", for example "com.lormeria.scanner:id/viewPager". Only the
    // first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so the log shows which view
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
