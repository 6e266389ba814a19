/*
 * Gives typed access to the views of the activity_map_gps_result layout. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each child by id in a fixed order
 * and then hands every view it found to the private constructor, which only stores them. Callers
 * that already hold an inflated view can call bind directly. If any lookup fails, bind throws
 * before construction, so no instance holds a null view.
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
 * Each public field is assigned once in the constructor and never changes afterwards, so it always
 * points at the same view object that bind found.
 */
public final class ActivityMapGpsResultBinding implements ViewBinding {
  /**
   * This field is read only through getRoot, so the ViewBinding contract returns the same view
   * that bind cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llLengthContain;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final RelativeLayout rlRetest;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlSaveContain;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlShareBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopNum;

  @NonNull
  public final RelativeLayout rlUnit;

  @NonNull
  public final RelativeLayout rlUnitContain;

  @NonNull
  public final TextView tvMode1;

  @NonNull
  public final TextView tvMode2;

  @NonNull
  public final TextView tvMode3;

  @NonNull
  public final TextView tvMode4;

  @NonNull
  public final TextView tvMode5;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalLength;

  @NonNull
  public final TextView tvUnit;

  /**
   * The constructor is private so that instances come only from bind, which has already checked
   * every argument for null.
   */
  private ActivityMapGpsResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivEditName, @NonNull ImageView ivImg, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llContain, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llLengthContain, @NonNull LinearLayout llName,
      @NonNull LinearLayout llUnit, @NonNull RelativeLayout rlRetest,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlSaveContain,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlShareBottom,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTopNum,
      @NonNull RelativeLayout rlUnit, @NonNull RelativeLayout rlUnitContain,
      @NonNull TextView tvMode1, @NonNull TextView tvMode2, @NonNull TextView tvMode3,
      @NonNull TextView tvMode4, @NonNull TextView tvMode5, @NonNull TextView tvShareTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalLength, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEditName = ivEditName;
    this.ivImg = ivImg;
    this.llBottom = llBottom;
    this.llContain = llContain;
    this.llCount = llCount;
    this.llLengthContain = llLengthContain;
    this.llName = llName;
    this.llUnit = llUnit;
    this.rlRetest = rlRetest;
    this.rlSave = rlSave;
    this.rlSaveContain = rlSaveContain;
    this.rlShare = rlShare;
    this.rlShareBottom = rlShareBottom;
    this.rlTop = rlTop;
    this.rlTopNum = rlTopNum;
    this.rlUnit = rlUnit;
    this.rlUnitContain = rlUnitContain;
    this.tvMode1 = tvMode1;
    this.tvMode2 = tvMode2;
    this.tvMode3 = tvMode3;
    this.tvMode4 = tvMode4;
    this.tvMode5 = tvMode5;
    this.tvShareTime = tvShareTime;
    this.tvTitle = tvTitle;
    this.tvTotalLength = tvTotalLength;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot create LayoutParams for the root, so layout_ attributes
   * on the root element are not applied and the caller must attach the view itself.
   */
  @NonNull
  public static ActivityMapGpsResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build the root's LayoutParams unless attachToParent is true. In that
   * case parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityMapGpsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root rather than
    // parent, and bind needs that root to search. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_map_gps_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a failed lookup throws while the view is already a child of
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches the whole subtree under rootView, not only its direct children. rootView
   * must be a RelativeLayout: the constructor call casts it, so any other root type fails with
   * ClassCastException, and only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityMapGpsResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed check breaks out of this block while id still holds the id it was looking for.
    // The checks run in field order, so when several views are absent only the first one is
    // reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEditName;
      ImageView ivEditName = rootView.findViewById(id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llContain;
      LinearLayout llContain = rootView.findViewById(id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llLengthContain;
      LinearLayout llLengthContain = rootView.findViewById(id);
      if (llLengthContain == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = rootView.findViewById(id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llUnit;
      LinearLayout llUnit = rootView.findViewById(id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.rlRetest;
      RelativeLayout rlRetest = rootView.findViewById(id);
      if (rlRetest == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rlSaveContain;
      RelativeLayout rlSaveContain = rootView.findViewById(id);
      if (rlSaveContain == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rlShareBottom;
      RelativeLayout rlShareBottom = rootView.findViewById(id);
      if (rlShareBottom == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTopNum;
      RelativeLayout rlTopNum = rootView.findViewById(id);
      if (rlTopNum == null) {
        break missingId;
      }

      id = R.id.rlUnit;
      RelativeLayout rlUnit = rootView.findViewById(id);
      if (rlUnit == null) {
        break missingId;
      }

      id = R.id.rlUnitContain;
      RelativeLayout rlUnitContain = rootView.findViewById(id);
      if (rlUnitContain == null) {
        break missingId;
      }

      id = R.id.tvMode1;
      TextView tvMode1 = rootView.findViewById(id);
      if (tvMode1 == null) {
        break missingId;
      }

      id = R.id.tvMode2;
      TextView tvMode2 = rootView.findViewById(id);
      if (tvMode2 == null) {
        break missingId;
      }

      id = R.id.tvMode3;
      TextView tvMode3 = rootView.findViewById(id);
      if (tvMode3 == null) {
        break missingId;
      }

      id = R.id.tvMode4;
      TextView tvMode4 = rootView.findViewById(id);
      if (tvMode4 == null) {
        break missingId;
      }

      id = R.id.tvMode5;
      TextView tvMode5 = rootView.findViewById(id);
      if (tvMode5 == null) {
        break missingId;
      }

      id = R.id.tvShareTime;
      TextView tvShareTime = rootView.findViewById(id);
      if (tvShareTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalLength;
      TextView tvTotalLength = rootView.findViewById(id);
      if (tvTotalLength == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // This line is reached only when every lookup returned non-null. The arguments must stay in
      // the constructor's parameter order, because many parameters share a type and a swapped pair
      // would still compile.
      return new ActivityMapGpsResultBinding((RelativeLayout) rootView, ivClose, ivEditName, ivImg,
          llBottom, llContain, llCount, llLengthContain, llName, llUnit, rlRetest, rlSave,
          rlSaveContain, rlShare, rlShareBottom, rlTop, rlTopNum, rlUnit, rlUnitContain, tvMode1,
          tvMode2, tvMode3, tvMode4, tvMode5, tvShareTime, tvTitle, tvTotalLength, tvUnit);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // llCount is the first view not found, the message ends in id/llCount instead of showing a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps the @NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
