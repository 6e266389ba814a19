/*
 * Binds the activity_map_gps layout's RelativeLayout root and its 16 named child views to final
 * fields, following the same inflate-then-bind path as the map binding. Both inflate overloads
 * create the tree and pass it to bind, which checks each id in order and either throws for the
 * first missing one or builds the instance through the private constructor, so every field of a
 * returned binding is non-null.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityMapGpsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout rather than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMapMode;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final LinearLayout llLengthContain;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final FrameLayout mapContain;

  @NonNull
  public final RelativeLayout rlAddPoint;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlEnlarge;

  @NonNull
  public final RelativeLayout rlFinish;

  @NonNull
  public final RelativeLayout rlNarrow;

  @NonNull
  public final RelativeLayout rlStart;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTotalLength;

  /**
   * Reachable only from bind, which has already confirmed that all 16 child views exist.
   */
  private ActivityMapGpsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivMapMode, @NonNull ImageView ivMyLocation, @NonNull LinearLayout llFunc,
      @NonNull LinearLayout llLengthContain, @NonNull LinearLayout llTop,
      @NonNull FrameLayout mapContain, @NonNull RelativeLayout rlAddPoint,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlEnlarge,
      @NonNull RelativeLayout rlFinish, @NonNull RelativeLayout rlNarrow,
      @NonNull RelativeLayout rlStart, @NonNull RelativeLayout rlTip, @NonNull TextView tvTip,
      @NonNull TextView tvTotalLength) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMapMode = ivMapMode;
    this.ivMyLocation = ivMyLocation;
    this.llFunc = llFunc;
    this.llLengthContain = llLengthContain;
    this.llTop = llTop;
    this.mapContain = mapContain;
    this.rlAddPoint = rlAddPoint;
    this.rlBottom = rlBottom;
    this.rlEnlarge = rlEnlarge;
    this.rlFinish = rlFinish;
    this.rlNarrow = rlNarrow;
    this.rlStart = rlStart;
    this.rlTip = rlTip;
    this.tvTip = tvTip;
    this.tvTotalLength = tvTotalLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and is done by hand below, while a non-null parent still shapes
    // the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_map_gps, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapGpsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each failed check breaks out with id still set to the absent view's id; the only way past
    // the throw is the return at the end of the block.
    missingId: {
      // Order decides which id gets reported: with ivClose present and ivMapMode absent, the
      // message names ivMapMode regardless of any later gaps.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMapMode;
      ImageView ivMapMode = rootView.findViewById(id);
      if (ivMapMode == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      ImageView ivMyLocation = rootView.findViewById(id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.llLengthContain;
      LinearLayout llLengthContain = rootView.findViewById(id);
      if (llLengthContain == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mapContain;
      FrameLayout mapContain = rootView.findViewById(id);
      if (mapContain == null) {
        break missingId;
      }

      id = R.id.rlAddPoint;
      RelativeLayout rlAddPoint = rootView.findViewById(id);
      if (rlAddPoint == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlEnlarge;
      RelativeLayout rlEnlarge = rootView.findViewById(id);
      if (rlEnlarge == null) {
        break missingId;
      }

      id = R.id.rlFinish;
      RelativeLayout rlFinish = rootView.findViewById(id);
      if (rlFinish == null) {
        break missingId;
      }

      id = R.id.rlNarrow;
      RelativeLayout rlNarrow = rootView.findViewById(id);
      if (rlNarrow == null) {
        break missingId;
      }

      id = R.id.rlStart;
      RelativeLayout rlStart = rootView.findViewById(id);
      if (rlStart == null) {
        break missingId;
      }

      id = R.id.rlTip;
      RelativeLayout rlTip = rootView.findViewById(id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTotalLength;
      TextView tvTotalLength = rootView.findViewById(id);
      if (tvTotalLength == null) {
        break missingId;
      }

      // Needs rootView itself to be a RelativeLayout; otherwise the cast throws ClassCastException
      // after all lookups have passed.
      return new ActivityMapGpsBinding((RelativeLayout) rootView, ivClose, ivMapMode, ivMyLocation,
          llFunc, llLengthContain, llTop, mapContain, rlAddPoint, rlBottom, rlEnlarge, rlFinish,
          rlNarrow, rlStart, rlTip, tvTip, tvTotalLength);
    }
    // Reports the qualified resource name, e.g. "com.lormeria.scanner:id/tvTotalLength", rather than
    // the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception rather than a null result means no partly filled binding ever reaches
    // a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
