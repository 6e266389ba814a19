/*
 * Gives typed access to the five required views of the activity_ai_write_select layout, rooted in
 * a LinearLayout. Inflation goes through bind, which resolves each child by id in field order and
 * builds the object through the private constructor. getRoot then returns the LinearLayout root.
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

/**
 * Fields are final and set once in the constructor, which only bind calls after every lookup has
 * succeeded.
 */
public final class ActivityAiWriteSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ActivityAiWriteSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivHistory, @NonNull LinearLayout llFunc, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivHistory = ivHistory;
    this.llFunc = llFunc;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiWriteSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiWriteSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout's own root. The parent,
    // when given, still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_ai_write_select, parent, false);
    if (attachToParent) {
      // Manual attach: a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiWriteSelectBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out
    // with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.ivClose;
      // findViewById covers rootView and its whole subtree; a miss stops the chain at this id.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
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

      // The root must actually be a LinearLayout, or the cast throws a ClassCastException.
      return new ActivityAiWriteSelectBinding((LinearLayout) rootView, ivClose, ivHistory, llFunc,
          rlTop, tvTitle);
    }
    // Only a break reaches this point. The first unresolved id, for example ivHistory when the
    // close icon exists but the history icon does not, is named in the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
