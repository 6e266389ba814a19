/*
 * Gives typed access to the views of the view_w6 layout: inflate builds the layout, optionally
 * adds it to a parent, and passes the root to bind. bind looks up each required view by ID and
 * returns a binding that holds them all. If a view is absent, bind stops at the first missing one
 * and throws with that view's resource name, so an instance only exists when all twelve views were
 * found. The root itself must be a RelativeLayout, since bind casts it.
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

/**
 * Built only through the private constructor, which only bind calls, so every public field refers
 * to a view inside the same inflated root.
 */
public final class ViewW6Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvHourMinute;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final LinearLayout llLatLng;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final LinearLayout llWorkContent;

  @NonNull
  public final TextView tvWorkContent;

  private ViewW6Binding(@NonNull RelativeLayout rootView, @NonNull TextView tvName, @NonNull LinearLayout llTime, @NonNull TextView tvHourMinute, @NonNull TextView tvToday, @NonNull LinearLayout llAddress, @NonNull TextView tvAddress, @NonNull LinearLayout llLatLng, @NonNull TextView tvLatLng, @NonNull LinearLayout llRemark, @NonNull TextView tvRemark, @NonNull LinearLayout llWorkContent, @NonNull TextView tvWorkContent) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.llTime = llTime;
    this.tvHourMinute = tvHourMinute;
    this.tvToday = tvToday;
    this.llAddress = llAddress;
    this.tvAddress = tvAddress;
    this.llLatLng = llLatLng;
    this.tvLatLng = tvLatLng;
    this.llRemark = llRemark;
    this.tvRemark = tvRemark;
    this.llWorkContent = llWorkContent;
    this.tvWorkContent = tvWorkContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the layout_* attributes of the XML root, so the
    // returned root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is done
    // below by hand, and parent must not be null when attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.view_w6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewW6Binding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break it names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; reaching the return
    // means all views were found, checked in field order.
    missingId: {
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tvHourMinute;
      TextView tvHourMinute = rootView.findViewById(id);
      if (tvHourMinute == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = rootView.findViewById(id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.llAddress;
      LinearLayout llAddress = rootView.findViewById(id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.llLatLng;
      LinearLayout llLatLng = rootView.findViewById(id);
      if (llLatLng == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = rootView.findViewById(id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = rootView.findViewById(id);
      if (llRemark == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.llWorkContent;
      LinearLayout llWorkContent = rootView.findViewById(id);
      if (llWorkContent == null) {
        break missingId;
      }

      id = R.id.tvWorkContent;
      TextView tvWorkContent = rootView.findViewById(id);
      if (tvWorkContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a RelativeLayout.
      return new ViewW6Binding((RelativeLayout) rootView, tvName, llTime, tvHourMinute, tvToday, llAddress, tvAddress, llLatLng, tvLatLng, llRemark, tvRemark, llWorkContent, tvWorkContent);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
