/*
 * Gives typed access to the views of the view_w6_modify layout: inflate builds it, optionally adds
 * it to a parent and hands the root to bind, which finds each of the seventeen required views by
 * ID. Most entries come as a triple of a switch image, a text and a RelativeLayout, matched by
 * name; the latitude and longitude entry has only its image and text. bind throws on the first
 * view it cannot find and names it, so a returned binding has every field set. The root must be a
 * RelativeLayout.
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

/**
 * Instances come only from bind, through the private constructor.
 */
public final class ViewW6ModifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwitchName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final ImageView ivSwitchTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final ImageView ivSwitchAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final ImageView ivSwitchLatLng;

  @NonNull
  public final TextView tvLatLng;

  @NonNull
  public final ImageView ivSwitchRemark;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final RelativeLayout rlRemark;

  @NonNull
  public final ImageView ivSwitchWorkContent;

  @NonNull
  public final TextView tvWorkContent;

  @NonNull
  public final RelativeLayout rlWorkContent;

  private ViewW6ModifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwitchName, @NonNull TextView tvName, @NonNull RelativeLayout rlName, @NonNull ImageView ivSwitchTime, @NonNull TextView tvTime, @NonNull RelativeLayout rlTime, @NonNull ImageView ivSwitchAddress, @NonNull TextView tvAddress, @NonNull RelativeLayout rlAddress, @NonNull ImageView ivSwitchLatLng, @NonNull TextView tvLatLng, @NonNull ImageView ivSwitchRemark, @NonNull TextView tvRemark, @NonNull RelativeLayout rlRemark, @NonNull ImageView ivSwitchWorkContent, @NonNull TextView tvWorkContent, @NonNull RelativeLayout rlWorkContent) {
    this.rootView = rootView;
    this.ivSwitchName = ivSwitchName;
    this.tvName = tvName;
    this.rlName = rlName;
    this.ivSwitchTime = ivSwitchTime;
    this.tvTime = tvTime;
    this.rlTime = rlTime;
    this.ivSwitchAddress = ivSwitchAddress;
    this.tvAddress = tvAddress;
    this.rlAddress = rlAddress;
    this.ivSwitchLatLng = ivSwitchLatLng;
    this.tvLatLng = tvLatLng;
    this.ivSwitchRemark = ivSwitchRemark;
    this.tvRemark = tvRemark;
    this.rlRemark = rlRemark;
    this.ivSwitchWorkContent = ivSwitchWorkContent;
    this.tvWorkContent = tvWorkContent;
    this.rlWorkContent = rlWorkContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewW6ModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are dropped and it is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW6ModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; adding happens below
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_w6_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewW6ModifyBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error after a break can name it.
    int id;
    // Lookups run in field order and the first missing view breaks out: if both tvName and rlName
    // were absent, the message would name tvName.
    missingId: {
      id = R.id.ivSwitchName;
      ImageView ivSwitchName = rootView.findViewById(id);
      if (ivSwitchName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = rootView.findViewById(id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.ivSwitchTime;
      ImageView ivSwitchTime = rootView.findViewById(id);
      if (ivSwitchTime == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.rlTime;
      RelativeLayout rlTime = rootView.findViewById(id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.ivSwitchAddress;
      ImageView ivSwitchAddress = rootView.findViewById(id);
      if (ivSwitchAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.ivSwitchLatLng;
      ImageView ivSwitchLatLng = rootView.findViewById(id);
      if (ivSwitchLatLng == null) {
        break missingId;
      }

      id = R.id.tvLatLng;
      TextView tvLatLng = rootView.findViewById(id);
      if (tvLatLng == null) {
        break missingId;
      }

      id = R.id.ivSwitchRemark;
      ImageView ivSwitchRemark = rootView.findViewById(id);
      if (ivSwitchRemark == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.rlRemark;
      RelativeLayout rlRemark = rootView.findViewById(id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.ivSwitchWorkContent;
      ImageView ivSwitchWorkContent = rootView.findViewById(id);
      if (ivSwitchWorkContent == null) {
        break missingId;
      }

      id = R.id.tvWorkContent;
      TextView tvWorkContent = rootView.findViewById(id);
      if (tvWorkContent == null) {
        break missingId;
      }

      id = R.id.rlWorkContent;
      RelativeLayout rlWorkContent = rootView.findViewById(id);
      if (rlWorkContent == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException for
      // a root that is not a RelativeLayout.
      return new ViewW6ModifyBinding((RelativeLayout) rootView, ivSwitchName, tvName, rlName, ivSwitchTime, tvTime, rlTime, ivSwitchAddress, tvAddress, rlAddress, ivSwitchLatLng, tvLatLng, ivSwitchRemark, tvRemark, rlRemark, ivSwitchWorkContent, tvWorkContent, rlWorkContent);
    }
    // getResourceName gives the full name for the ID, in the package:type/entry form, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
