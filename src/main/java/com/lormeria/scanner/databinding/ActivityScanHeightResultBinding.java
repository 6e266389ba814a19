/*
 * Holds typed references to the views of the activity_scan_height_result layout, including a
 * PinchImageView and the retake, share and save controls. The inflate overloads inflate the layout
 * and pass its root to bind. bind looks up the 13 child views by id in a fixed order and builds
 * the binding only when all of them are present. If any is absent, bind throws a
 * NullPointerException that names the first missing id.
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

public final class ActivityScanHeightResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The PinchImageView type comes from the app's own ui.view package; bind casts the found view to
   * it.
   */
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

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityScanHeightResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull PinchImageView ivImg, @NonNull LinearLayout llBottomFunc,
      @NonNull LinearLayout llCount, @NonNull RelativeLayout rlBottomInfo,
      @NonNull RelativeLayout rlImgContain, @NonNull RelativeLayout rlRetake,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopNum, @NonNull TextView tvDate, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanHeightResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanHeightResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root, which bind
    // expects to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_scan_height_result, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since it is dereferenced here without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanHeightResultBinding bind(@NonNull View rootView) {
    // Looks up every required view; breaks out with the id of the first one that is missing.
    int id;
    // Each lookup sets id before searching. A break leaves the block holding the id that failed;
    // for example, if only tvTitle is missing, every earlier lookup succeeds and id ends as
    // R.id.tvTitle.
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

      // Reached only when all 13 lookups succeeded. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new ActivityScanHeightResultBinding((LinearLayout) rootView, ivClose, ivImg,
          llBottomFunc, llCount, rlBottomInfo, rlImgContain, rlRetake, rlShare, rlTop, rlTopNum,
          tvDate, tvSave, tvTitle);
    }
    // getResourceName turns the failing integer id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
