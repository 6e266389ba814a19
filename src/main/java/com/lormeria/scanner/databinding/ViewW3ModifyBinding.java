/*
 * Binds the view_w3_modify layout: a RelativeLayout root holding two ImageViews, two
 * RelativeLayouts and four TextViews. Both inflate methods funnel into bind, which looks up the
 * eight children grouped by type and throws a NullPointerException naming the first one absent.
 * Because the constructor is private and only bind calls it, every public field of an instance is
 * non-null.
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

public final class ViewW3ModifyBinding implements ViewBinding {
  /**
   * Root reference, typed RelativeLayout so getRoot needs no cast by callers.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two ImageViews, both prefixed ivSwitch, are resolved first in bind.
   */
  @NonNull
  public final ImageView ivSwitchLatLng;

  @NonNull
  public final ImageView ivSwitchRemark;

  /**
   * Child RelativeLayouts, each distinct from the root and found by its own id.
   */
  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlRemark;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the grouped order of the lookups in bind: ImageViews, then RelativeLayouts,
   * then TextViews.
   */
  private ViewW3ModifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwitchLatLng, @NonNull ImageView ivSwitchRemark, @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlRemark, @NonNull TextView tvAddress, @NonNull TextView tvLatLng, @NonNull TextView tvRemark, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivSwitchLatLng = ivSwitchLatLng;
    this.ivSwitchRemark = ivSwitchRemark;
    this.rlAddress = rlAddress;
    this.rlRemark = rlRemark;
    this.tvAddress = tvAddress;
    this.tvLatLng = tvLatLng;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW3ModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW3ModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so parent only supplies layout parameters; the manual
    // addView below runs only when attachToParent is true and throws if parent is null.
    View root = inflater.inflate(R.layout.view_w3_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewW3ModifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: with several children absent, only the first in this sequence
      // is reported.
      id = R.id.ivSwitchLatLng;
      ImageView ivSwitchLatLng = rootView.findViewById(id);
      if (ivSwitchLatLng == null) {
        break missingId;
      }

      id = R.id.ivSwitchRemark;
      ImageView ivSwitchRemark = rootView.findViewById(id);
      if (ivSwitchRemark == null) {
        break missingId;
      }

      // If both ImageViews are found but rlAddress is not, id holds R.id.rlAddress when the block
      // exits, and the remaining five lookups are skipped.
      id = R.id.rlAddress;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlRemark;
      RelativeLayout rlRemark = rootView.findViewById(id);
      if (rlRemark == null) {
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

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      // Eighth and last lookup; passing it means the whole tree was resolved.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws a ClassCastException here.
      return new ViewW3ModifyBinding((RelativeLayout) rootView, ivSwitchLatLng, ivSwitchRemark, rlAddress, rlRemark, tvAddress, tvLatLng, tvRemark, tvTime);
    }
    // Turns the failing id into a readable resource name for the exception; an id with no name
    // makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
