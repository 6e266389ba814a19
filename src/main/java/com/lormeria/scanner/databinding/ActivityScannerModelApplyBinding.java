/*
 * Binds the activity_scanner_model_apply layout, a LinearLayout root, to nine typed child views,
 * two of which are EditText fields. Instances come only from bind, which is reached either
 * directly on an inflated tree or through the inflate methods. bind resolves ids in field order,
 * and the first missing one ends the search with a NullPointerException carrying that id's
 * resource name, so no instance ever has a null field.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityScannerModelApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * EditText rather than TextView, so callers can read and change its editable text. The layout
   * must use EditText or a subclass here for the cast in bind to pass.
   */
  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etTypeName;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlCount;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvUpload;

  /**
   * The arguments come in same-typed runs of two EditTexts, two ImageViews, two RelativeLayouts
   * and three TextViews, so their order must match the fields, since swapping neighbours would
   * still compile.
   */
  private ActivityScannerModelApplyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPhone, @NonNull EditText etTypeName, @NonNull ImageView ivAddImg,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlCount, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etTypeName = etTypeName;
    this.ivAddImg = ivAddImg;
    this.ivClose = ivClose;
    this.rlCount = rlCount;
    this.rlTop = rlTop;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerModelApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerModelApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent, when given, only shapes the root's layout params,
    // and a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_scanner_model_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerModelApplyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set, for the error message.
    int id;
    // For example, if etPhone is found and etTypeName is missing, the block is left with id equal
    // to R.id.etTypeName and the message names that entry.
    missingId: {
      id = R.id.etPhone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etTypeName;
      EditText etTypeName = (EditText) rootView.findViewById(id);
      if (etTypeName == null) {
        break missingId;
      }

      id = R.id.ivAddImg;
      ImageView ivAddImg = (ImageView) rootView.findViewById(id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlCount;
      RelativeLayout rlCount = (RelativeLayout) rootView.findViewById(id);
      if (rlCount == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = (TextView) rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      return new ActivityScannerModelApplyBinding((LinearLayout) rootView, etPhone, etTypeName,
          ivAddImg, ivClose, rlCount, rlTop, tvName, tvNum, tvUpload);
    }
    // getResourceName gives the full package:type/entry name of the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
