/*
 * Connects the activity_heart_rate layout to typed references for its 23 required child views and
 * its LinearLayout root. The inflate overloads create the tree from that layout and delegate to
 * bind. bind checks each child by id, in a fixed order, before building the instance. A layout
 * edit that removes or renames any of these ids makes binding fail at runtime with a
 * NullPointerException naming the first missing id, so the layout and this list must stay in step.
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
import com.lormeria.scanner.ui.view.CircleView;
import com.airbnb.lottie.LottieAnimationView;
import com.camera.CameraView;

public final class ActivityHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final CircleView circleView;

  @NonNull
  public final TextView iv1;

  @NonNull
  public final TextView iv2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * This field is typed as plain View, so bind accepts any widget class under this id. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View loadingProgress;

  @NonNull
  public final LottieAnimationView lottHeart;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityHeartRateBinding(@NonNull LinearLayout rootView, @NonNull CameraView cameraView,
      @NonNull CircleView circleView, @NonNull TextView iv1, @NonNull TextView iv2,
      @NonNull ImageView ivClose, @NonNull ImageView ivHeart, @NonNull ImageView ivTip,
      @NonNull LinearLayout llLoading, @NonNull LinearLayout llResult,
      @NonNull LinearLayout llTitle, @NonNull View loadingProgress,
      @NonNull LottieAnimationView lottHeart, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlGuide, @NonNull RelativeLayout rlTop,
      @NonNull TextView tv1, @NonNull TextView tvDesc, @NonNull TextView tvProgress,
      @NonNull TextView tvResult, @NonNull TextView tvStep, @NonNull TextView tvTip,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.circleView = circleView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivClose = ivClose;
    this.ivHeart = ivHeart;
    this.ivTip = ivTip;
    this.llLoading = llLoading;
    this.llResult = llResult;
    this.llTitle = llTitle;
    this.loadingProgress = loadingProgress;
    this.lottHeart = lottHeart;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rlGuide = rlGuide;
    this.rlTop = rlTop;
    this.tv1 = tv1;
    this.tvDesc = tvDesc;
    this.tvProgress = tvProgress;
    this.tvResult = tvResult;
    this.tvStep = tvStep;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * This narrows the View return of ViewBinding.getRoot to LinearLayout, the type bind casts the
   * root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_ attributes on the layout's root element have nothing to
    // build params from. They are dropped, and whoever later adds the view supplies the params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed attach false even when attachToParent is true. It still uses the
    // parent to create layout params. The addView call that follows does the attaching and needs
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants. Assigning to a typed local adds a
      // cast, so a view that exists under this id but has another class fails with
      // ClassCastException, not with the missing-view error.
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.circleView;
      CircleView circleView = rootView.findViewById(id);
      if (circleView == null) {
        break missingId;
      }

      // Lookups run in field order, so only the earliest missing view is reported. With both iv1
      // and tvTitle absent, the break happens here with id set to R.id.iv1, and tvTitle is never
      // checked.
      id = R.id.iv1;
      TextView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      TextView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = rootView.findViewById(id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llLoading;
      LinearLayout llLoading = rootView.findViewById(id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.llResult;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      View loadingProgress = rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.lottHeart;
      LottieAnimationView lottHeart = rootView.findViewById(id);
      if (lottHeart == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rlGuide;
      RelativeLayout rlGuide = rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvStep;
      TextView tvStep = rootView.findViewById(id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All 23 lookups found a view. The LinearLayout cast needs the root itself to be that type,
      // or this throws ClassCastException instead of returning.
      return new ActivityHeartRateBinding((LinearLayout) rootView, cameraView, circleView, iv1, iv2,
          ivClose, ivHeart, ivTip, llLoading, llResult, llTitle, loadingProgress, lottHeart, rl1,
          rl2, rlGuide, rlTop, tv1, tvDesc, tvProgress, tvResult, tvStep, tvTip, tvTitle);
    }
    // id still holds the value assigned just before the failed lookup. The resource name is
    // therefore that view's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
