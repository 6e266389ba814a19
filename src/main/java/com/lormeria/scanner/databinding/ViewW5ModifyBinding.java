/*
 * Binds the view_w5_modify layout to typed fields and follows the same path as the other bindings.
 * inflate builds the layout, bind resolves 26 required views in declaration order, and the private
 * constructor stores them once. Eight of its nine rows are an ImageView, a TextView and a
 * RelativeLayout; the LatLng row has no container field. Apart from tvTime, its TextView names
 * also occur in ViewW5Binding, but the views are separate objects in a different layout.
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
 * Holds only references to views owned by the hierarchy under rootView. Its root type is
 * RelativeLayout, so bind needs a root of that class.
 */
public final class ViewW5ModifyBinding implements ViewBinding {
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
  public final ImageView ivSwitchWorkContent;

  @NonNull
  public final TextView tvWorkContent;

  @NonNull
  public final RelativeLayout rlWorkContent;

  @NonNull
  public final ImageView ivSwitchWorkArea;

  @NonNull
  public final TextView tvWorkArea;

  @NonNull
  public final RelativeLayout rlWorkArea;

  @NonNull
  public final ImageView ivSwitchWorkBoss;

  @NonNull
  public final TextView tvWorkBoss;

  @NonNull
  public final RelativeLayout rlWorkBoss;

  @NonNull
  public final ImageView ivSwitchAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RelativeLayout rlAddress;

  /**
   * LatLng has no RelativeLayout field, so this row contributes two views to the count of 26
   * instead of three.
   */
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
  public final ImageView ivSwitchCompany;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final RelativeLayout rlCompany;

  /**
   * Private so that every argument has passed bind's null check. Parameters of the same type sit
   * next to each other across rows, so the order of the call in bind must match this list or views
   * land in the wrong fields without a compile error.
   */
  private ViewW5ModifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwitchName, @NonNull TextView tvName, @NonNull RelativeLayout rlName, @NonNull ImageView ivSwitchTime, @NonNull TextView tvTime, @NonNull RelativeLayout rlTime, @NonNull ImageView ivSwitchWorkContent, @NonNull TextView tvWorkContent, @NonNull RelativeLayout rlWorkContent, @NonNull ImageView ivSwitchWorkArea, @NonNull TextView tvWorkArea, @NonNull RelativeLayout rlWorkArea, @NonNull ImageView ivSwitchWorkBoss, @NonNull TextView tvWorkBoss, @NonNull RelativeLayout rlWorkBoss, @NonNull ImageView ivSwitchAddress, @NonNull TextView tvAddress, @NonNull RelativeLayout rlAddress, @NonNull ImageView ivSwitchLatLng, @NonNull TextView tvLatLng, @NonNull ImageView ivSwitchRemark, @NonNull TextView tvRemark, @NonNull RelativeLayout rlRemark, @NonNull ImageView ivSwitchCompany, @NonNull TextView tvCompany, @NonNull RelativeLayout rlCompany) {
    this.rootView = rootView;
    this.ivSwitchName = ivSwitchName;
    this.tvName = tvName;
    this.rlName = rlName;
    this.ivSwitchTime = ivSwitchTime;
    this.tvTime = tvTime;
    this.rlTime = rlTime;
    this.ivSwitchWorkContent = ivSwitchWorkContent;
    this.tvWorkContent = tvWorkContent;
    this.rlWorkContent = rlWorkContent;
    this.ivSwitchWorkArea = ivSwitchWorkArea;
    this.tvWorkArea = tvWorkArea;
    this.rlWorkArea = rlWorkArea;
    this.ivSwitchWorkBoss = ivSwitchWorkBoss;
    this.tvWorkBoss = tvWorkBoss;
    this.rlWorkBoss = rlWorkBoss;
    this.ivSwitchAddress = ivSwitchAddress;
    this.tvAddress = tvAddress;
    this.rlAddress = rlAddress;
    this.ivSwitchLatLng = ivSwitchLatLng;
    this.tvLatLng = tvLatLng;
    this.ivSwitchRemark = ivSwitchRemark;
    this.tvRemark = tvRemark;
    this.rlRemark = rlRemark;
    this.ivSwitchCompany = ivSwitchCompany;
    this.tvCompany = tvCompany;
    this.rlCompany = rlCompany;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static ViewW5ModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW5ModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.view_w5_modify, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains these ids. The lookups succeed on any container
   * class, but the cast before construction requires rootView to be a RelativeLayout.
   */
  @NonNull
  public static ViewW5ModifyBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, which is the one that failed whenever the block is
    // left early.
    int id;
    // Any null result breaks out past the return to the throw, so the constructor call runs only
    // after all 26 lookups found a view.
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

      // Here WorkContent is looked up before WorkArea, the reverse of ViewW4ModifyBinding. When
      // both are missing, the error therefore names a WorkContent id.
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

      id = R.id.ivSwitchWorkArea;
      ImageView ivSwitchWorkArea = rootView.findViewById(id);
      if (ivSwitchWorkArea == null) {
        break missingId;
      }

      id = R.id.tvWorkArea;
      TextView tvWorkArea = rootView.findViewById(id);
      if (tvWorkArea == null) {
        break missingId;
      }

      id = R.id.rlWorkArea;
      RelativeLayout rlWorkArea = rootView.findViewById(id);
      if (rlWorkArea == null) {
        break missingId;
      }

      id = R.id.ivSwitchWorkBoss;
      ImageView ivSwitchWorkBoss = rootView.findViewById(id);
      if (ivSwitchWorkBoss == null) {
        break missingId;
      }

      id = R.id.tvWorkBoss;
      TextView tvWorkBoss = rootView.findViewById(id);
      if (tvWorkBoss == null) {
        break missingId;
      }

      id = R.id.rlWorkBoss;
      RelativeLayout rlWorkBoss = rootView.findViewById(id);
      if (rlWorkBoss == null) {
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

      // The next lookup moves straight on to Remark, because LatLng has no container to fetch.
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

      id = R.id.ivSwitchCompany;
      ImageView ivSwitchCompany = rootView.findViewById(id);
      if (ivSwitchCompany == null) {
        break missingId;
      }

      id = R.id.tvCompany;
      TextView tvCompany = rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.rlCompany;
      RelativeLayout rlCompany = rootView.findViewById(id);
      if (rlCompany == null) {
        break missingId;
      }

      // A root of the wrong class passes every lookup and only fails at this cast with
      // ClassCastException.
      return new ViewW5ModifyBinding((RelativeLayout) rootView, ivSwitchName, tvName, rlName, ivSwitchTime, tvTime, rlTime, ivSwitchWorkContent, tvWorkContent, rlWorkContent, ivSwitchWorkArea, tvWorkArea, rlWorkArea, ivSwitchWorkBoss, tvWorkBoss, rlWorkBoss, ivSwitchAddress, tvAddress, rlAddress, ivSwitchLatLng, tvLatLng, ivSwitchRemark, tvRemark, rlRemark, ivSwitchCompany, tvCompany, rlCompany);
    }
    // Converts the failing numeric id into its package:type/entry name for the message. An id
    // these resources do not know would throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that guard against layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
