/*
 * Binds the activity_watermark_camera layout, exposing its nineteen required children as typed
 * fields, among them a CameraView from the otaliastudios cameraview library. Either inflate
 * overload produces the tree and passes it to bind. bind checks the children one by one in the
 * order the fields are declared. Only a tree where all are present yields a binding; the first
 * absent ID aborts with an exception naming it.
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
import com.otaliastudios.cameraview.CameraView;

/**
 * Every view field is final and non-null once constructed, so callers may use any field without a
 * null check.
 */
public final class ActivityWatermarkCameraBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the public views all live beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Fields are listed in a fixed, non-alphabetical order that bind and the constructor follow as
   * well; adding a view means keeping all three in step.
   */
  @NonNull
  public final RelativeLayout rlResultContent;

  /**
   * Typed as the library's CameraView, so the view under this ID must be that class or a subclass,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final RelativeLayout rlWatermarkContain;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final RelativeLayout rlCameraZoom;

  @NonNull
  public final TextView tvCameraZoom;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final ImageView ivTakePic;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llWatermark;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Reachable only from bind, which calls it after all nineteen lookups succeeded.
   */
  private ActivityWatermarkCameraBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlResultContent, @NonNull CameraView cameraView, @NonNull ImageView ivResultImage, @NonNull RelativeLayout rlWatermarkContain, @NonNull TextView tvTime, @NonNull ImageView ivClose, @NonNull LinearLayout llFlash, @NonNull ImageView ivFlash, @NonNull LinearLayout llTime, @NonNull ImageView ivTime, @NonNull LinearLayout llSwitch, @NonNull RelativeLayout rlCameraZoom, @NonNull TextView tvCameraZoom, @NonNull LinearLayout llAlbum, @NonNull ImageView ivTakePic, @NonNull ImageView ivDownload, @NonNull LinearLayout llLocation, @NonNull LinearLayout llWatermark, @NonNull LinearLayout llShare) {
    this.rootView = rootView;
    this.rlResultContent = rlResultContent;
    this.cameraView = cameraView;
    this.ivResultImage = ivResultImage;
    this.rlWatermarkContain = rlWatermarkContain;
    this.tvTime = tvTime;
    this.ivClose = ivClose;
    this.llFlash = llFlash;
    this.ivFlash = ivFlash;
    this.llTime = llTime;
    this.ivTime = ivTime;
    this.llSwitch = llSwitch;
    this.rlCameraZoom = rlCameraZoom;
    this.tvCameraZoom = tvCameraZoom;
    this.llAlbum = llAlbum;
    this.ivTakePic = ivTakePic;
    this.ivDownload = ivDownload;
    this.llLocation = llLocation;
    this.llWatermark = llWatermark;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is neither attached nor measured
    // against a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but attachToRoot false keeps the returned view as the layout root while
    // still creating layout parameters suited to the parent.
    View root = inflater.inflate(R.layout.activity_watermark_camera, parent, false);
    // Requires a non-null parent when true; the view is added before bind runs, so it stays in the
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers the root and every descendant, so nesting depth of a required child does
   * not matter.
   */
  @NonNull
  public static ActivityWatermarkCameraBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the code after the labelled block can name the
    // view that was missing.
    int id;
    // A break out of this block happens on the first null lookup and skips both the remaining
    // lookups and the constructor call.
    missingId: {
      // rlResultContent is checked first, so its absence is reported ahead of any other missing
      // view.
      id = R.id.rlResultContent;
      RelativeLayout rlResultContent = rootView.findViewById(id);
      if (rlResultContent == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ivResultImage;
      ImageView ivResultImage = rootView.findViewById(id);
      if (ivResultImage == null) {
        break missingId;
      }

      id = R.id.rlWatermarkContain;
      RelativeLayout rlWatermarkContain = rootView.findViewById(id);
      if (rlWatermarkContain == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llFlash;
      LinearLayout llFlash = rootView.findViewById(id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = rootView.findViewById(id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ivTime;
      ImageView ivTime = rootView.findViewById(id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = rootView.findViewById(id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.rlCameraZoom;
      RelativeLayout rlCameraZoom = rootView.findViewById(id);
      if (rlCameraZoom == null) {
        break missingId;
      }

      id = R.id.tvCameraZoom;
      TextView tvCameraZoom = rootView.findViewById(id);
      if (tvCameraZoom == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ivTakePic;
      ImageView ivTakePic = rootView.findViewById(id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llWatermark;
      LinearLayout llWatermark = rootView.findViewById(id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      // Only reached after every lookup returned a view; the root must also be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityWatermarkCameraBinding((RelativeLayout) rootView, rlResultContent, cameraView, ivResultImage, rlWatermarkContain, tvTime, ivClose, llFlash, ivFlash, llTime, ivTime, llSwitch, rlCameraZoom, tvCameraZoom, llAlbum, ivTakePic, ivDownload, llLocation, llWatermark, llShare);
    }
    // Example: if lookups succeed through tvTime but ivClose is absent, id is R.id.ivClose and
    // getResourceName gives its package:type/entry name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
