/*
 * Gives typed access to the eight child views of the dialog_discount_period layout: two image
 * views, two linear layouts and four text views. A caller either inflates the layout through one
 * of the inflate overloads or hands an existing tree to bind. bind fills the fields once, and the
 * private constructor leaves them unchanged afterwards. A missing child stops binding with an
 * exception that names that child.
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

public final class DialogDiscountPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAuto;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAuto;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView tvAuto;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDiscountPrice;

  /**
   * Only bind calls this, after confirming each view is non-null, so every public field is
   * non-null for the life of the holder.
   */
  private DialogDiscountPeriodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAuto,
      @NonNull ImageView ivClose, @NonNull LinearLayout llAuto, @NonNull LinearLayout llPrice,
      @NonNull TextView tvAuto, @NonNull TextView tvConfirm, @NonNull TextView tvDesc3,
      @NonNull TextView tvDiscountPrice) {
    this.rootView = rootView;
    this.ivAuto = ivAuto;
    this.ivClose = ivClose;
    this.llAuto = llAuto;
    this.llPrice = llPrice;
    this.tvAuto = tvAuto;
    this.tvConfirm = tvConfirm;
    this.tvDesc3 = tvDesc3;
    this.tvDiscountPrice = tvDiscountPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the parent shape the layout parameters without
    // adding the view yet. addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_discount_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountPeriodBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break leaves id holding the resource that was not found. For example, if ivAuto and
    // ivClose resolve but llAuto does not, the error names llAuto.
    missingId: {
      id = R.id.ivAuto;
      ImageView ivAuto = (ImageView) rootView.findViewById(id);
      if (ivAuto == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAuto;
      LinearLayout llAuto = (LinearLayout) rootView.findViewById(id);
      if (llAuto == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = (LinearLayout) rootView.findViewById(id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.tvAuto;
      TextView tvAuto = (TextView) rootView.findViewById(id);
      if (tvAuto == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc3;
      TextView tvDesc3 = (TextView) rootView.findViewById(id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = (TextView) rootView.findViewById(id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point. The cast of the root throws ClassCastException
      // if the layout's top view is not a RelativeLayout.
      return new DialogDiscountPeriodBinding((RelativeLayout) rootView, ivAuto, ivClose, llAuto,
          llPrice, tvAuto, tvConfirm, tvDesc3, tvDiscountPrice);
    }
    // Converts the failed id into a readable package:type/entry name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
