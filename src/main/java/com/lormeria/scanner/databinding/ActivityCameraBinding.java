/*
 * Binds the activity_camera layout to one holder with 30 typed view fields, including the custom
 * CameraView, CameraShadeView and ObservableScrollView types. A caller either inflates the layout
 * through this class or passes an existing tree to bind. bind finds each view by id in a fixed
 * order and stops at the first one that is missing. Only then does it create the holder, so a
 * holder that exists always has every field set. The holder changes no view state such as
 * visibility or listeners. It only keeps references, and the caller wires up the behaviour through
 * the public fields.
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

import app.camera.widget.ObservableScrollView;
import com.camera.CameraView;
import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.CameraShadeView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The tree's top view, returned by getRoot. It is never exposed as a public field, so callers
   * reach it only through the ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field's declared type is CameraView, so in the layout the element with this id must be
   * that class or a subclass. Otherwise the implicit cast in bind throws ClassCastException
   * instead of producing a null.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * Like cameraView, this field is typed to a custom class, so the layout element with this id
   * must be CameraShadeView or a subclass of it.
   */
  @NonNull
  public final CameraShadeView cameraShadeView;

  @NonNull
  public final RelativeLayout rlGridLine;

  /**
   * Typed as plain View, so any view class in the layout can carry this id. Code that needs a more
   * specific type must cast it.
   */
  @NonNull
  public final View black;

  @NonNull
  public final RelativeLayout rlAnimContain;

  @NonNull
  public final ImageView ivPicAnimBg;

  @NonNull
  public final ImageView ivPicAnim;

  @NonNull
  public final ImageView ivPicTemp;

  @NonNull
  public final TextView tvPicTemp;

  @NonNull
  public final RelativeLayout rlNormalTitle;

  /**
   * The declared type is ObservableScrollView, not a platform scroll view, so the layout must use
   * that class for this id whatever the field's name suggests.
   */
  @NonNull
  public final ObservableScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final TextView tvJustScannerCount;

  @NonNull
  public final LinearLayout llWordItemContain;

  @NonNull
  public final LinearLayout llScannerCountSample;

  /**
   * The three ivSample fields are separate lookups of separate ids. Removing any one of them from
   * the layout makes bind fail, even if the others are still there.
   */
  @NonNull
  public final ImageView ivSample1;

  @NonNull
  public final ImageView ivSample2;

  @NonNull
  public final ImageView ivSample3;

  @NonNull
  public final LinearLayout llCameraBottom;

  /**
   * R.id values belong to the whole app, so an ivClose id shared with other layouts is harmless.
   * Each binding searches only its own tree.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llFlash;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final TextView tvFlash;

  @NonNull
  public final LinearLayout llAutoCamera;

  @NonNull
  public final ImageView ivAutoCamera;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final ImageView ivTakePic;

  @NonNull
  public final RelativeLayout rlMulti;

  @NonNull
  public final TextView tvMultiCount;

  /**
   * Each argument is stored unchanged in a final field, so a holder always refers to the same view
   * objects for its whole life. The argument order matches the order of the lookups in bind.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull CameraView cameraView, @NonNull CameraShadeView cameraShadeView, @NonNull RelativeLayout rlGridLine, @NonNull View black, @NonNull RelativeLayout rlAnimContain, @NonNull ImageView ivPicAnimBg, @NonNull ImageView ivPicAnim, @NonNull ImageView ivPicTemp, @NonNull TextView tvPicTemp, @NonNull RelativeLayout rlNormalTitle, @NonNull ObservableScrollView horizontalScrollView, @NonNull LinearLayout llTitleContent, @NonNull TextView tvJustScannerCount, @NonNull LinearLayout llWordItemContain, @NonNull LinearLayout llScannerCountSample, @NonNull ImageView ivSample1, @NonNull ImageView ivSample2, @NonNull ImageView ivSample3, @NonNull LinearLayout llCameraBottom, @NonNull ImageView ivClose, @NonNull LinearLayout llFlash, @NonNull ImageView ivFlash, @NonNull TextView tvFlash, @NonNull LinearLayout llAutoCamera, @NonNull ImageView ivAutoCamera, @NonNull LinearLayout llMore, @NonNull LinearLayout llAlbum, @NonNull ImageView ivTakePic, @NonNull RelativeLayout rlMulti, @NonNull TextView tvMultiCount) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.cameraShadeView = cameraShadeView;
    this.rlGridLine = rlGridLine;
    this.black = black;
    this.rlAnimContain = rlAnimContain;
    this.ivPicAnimBg = ivPicAnimBg;
    this.ivPicAnim = ivPicAnim;
    this.ivPicTemp = ivPicTemp;
    this.tvPicTemp = tvPicTemp;
    this.rlNormalTitle = rlNormalTitle;
    this.horizontalScrollView = horizontalScrollView;
    this.llTitleContent = llTitleContent;
    this.tvJustScannerCount = tvJustScannerCount;
    this.llWordItemContain = llWordItemContain;
    this.llScannerCountSample = llScannerCountSample;
    this.ivSample1 = ivSample1;
    this.ivSample2 = ivSample2;
    this.ivSample3 = ivSample3;
    this.llCameraBottom = llCameraBottom;
    this.ivClose = ivClose;
    this.llFlash = llFlash;
    this.ivFlash = ivFlash;
    this.tvFlash = tvFlash;
    this.llAutoCamera = llAutoCamera;
    this.ivAutoCamera = ivAutoCamera;
    this.llMore = llMore;
    this.llAlbum = llAlbum;
    this.ivTakePic = ivTakePic;
    this.rlMulti = rlMulti;
    this.tvMultiCount = tvMultiCount;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get that type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root view therefore gets no layout params
   * from a parent until someone adds it to a container.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create fitting layout params. Attaching is left to the explicit
    // addView below, so the view tree is complete before bind runs.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and then parent must not be null. After
      // this call the root is a child of parent, and it is still passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // The labeled block lets any lookup jump straight to the error code after it. id keeps the id
    // that failed.
    int id;
    missingId: {
      // Lookups follow layout order, not importance. The error therefore reports the first missing
      // id in this sequence, even when several are missing.
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cameraShadeView;
      CameraShadeView cameraShadeView = rootView.findViewById(id);
      if (cameraShadeView == null) {
        break missingId;
      }

      id = R.id.rlGridLine;
      RelativeLayout rlGridLine = rootView.findViewById(id);
      if (rlGridLine == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants. If the same id appears twice in
      // the tree, only one of those views is bound here.
      id = R.id.black;
      View black = rootView.findViewById(id);
      if (black == null) {
        break missingId;
      }

      id = R.id.rlAnimContain;
      RelativeLayout rlAnimContain = rootView.findViewById(id);
      if (rlAnimContain == null) {
        break missingId;
      }

      id = R.id.ivPicAnimBg;
      ImageView ivPicAnimBg = rootView.findViewById(id);
      if (ivPicAnimBg == null) {
        break missingId;
      }

      id = R.id.ivPicAnim;
      ImageView ivPicAnim = rootView.findViewById(id);
      if (ivPicAnim == null) {
        break missingId;
      }

      id = R.id.ivPicTemp;
      ImageView ivPicTemp = rootView.findViewById(id);
      if (ivPicTemp == null) {
        break missingId;
      }

      id = R.id.tvPicTemp;
      TextView tvPicTemp = rootView.findViewById(id);
      if (tvPicTemp == null) {
        break missingId;
      }

      id = R.id.rlNormalTitle;
      RelativeLayout rlNormalTitle = rootView.findViewById(id);
      if (rlNormalTitle == null) {
        break missingId;
      }

      // A wrong element type at this id fails with ClassCastException in this assignment, not with
      // the missing-view message below.
      id = R.id.horizontalScrollView;
      ObservableScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.llTitleContent;
      LinearLayout llTitleContent = rootView.findViewById(id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.tvJustScannerCount;
      TextView tvJustScannerCount = rootView.findViewById(id);
      if (tvJustScannerCount == null) {
        break missingId;
      }

      id = R.id.llWordItemContain;
      LinearLayout llWordItemContain = rootView.findViewById(id);
      if (llWordItemContain == null) {
        break missingId;
      }

      id = R.id.llScannerCountSample;
      LinearLayout llScannerCountSample = rootView.findViewById(id);
      if (llScannerCountSample == null) {
        break missingId;
      }

      id = R.id.ivSample1;
      ImageView ivSample1 = rootView.findViewById(id);
      if (ivSample1 == null) {
        break missingId;
      }

      id = R.id.ivSample2;
      ImageView ivSample2 = rootView.findViewById(id);
      if (ivSample2 == null) {
        break missingId;
      }

      id = R.id.ivSample3;
      ImageView ivSample3 = rootView.findViewById(id);
      if (ivSample3 == null) {
        break missingId;
      }

      id = R.id.llCameraBottom;
      LinearLayout llCameraBottom = rootView.findViewById(id);
      if (llCameraBottom == null) {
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

      id = R.id.tvFlash;
      TextView tvFlash = rootView.findViewById(id);
      if (tvFlash == null) {
        break missingId;
      }

      id = R.id.llAutoCamera;
      LinearLayout llAutoCamera = rootView.findViewById(id);
      if (llAutoCamera == null) {
        break missingId;
      }

      id = R.id.ivAutoCamera;
      ImageView ivAutoCamera = rootView.findViewById(id);
      if (ivAutoCamera == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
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

      id = R.id.rlMulti;
      RelativeLayout rlMulti = rootView.findViewById(id);
      if (rlMulti == null) {
        break missingId;
      }

      // This is the last required view. Reaching the return below means all 30 lookups found a
      // view.
      id = R.id.tvMultiCount;
      TextView tvMultiCount = rootView.findViewById(id);
      if (tvMultiCount == null) {
        break missingId;
      }

      // The cast of rootView succeeds only if the layout's top element is a RelativeLayout. The
      // holder is created only after every check has passed.
      return new ActivityCameraBinding((RelativeLayout) rootView, cameraView, cameraShadeView, rlGridLine, black, rlAnimContain, ivPicAnimBg, ivPicAnim, ivPicTemp, tvPicTemp, rlNormalTitle, horizontalScrollView, llTitleContent, tvJustScannerCount, llWordItemContain, llScannerCountSample, ivSample1, ivSample2, ivSample3, llCameraBottom, ivClose, llFlash, ivFlash, tvFlash, llAutoCamera, ivAutoCamera, llMore, llAlbum, ivTakePic, rlMulti, tvMultiCount);
    }
    // getResourceName gives a name of the form package:id/entry. For example, a missing ivFlash
    // produces a name ending in id/ivFlash, which the message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as NullPointerException, so a caller that catches it sees a null lookup
    // with the id named, not a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
