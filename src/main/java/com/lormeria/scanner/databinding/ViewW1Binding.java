/*
 * Gives typed access to the view_w1 layout: a RelativeLayout root, the ivAddress image, the
 * llContain LinearLayout and six TextViews (tvAddress, tvLatLng, tvMinuteSecond, tvRemark,
 * tvToday, tvWeek). Both inflate overloads end in bind, which looks the eight children up in
 * alphabetical id order. It returns a binding only when all eight are found and otherwise throws
 * with the name of the first one missing.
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

public final class ViewW1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final TextView tvMinuteSecond;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvWeek;

  /**
   * Private, so instances exist only through bind, which guarantees every argument was found; the
   * fields are final and never reassigned.
   */
  private ViewW1Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddress,
      @NonNull LinearLayout llContain, @NonNull TextView tvAddress, @NonNull TextView tvLatLng,
      @NonNull TextView tvMinuteSecond, @NonNull TextView tvRemark, @NonNull TextView tvToday,
      @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.llContain = llContain;
    this.tvAddress = tvAddress;
    this.tvLatLng = tvLatLng;
    this.tvMinuteSecond = tvMinuteSecond;
    this.tvRemark = tvRemark;
    this.tvToday = tvToday;
    this.tvWeek = tvWeek;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller adds the root to a container later if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own, so it returns the layout root; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_w1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewW1Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break leaves id naming the child that failed. If
    // tvRemark were absent, ivAddress through tvMinuteSecond would pass, tvToday and tvWeek would
    // never be searched, and the message would name tvRemark.
    missingId: {
      id = R.id.ivAddress;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.llContain;
      LinearLayout llContain = rootView.findViewById(id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = rootView.findViewById(id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.tvMinuteSecond;
      TextView tvMinuteSecond = rootView.findViewById(id);
      if (tvMinuteSecond == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = rootView.findViewById(id);
      if (tvWeek == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new ViewW1Binding((RelativeLayout) rootView, ivAddress, llContain, tvAddress, tvLatLng,
          tvMinuteSecond, tvRemark, tvToday, tvWeek);
    }
    // Resolves the numeric id to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
