/*
 * Keeps typed references to the views of the activity_scan_area_result layout so callers use
 * fields instead of repeated id lookups. The inflate methods inflate the layout and pass its root
 * to bind, or a caller can call bind directly on a view already inflated. bind looks up every
 * required child by id and builds the binding only after all of them are found. Each field is set
 * once in the constructor and never changes afterwards.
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
import com.lormeria.scanner.ui.view.PinchImageView;

/**
 * Instances come only from bind, so each field is checked non-null before it is stored.
 */
public final class ActivityScanAreaResultBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's top element must be a
   * LinearLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PinchImageView ivImg;

  @NonNull
  public final LinearLayout llBottomFunc;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final RelativeLayout rlBottomInfo;

  @NonNull
  public final RelativeLayout rlImgContain;

  @NonNull
  public final RelativeLayout rlRetake;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopNum;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only way to build a binding; it stores the views it is given without
   * checking them again.
   */
  private ActivityScanAreaResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull PinchImageView ivImg, @NonNull LinearLayout llBottomFunc,
      @NonNull LinearLayout llCount, @NonNull RelativeLayout rlBottomInfo,
      @NonNull RelativeLayout rlImgContain, @NonNull RelativeLayout rlRetake,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopNum, @NonNull TextView tvDate, @NonNull TextView tvSave,
      @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.llBottomFunc = llBottomFunc;
    this.llCount = llCount;
    this.rlBottomInfo = rlBottomInfo;
    this.rlImgContain = rlImgContain;
    this.rlRetake = rlRetake;
    this.rlShare = rlShare;
    this.rlTop = rlTop;
    this.rlTopNum = rlTopNum;
    this.tvDate = tvDate;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  /**
   * Returns the same view object that bind received as its root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and no parent layout params are
   * applied.
   */
  @NonNull
  public static ActivityScanAreaResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the new root is passed to its
   * addView.
   */
  @NonNull
  public static ActivityScanAreaResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and a
    // non-null parent still supplies layout params; the root is attached by hand below if asked.
    View root = inflater.inflate(R.layout.activity_scan_area_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the 14 required children in a fixed order, from ivClose to tvUnit, and stops at the
   * first one that is absent; findViewById searches the root and all its descendants.
   */
  @NonNull
  public static ActivityScanAreaResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the id that failed; for example, if ivClose and ivImg are found but
    // llBottomFunc is not, id equals R.id.llBottomFunc.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      PinchImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.llBottomFunc;
      LinearLayout llBottomFunc = rootView.findViewById(id);
      if (llBottomFunc == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.rlBottomInfo;
      RelativeLayout rlBottomInfo = rootView.findViewById(id);
      if (rlBottomInfo == null) {
        break missingId;
      }

      id = R.id.rlImgContain;
      RelativeLayout rlImgContain = rootView.findViewById(id);
      if (rlImgContain == null) {
        break missingId;
      }

      id = R.id.rlRetake;
      RelativeLayout rlRetake = rootView.findViewById(id);
      if (rlRetake == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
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

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityScanAreaResultBinding((LinearLayout) rootView, ivClose, ivImg,
          llBottomFunc, llCount, rlBottomInfo, rlImgContain, rlRetake, rlShare, rlTop, rlTopNum,
          tvDate, tvSave, tvTitle, tvUnit);
    }
    // Turns the numeric id into its resource name so the exception message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
