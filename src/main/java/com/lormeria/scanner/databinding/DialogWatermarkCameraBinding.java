/*
 * Inflates the dialog_watermark_camera layout, or wraps one already inflated, and keeps direct
 * references to twelve views inside it plus its RelativeLayout root. Both inflate overloads end in
 * bind, which finds each required view by ID under the root and only then calls the private
 * constructor, so every public field of an instance is non-null. If any lookup fails, bind throws
 * instead of returning a partly filled binding. An instance holds no other state: callers read the
 * fields and getRoot once one of the static factories returns.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogWatermarkCameraBinding implements ViewBinding {
  /**
   * The view handed to bind, stored under its cast type; getRoot returns it, and every other field
   * was found at or below it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrowCommon;

  @NonNull
  public final ImageView ivArrowRecently;

  @NonNull
  public final ImageView ivArrowWork;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCommon;

  @NonNull
  public final RelativeLayout rlRecently;

  @NonNull
  public final RelativeLayout rlWork;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvRecently;

  @NonNull
  public final TextView tvWork;

  /**
   * Private, so only bind creates instances, and only after it has checked every argument for
   * null; the references are stored with no further checks.
   */
  private DialogWatermarkCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivArrowCommon, @NonNull ImageView ivArrowRecently,
      @NonNull ImageView ivArrowWork, @NonNull ImageView ivClose, @NonNull ImageView ivNone,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlCommon,
      @NonNull RelativeLayout rlRecently, @NonNull RelativeLayout rlWork,
      @NonNull TextView tvCommon, @NonNull TextView tvRecently, @NonNull TextView tvWork) {
    this.rootView = rootView;
    this.ivArrowCommon = ivArrowCommon;
    this.ivArrowRecently = ivArrowRecently;
    this.ivArrowWork = ivArrowWork;
    this.ivClose = ivClose;
    this.ivNone = ivNone;
    this.recyclerView = recyclerView;
    this.rlCommon = rlCommon;
    this.rlRecently = rlRecently;
    this.rlWork = rlWork;
    this.tvCommon = tvCommon;
    this.tvRecently = tvRecently;
    this.tvWork = tvWork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static DialogWatermarkCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWatermarkCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view; the add happens below only when asked. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_watermark_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any add, so if a view is missing the exception is thrown while root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogWatermarkCameraBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which names it in the exception below.
    int id;
    // Lookups run in field order and stop at the first null, so when several views are absent only
    // the first is reported; for example, with both ivClose and tvWork missing, the message names
    // ivClose. Each findViewById searches rootView itself and its descendants.
    missingId: {
      id = R.id.ivArrowCommon;
      ImageView ivArrowCommon = rootView.findViewById(id);
      if (ivArrowCommon == null) {
        break missingId;
      }

      id = R.id.ivArrowRecently;
      ImageView ivArrowRecently = rootView.findViewById(id);
      if (ivArrowRecently == null) {
        break missingId;
      }

      id = R.id.ivArrowWork;
      ImageView ivArrowWork = rootView.findViewById(id);
      if (ivArrowWork == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNone;
      ImageView ivNone = rootView.findViewById(id);
      if (ivNone == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlCommon;
      RelativeLayout rlCommon = rootView.findViewById(id);
      if (rlCommon == null) {
        break missingId;
      }

      id = R.id.rlRecently;
      RelativeLayout rlRecently = rootView.findViewById(id);
      if (rlRecently == null) {
        break missingId;
      }

      id = R.id.rlWork;
      RelativeLayout rlWork = rootView.findViewById(id);
      if (rlWork == null) {
        break missingId;
      }

      id = R.id.tvCommon;
      TextView tvCommon = rootView.findViewById(id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R.id.tvRecently;
      TextView tvRecently = rootView.findViewById(id);
      if (tvRecently == null) {
        break missingId;
      }

      id = R.id.tvWork;
      TextView tvWork = rootView.findViewById(id);
      if (tvWork == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new DialogWatermarkCameraBinding((RelativeLayout) rootView, ivArrowCommon,
          ivArrowRecently, ivArrowWork, ivClose, ivNone, recyclerView, rlCommon, rlRecently, rlWork,
          tvCommon, tvRecently, tvWork);
    }
    // Reached only through a break, with id holding the first view not found; getResourceName
    // turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
