/*
 * Holds typed references to the views of the activity_scan_height layout, so callers reach them
 * without doing their own id lookups. An instance comes from one of the inflate methods, which
 * inflate the layout and pass its root to bind, or from calling bind directly on a root that is
 * already inflated. bind finds each of the 26 child views by id in a fixed order. It then either
 * hands them all to the private constructor or throws, naming the first id it could not find. Once
 * built, every child field is final and non-null, and getRoot returns the top view of the layout.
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
import com.camera.CameraView;

public final class ActivityScanHeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLine4;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ImageView ivTakePic;

  @NonNull
  public final ImageView ivTip12;

  @NonNull
  public final ImageView ivTip34;

  @NonNull
  public final RelativeLayout ivTipContain;

  @NonNull
  public final LinearLayout llCameraBottom;

  @NonNull
  public final LinearLayout llInputHeight;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final RelativeLayout rlStep;

  @NonNull
  public final RelativeLayout rlStep4;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvJustScannerCount;

  @NonNull
  public final TextView tvNotFloor;

  @NonNull
  public final ImageView tvStep1Arrow;

  @NonNull
  public final ImageView tvStep2Arrow;

  @NonNull
  public final ImageView tvStep3Arrow;

  @NonNull
  public final ImageView tvStep4Arrow;

  /**
   * Private, so bind is the only way to build an instance, and every argument it passes has
   * already been checked for null.
   */
  private ActivityScanHeightBinding(@NonNull RelativeLayout rootView, @NonNull CameraView cameraView,
      @NonNull ImageView ivCenter, @NonNull ImageView ivClose, @NonNull ImageView ivLine4,
      @NonNull ImageView ivQuestion, @NonNull ImageView ivStep1, @NonNull ImageView ivStep2,
      @NonNull ImageView ivStep3, @NonNull ImageView ivTakePic, @NonNull ImageView ivTip12,
      @NonNull ImageView ivTip34, @NonNull RelativeLayout ivTipContain,
      @NonNull LinearLayout llCameraBottom, @NonNull LinearLayout llInputHeight,
      @NonNull LinearLayout llPre, @NonNull RelativeLayout rlStep, @NonNull RelativeLayout rlStep4,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvFloor, @NonNull TextView tvHeight,
      @NonNull TextView tvJustScannerCount, @NonNull TextView tvNotFloor,
      @NonNull ImageView tvStep1Arrow, @NonNull ImageView tvStep2Arrow,
      @NonNull ImageView tvStep3Arrow, @NonNull ImageView tvStep4Arrow) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivCenter = ivCenter;
    this.ivClose = ivClose;
    this.ivLine4 = ivLine4;
    this.ivQuestion = ivQuestion;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivTakePic = ivTakePic;
    this.ivTip12 = ivTip12;
    this.ivTip34 = ivTip34;
    this.ivTipContain = ivTipContain;
    this.llCameraBottom = llCameraBottom;
    this.llInputHeight = llInputHeight;
    this.llPre = llPre;
    this.rlStep = rlStep;
    this.rlStep4 = rlStep4;
    this.rlTop = rlTop;
    this.tvFloor = tvFloor;
    this.tvHeight = tvHeight;
    this.tvJustScannerCount = tvJustScannerCount;
    this.tvNotFloor = tvNotFloor;
    this.tvStep1Arrow = tvStep1Arrow;
    this.tvStep2Arrow = tvStep2Arrow;
    this.tvStep3Arrow = tvStep3Arrow;
    this.tvStep4Arrow = tvStep4Arrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy and not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityScanHeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is inflated without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanHeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent. When a parent is given, its type still decides the root's layout params.
    View root = inflater.inflate(R.layout.activity_scan_height, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since the parent is used here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanHeightBinding bind(@NonNull View rootView) {
    // Looks up every required view; breaks out with the id of the first one that is missing.
    int id;
    missingId: {
      id = R.id.cameraView;
      // findViewById searches rootView and its descendants, so a matching id anywhere under the
      // root satisfies the lookup.
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      ImageView ivCenter = rootView.findViewById(id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLine4;
      ImageView ivLine4 = rootView.findViewById(id);
      if (ivLine4 == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.ivStep1;
      ImageView ivStep1 = rootView.findViewById(id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.ivStep2;
      ImageView ivStep2 = rootView.findViewById(id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.ivStep3;
      ImageView ivStep3 = rootView.findViewById(id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.ivTakePic;
      ImageView ivTakePic = rootView.findViewById(id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.ivTip12;
      ImageView ivTip12 = rootView.findViewById(id);
      if (ivTip12 == null) {
        break missingId;
      }

      id = R.id.ivTip34;
      ImageView ivTip34 = rootView.findViewById(id);
      if (ivTip34 == null) {
        break missingId;
      }

      id = R.id.ivTipContain;
      RelativeLayout ivTipContain = rootView.findViewById(id);
      if (ivTipContain == null) {
        break missingId;
      }

      id = R.id.llCameraBottom;
      LinearLayout llCameraBottom = rootView.findViewById(id);
      if (llCameraBottom == null) {
        break missingId;
      }

      id = R.id.llInputHeight;
      LinearLayout llInputHeight = rootView.findViewById(id);
      if (llInputHeight == null) {
        break missingId;
      }

      id = R.id.llPre;
      LinearLayout llPre = rootView.findViewById(id);
      if (llPre == null) {
        break missingId;
      }

      id = R.id.rlStep;
      RelativeLayout rlStep = rootView.findViewById(id);
      if (rlStep == null) {
        break missingId;
      }

      id = R.id.rlStep4;
      RelativeLayout rlStep4 = rootView.findViewById(id);
      if (rlStep4 == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvFloor;
      TextView tvFloor = rootView.findViewById(id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = rootView.findViewById(id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvJustScannerCount;
      TextView tvJustScannerCount = rootView.findViewById(id);
      if (tvJustScannerCount == null) {
        break missingId;
      }

      id = R.id.tvNotFloor;
      TextView tvNotFloor = rootView.findViewById(id);
      if (tvNotFloor == null) {
        break missingId;
      }

      id = R.id.tvStep1Arrow;
      ImageView tvStep1Arrow = rootView.findViewById(id);
      if (tvStep1Arrow == null) {
        break missingId;
      }

      id = R.id.tvStep2Arrow;
      ImageView tvStep2Arrow = rootView.findViewById(id);
      if (tvStep2Arrow == null) {
        break missingId;
      }

      id = R.id.tvStep3Arrow;
      ImageView tvStep3Arrow = rootView.findViewById(id);
      if (tvStep3Arrow == null) {
        break missingId;
      }

      id = R.id.tvStep4Arrow;
      ImageView tvStep4Arrow = rootView.findViewById(id);
      if (tvStep4Arrow == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityScanHeightBinding((RelativeLayout) rootView, cameraView, ivCenter, ivClose,
          ivLine4, ivQuestion, ivStep1, ivStep2, ivStep3, ivTakePic, ivTip12, ivTip34, ivTipContain,
          llCameraBottom, llInputHeight, llPre, rlStep, rlStep4, rlTop, tvFloor, tvHeight,
          tvJustScannerCount, tvNotFloor, tvStep1Arrow, tvStep2Arrow, tvStep3Arrow, tvStep4Arrow);
    }
    // Resources.getResourceName gives the full package:type/entry name of the missing id, which
    // makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller never gets a binding
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
