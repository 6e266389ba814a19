/*
 * Binds the view_w3 layout: a RelativeLayout root holding a LinearLayout, llTime, and five
 * TextViews. The inflate methods create the tree and pass it to bind, which resolves the six
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * A returned binding holds non-null references to all six children and nothing else.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ViewW3Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout, the same type bind casts the root to.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only LinearLayout among the children, and the first one bind looks up.
   */
  @NonNull
  public final LinearLayout llTime;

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

  /**
   * Reached only through bind, with every child already resolved.
   */
  private ViewW3Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTime, @NonNull TextView tvAddress, @NonNull TextView tvLatLng, @NonNull TextView tvMinuteSecond, @NonNull TextView tvRemark, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.llTime = llTime;
    this.tvAddress = tvAddress;
    this.tvLatLng = tvLatLng;
    this.tvMinuteSecond = tvMinuteSecond;
    this.tvRemark = tvRemark;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root without container layout parameters and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens by hand below and only when asked, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_w3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewW3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is recorded before each lookup so that, after a break, it identifies the first absent
      // view in this order.
      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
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

      // If llTime, tvAddress and tvLatLng are found but tvMinuteSecond is not, the block exits
      // here and the message names tvMinuteSecond; tvRemark and tvToday are not checked.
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

      // Requires a RelativeLayout root; another root type throws a ClassCastException at this
      // cast.
      return new ViewW3Binding((RelativeLayout) rootView, llTime, tvAddress, tvLatLng, tvMinuteSecond, tvRemark, tvToday);
    }
    // Builds the message from the resource name of the last id tried, for example
    // package:id/tvMinuteSecond.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
