/*
 * Binds the view_w2 layout: a RelativeLayout root holding an ImageView, a RelativeLayout and five
 * TextViews. Callers create it through an inflate method or hand an inflated view to bind. bind
 * resolves the seven children in a fixed order, bails out at the first missing one and throws a
 * NullPointerException naming it. A returned binding holds non-null references to all seven views
 * and keeps no other state.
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

public final class ViewW2Binding implements ViewBinding {
  /**
   * Typed RelativeLayout so getRoot can return the root as that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddress;

  /**
   * A child RelativeLayout, separate from the root, and found by its own id in bind.
   */
  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvToday;

  /**
   * Private: every instance comes from bind with all seven children already resolved.
   */
  private ViewW2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddress, @NonNull RelativeLayout rlTime, @NonNull TextView tvAddress, @NonNull TextView tvLatLng, @NonNull TextView tvRemark, @NonNull TextView tvTime, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.ivAddress = ivAddress;
    this.rlTime = rlTime;
    this.tvAddress = tvAddress;
    this.tvLatLng = tvLatLng;
    this.tvRemark = tvRemark;
    this.tvTime = tvTime;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the parent only supplies layout parameters;
    // attaching, when requested, is done by addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.view_w2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewW2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it pointing at the missing view; the
      // order here decides which one is reported when several are absent.
      id = R.id.ivAddress;
      ImageView ivAddress = rootView.findViewById(id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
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

      // If every view up to tvRemark is found but tvTime is not, the block is left here with id
      // equal to R.id.tvTime, and tvToday is never looked up.
      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws a ClassCastException at this
      // cast.
      return new ViewW2Binding((RelativeLayout) rootView, ivAddress, rlTime, tvAddress, tvLatLng, tvRemark, tvTime, tvToday);
    }
    // Turns the id left by the break into its full resource name, of the form package:id/tvTime,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
