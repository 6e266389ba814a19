/*
 * Wraps the inflated activity_just_single_pic_camera layout and holds typed references to its root
 * RelativeLayout and sixteen child views, so callers avoid repeated lookups. Both inflate
 * overloads lead into bind, which finds each required child by id and builds the instance only
 * when all are present. Otherwise it throws, naming the first id it could not find. The references
 * are final and never change after construction.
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
import com.lormeria.scanner.ui.view.CameraShadeView;
import com.camera.CameraView;

public final class ActivityJustSinglePicCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final CameraShadeView cameraShade;
  @NonNull
  public final CameraView cameraView;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final ImageView ivFlash;
  @NonNull
  public final ImageView ivPicAnim;
  @NonNull
  public final ImageView ivPicAnimBg;
  @NonNull
  public final ImageView ivPicTemp;
  @NonNull
  public final ImageView ivTakePic;
  @NonNull
  public final LinearLayout llAlbum;
  @NonNull
  public final LinearLayout llFlash;
  @NonNull
  public final RelativeLayout rlAnimContain;
  @NonNull
  public final RelativeLayout rlBottom;
  @NonNull
  public final RelativeLayout rlMulti;
  @NonNull
  public final RelativeLayout rlTop;
  @NonNull
  public final TextView tvFlash;
  @NonNull
  public final TextView tvMultiCount;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityJustSinglePicCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraShadeView cameraShade, @NonNull CameraView cameraView,
      @NonNull ImageView ivClose, @NonNull ImageView ivFlash, @NonNull ImageView ivPicAnim,
      @NonNull ImageView ivPicAnimBg, @NonNull ImageView ivPicTemp, @NonNull ImageView ivTakePic,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llFlash,
      @NonNull RelativeLayout rlAnimContain, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlMulti, @NonNull RelativeLayout rlTop, @NonNull TextView tvFlash,
      @NonNull TextView tvMultiCount) {
    this.rootView = rootView;
    this.cameraShade = cameraShade;
    this.cameraView = cameraView;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivPicAnim = ivPicAnim;
    this.ivPicAnimBg = ivPicAnimBg;
    this.ivPicTemp = ivPicTemp;
    this.ivTakePic = ivTakePic;
    this.llAlbum = llAlbum;
    this.llFlash = llFlash;
    this.rlAnimContain = rlAnimContain;
    this.rlBottom = rlBottom;
    this.rlMulti = rlMulti;
    this.rlTop = rlTop;
    this.tvFlash = tvFlash;
    this.tvMultiCount = tvMultiCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout there, so a layout with a
    // different top element fails in bind before this is reached.
    return rootView;
  }

  @NonNull
  public static ActivityJustSinglePicCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no parent-derived layout params and is not
    // attached anywhere, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJustSinglePicCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout
    // attributes. Attachment is fixed at false because attaching here would make inflate return
    // the parent instead of the new root, which bind needs.
    View root = inflater.inflate(R.layout.activity_just_single_pic_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJustSinglePicCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest is
      // reported; if ivFlash and tvFlash are both absent, the search stops at ivFlash and tvFlash
      // is never checked.
      id = R.id.cameraShade;
      CameraShadeView cameraShade = rootView.findViewById(id);
      if (cameraShade == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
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

      id = R.id.ivPicAnim;
      ImageView ivPicAnim = rootView.findViewById(id);
      if (ivPicAnim == null) {
        break missingId;
      }

      id = R.id.ivPicAnimBg;
      ImageView ivPicAnimBg = rootView.findViewById(id);
      if (ivPicAnimBg == null) {
        break missingId;
      }

      id = R.id.ivPicTemp;
      ImageView ivPicTemp = rootView.findViewById(id);
      if (ivPicTemp == null) {
        break missingId;
      }

      id = R.id.ivTakePic;
      ImageView ivTakePic = rootView.findViewById(id);
      if (ivTakePic == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.llFlash;
      LinearLayout llFlash = rootView.findViewById(id);
      if (llFlash == null) {
        break missingId;
      }

      id = R.id.rlAnimContain;
      RelativeLayout rlAnimContain = rootView.findViewById(id);
      if (rlAnimContain == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlMulti;
      RelativeLayout rlMulti = rootView.findViewById(id);
      if (rlMulti == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvFlash;
      TextView tvFlash = rootView.findViewById(id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.tvMultiCount;
      TextView tvMultiCount = rootView.findViewById(id);
      if (tvMultiCount == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; a top element that is not a
      // RelativeLayout makes this cast throw ClassCastException.
      return new ActivityJustSinglePicCameraBinding((RelativeLayout) rootView, cameraShade,
          cameraView, ivClose, ivFlash, ivPicAnim, ivPicAnimBg, ivPicTemp, ivTakePic, llAlbum,
          llFlash, rlAnimContain, rlBottom, rlMulti, rlTop, tvFlash, tvMultiCount);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // ends in id/ivFlash rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
