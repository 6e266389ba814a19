/*
 * Binds the activity_main_question layout to typed references for its eleven child views, from a
 * camera view and a horizontal scroller down to a plain View. The flow is inflate, then bind, then
 * the private constructor. bind checks each id in declaration order and returns a binding only
 * after all eleven are found; otherwise it throws with the name of the first missing id.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.otaliastudios.cameraview.CameraView;
import com.garvevel.ai.homework.helper.math.ui.view.CameraTipView;
import com.garvevel.ai.homework.helper.math.ui.view.MyHorizontalScrollView;

public final class ActivityMainQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final MyHorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivTakePhoto;

  /**
   * Declared as a plain View, so a view of any class under this id passes the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomFunc;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final CameraTipView tipView;

  /**
   * Only bind calls this, after confirming each argument is non-null, so every public field stays
   * non-null for the binding's lifetime.
   */
  private ActivityMainQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraView cameraView, @NonNull MyHorizontalScrollView horizontalScrollView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivClose, @NonNull ImageView ivFlash,
      @NonNull ImageView ivHistory, @NonNull ImageView ivTakePhoto, @NonNull View line,
      @NonNull LinearLayout llBottomFunc, @NonNull LinearLayout llTitleContent,
      @NonNull CameraTipView tipView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.horizontalScrollView = horizontalScrollView;
    this.ivAlbum = ivAlbum;
    this.ivClose = ivClose;
    this.ivFlash = ivFlash;
    this.ivHistory = ivHistory;
    this.ivTakePhoto = ivTakePhoto;
    this.line = line;
    this.llBottomFunc = llBottomFunc;
    this.llTitleContent = llTitleContent;
    this.tipView = tipView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Sequential lookups inside a labeled block: the first null result breaks out, skipping the
    // remaining lookups and the constructor.
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      MyHorizontalScrollView horizontalScrollView = rootView.findViewById(id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ivAlbum;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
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

      id = R.id.ivHistory;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ivTakePhoto;
      ImageView ivTakePhoto = rootView.findViewById(id);
      if (ivTakePhoto == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llBottomFunc;
      LinearLayout llBottomFunc = rootView.findViewById(id);
      if (llBottomFunc == null) {
        break missingId;
      }

      id = R.id.llTitleContent;
      LinearLayout llTitleContent = rootView.findViewById(id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.tipView;
      CameraTipView tipView = rootView.findViewById(id);
      if (tipView == null) {
        break missingId;
      }

      // All eleven views were found; the cast requires the layout's top element to be a
      // RelativeLayout.
      return new ActivityMainQuestionBinding((RelativeLayout) rootView, cameraView,
          horizontalScrollView, ivAlbum, ivClose, ivFlash, ivHistory, ivTakePhoto, line,
          llBottomFunc, llTitleContent, tipView);
    }
    // id still holds the last lookup tried; for example it is R.id.tipView when the other ten
    // views were present, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need no try block, and a layout missing any of these
    // ids fails here at bind time rather than later on first use of the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
