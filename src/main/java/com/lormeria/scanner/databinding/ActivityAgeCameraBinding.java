/*
 * Gives typed access to the views of the activity_age_camera layout. Either inflate overload
 * builds the view tree and hands its root to bind. Callers may also call bind directly on a tree
 * they inflated themselves, whose root must be a RelativeLayout. bind looks up eleven views by id
 * in a fixed order and creates the binding only when every one exists; otherwise it throws. The
 * constructor is private and is reached only from bind, so every instance holds non-null
 * references to the views found at bind time.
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

public final class ActivityAgeCameraBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as the RelativeLayout that bind casts it to and returned as is
   * by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final TextView tvOverTurn;

  @NonNull
  public final TextView tvPrivacy;

  private ActivityAgeCameraBinding(@NonNull RelativeLayout rootView, @NonNull CameraView cameraView,
      @NonNull ImageView ivCamera, @NonNull ImageView ivClose, @NonNull ImageView ivFlash,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llFlash, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAlbum, @NonNull TextView tvFlash, @NonNull TextView tvOverTurn,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.llBottom = llBottom;
    this.llFlash = llFlash;
    this.rlTop = rlTop;
    this.tvAlbum = tvAlbum;
    this.tvFlash = tvFlash;
    this.tvOverTurn = tvOverTurn;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the inflater build layout params that suit
    // that parent, and leaves attaching to the explicit addView below. When attachToParent is true
    // the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_age_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. For example, if cameraView
      // and ivCamera exist but ivClose does not, id holds R.id.ivClose when the block is left, and
      // no later view is checked or reported.
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFlash;
      LinearLayout llFlash = rootView.findViewById(id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      TextView tvFlash = rootView.findViewById(id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tvOverTurn;
      TextView tvOverTurn = rootView.findViewById(id);
      if (tvOverTurn == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // every child lookup succeeded.
      return new ActivityAgeCameraBinding((RelativeLayout) rootView, cameraView, ivCamera, ivClose,
          ivFlash, llBottom, llFlash, rlTop, tvAlbum, tvFlash, tvOverTurn, tvPrivacy);
    }
    // This is reached only by a break, so id is the single failed lookup. getResourceName returns
    // its package:type/entry name, so in the example above the message ends in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
