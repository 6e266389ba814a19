/*
 * Gives typed access to the dialog_auto_period layout: its RelativeLayout root, the ivClose
 * ImageView, and four TextViews (tvStartDesc, tvStartTime, tvEndDesc, tvEndTime). The inflate
 * overloads inflate the layout and hand the root to bind. bind looks up the five children by id in
 * a fixed order and builds the immutable holder only when all of them are present.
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
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogAutoPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvEndDesc;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartDesc;

  @NonNull
  public final TextView tvStartTime;

  private DialogAutoPeriodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvEndDesc, @NonNull TextView tvEndTime, @NonNull TextView tvStartDesc,
      @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvEndDesc = tvEndDesc;
    this.tvEndTime = tvEndTime;
    this.tvStartDesc = tvStartDesc;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAutoPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAutoPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the root take layout params from parent without
    // being added twice, because the addView below does the attaching; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_auto_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAutoPeriodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before checking it, so breaking out leaves id on the first missing
    // child: with ivClose present but tvEndDesc absent, the message names tvEndDesc even if later
    // views are also missing.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEndDesc;
      TextView tvEndDesc = rootView.findViewById(id);
      if (tvEndDesc == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvStartDesc;
      TextView tvStartDesc = rootView.findViewById(id);
      if (tvStartDesc == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new DialogAutoPeriodBinding((RelativeLayout) rootView, ivClose, tvEndDesc, tvEndTime,
          tvStartDesc, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
