/*
 * Exposes the views of the dialog_input_line_length layout: an input field, a unit selector row
 * with its label and arrow, a unit list container with four unit text views, and cancel and
 * confirm text views. inflate creates the tree and hands it to bind, which resolves all eleven
 * children by id in the order of the constructor's parameters. Any missing child aborts the whole
 * bind with one exception, so either every public field is set or no instance exists.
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

public final class DialogInputLineLengthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final RelativeLayout rlUnit;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final TextView tvMM;

  @NonNull
  public final TextView tvCM;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvKM;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, so bind is the sole way to obtain an instance, and every argument has already passed
   * its null check.
   */
  private DialogInputLineLengthBinding(@NonNull LinearLayout rootView, @NonNull EditText etInput, @NonNull RelativeLayout rlUnit, @NonNull TextView tvUnit, @NonNull ImageView ivArrow, @NonNull LinearLayout llUnit, @NonNull TextView tvMM, @NonNull TextView tvCM, @NonNull TextView tvM, @NonNull TextView tvKM, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.rlUnit = rlUnit;
    this.tvUnit = tvUnit;
    this.ivArrow = ivArrow;
    this.llUnit = llUnit;
    this.tvMM = tvMM;
    this.tvCM = tvCM;
    this.tvM = tvM;
    this.tvKM = tvKM;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputLineLengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputLineLengthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater take layout params from the
    // parent without adding the view. The explicit addView then attaches it when asked, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_input_line_length, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputLineLengthBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. If tvCM is absent, for example,
    // etInput through tvMM are found and id becomes R.id.tvCM. The message reports that id even if
    // later views are missing too.
    missingId: {
      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.rlUnit;
      RelativeLayout rlUnit = rootView.findViewById(id);
      if (rlUnit == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llUnit;
      LinearLayout llUnit = rootView.findViewById(id);
      if (llUnit == null) {
        break missingId;
      }

      id = R.id.tvMM;
      TextView tvMM = rootView.findViewById(id);
      if (tvMM == null) {
        break missingId;
      }

      id = R.id.tvCM;
      TextView tvCM = rootView.findViewById(id);
      if (tvCM == null) {
        break missingId;
      }

      id = R.id.tvM;
      TextView tvM = rootView.findViewById(id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tvKM;
      TextView tvKM = rootView.findViewById(id);
      if (tvKM == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogInputLineLengthBinding((LinearLayout) rootView, etInput, rlUnit, tvUnit, ivArrow, llUnit, tvMM, tvCM, tvM, tvKM, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
