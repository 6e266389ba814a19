/*
 * Gives typed access to the three views of the activity_ai_file_summary layout, whose root must be
 * a LinearLayout. The inflate overloads build the tree and pass it to bind. bind checks each view
 * in turn and throws, naming the first missing id, before any binding is created.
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

public final class ActivityAiFileSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ActivityAiFileSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    // Only bind calls this, after all three lookups succeeded, so the fields are never null.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiFileSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiFileSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent serves only to build layout params, because attach is false. Attaching
    // happens through addView below, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_ai_file_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiFileSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If ivClose is found but rlTop is not, id stays at R.id.rlTop, the block ends, and tvTitle
      // is never looked up.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the camera and loading bindings, this root is cast to LinearLayout. A layout whose
      // root is another type throws ClassCastException here.
      return new ActivityAiFileSummaryBinding((LinearLayout) rootView, ivClose, rlTop, tvTitle);
    }
    // id is the single failed lookup, turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
