/*
 * Binds the view_w4_modify layout to typed fields, so callers reach its views without doing their
 * own lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * resolves every required id in a fixed order and only then creates the instance through the
 * private constructor. Callers that already hold an inflated view can call bind directly. The
 * fields are set once and never reassigned, so a binding stays tied to the view tree it was made
 * from. Most rows are an ImageView, a TextView and a RelativeLayout that share a suffix such as
 * Time or WorkArea.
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
 * Implements ViewBinding so that generic code can get the root through getRoot. An instance holds
 * only references; the views themselves live in the hierarchy under rootView.
 */
public final class ViewW4ModifyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as RelativeLayout, which is why bind casts the
   * view it is given to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSwitchTime;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final RelativeLayout rlTime;

  @NonNull
  public final ImageView ivSwitchWorkArea;

  @NonNull
  public final TextView tvWorkArea;

  @NonNull
  public final RelativeLayout rlWorkArea;

  @NonNull
  public final ImageView ivSwitchWorkContent;

  @NonNull
  public final TextView tvWorkContent;

  @NonNull
  public final RelativeLayout rlWorkContent;

  @NonNull
  public final ImageView ivSwitchWorkBoss;

  @NonNull
  public final TextView tvWorkBoss;

  @NonNull
  public final RelativeLayout rlWorkBoss;

  @NonNull
  public final ImageView ivSwitchSupervisionBoss;

  @NonNull
  public final TextView tvSupervisionBoss;

  @NonNull
  public final RelativeLayout rlSupervisionBoss;

  @NonNull
  public final ImageView ivSwitchAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final RelativeLayout rlAddress;

  /**
   * Unlike the rows around it, LatLng has only an ImageView and a TextView here and no
   * RelativeLayout field. This makes 38 views in all: twelve rows of three plus this pair of two.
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
  public final ImageView ivSwitchConstructionUnit;

  @NonNull
  public final TextView tvConstructionUnit;

  @NonNull
  public final RelativeLayout rlConstructionUnit;

  @NonNull
  public final ImageView ivSwitchSupervisionUnit;

  @NonNull
  public final TextView tvSupervisionUnit;

  @NonNull
  public final RelativeLayout rlSupervisionUnit;

  @NonNull
  public final ImageView ivSwitchWorkUnit;

  @NonNull
  public final TextView tvWorkUnit;

  @NonNull
  public final RelativeLayout rlWorkUnit;

  @NonNull
  public final ImageView ivSwitchDesignUnit;

  @NonNull
  public final TextView tvDesignUnit;

  @NonNull
  public final RelativeLayout rlDesignUnit;

  @NonNull
  public final ImageView ivSwitchExplorationUnit;

  @NonNull
  public final TextView tvExplorationUnit;

  @NonNull
  public final RelativeLayout rlExplorationUnit;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null. The argument order at the call in bind must match this parameter list. Many parameters
   * share a type, so swapping two of them would still compile but would put views in the wrong
   * fields.
   */
  private ViewW4ModifyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSwitchTime, @NonNull TextView tvTime, @NonNull RelativeLayout rlTime, @NonNull ImageView ivSwitchWorkArea, @NonNull TextView tvWorkArea, @NonNull RelativeLayout rlWorkArea, @NonNull ImageView ivSwitchWorkContent, @NonNull TextView tvWorkContent, @NonNull RelativeLayout rlWorkContent, @NonNull ImageView ivSwitchWorkBoss, @NonNull TextView tvWorkBoss, @NonNull RelativeLayout rlWorkBoss, @NonNull ImageView ivSwitchSupervisionBoss, @NonNull TextView tvSupervisionBoss, @NonNull RelativeLayout rlSupervisionBoss, @NonNull ImageView ivSwitchAddress, @NonNull TextView tvAddress, @NonNull RelativeLayout rlAddress, @NonNull ImageView ivSwitchLatLng, @NonNull TextView tvLatLng, @NonNull ImageView ivSwitchRemark, @NonNull TextView tvRemark, @NonNull RelativeLayout rlRemark, @NonNull ImageView ivSwitchConstructionUnit, @NonNull TextView tvConstructionUnit, @NonNull RelativeLayout rlConstructionUnit, @NonNull ImageView ivSwitchSupervisionUnit, @NonNull TextView tvSupervisionUnit, @NonNull RelativeLayout rlSupervisionUnit, @NonNull ImageView ivSwitchWorkUnit, @NonNull TextView tvWorkUnit, @NonNull RelativeLayout rlWorkUnit, @NonNull ImageView ivSwitchDesignUnit, @NonNull TextView tvDesignUnit, @NonNull RelativeLayout rlDesignUnit, @NonNull ImageView ivSwitchExplorationUnit, @NonNull TextView tvExplorationUnit, @NonNull RelativeLayout rlExplorationUnit) {
    this.rootView = rootView;
    this.ivSwitchTime = ivSwitchTime;
    this.tvTime = tvTime;
    this.rlTime = rlTime;
    this.ivSwitchWorkArea = ivSwitchWorkArea;
    this.tvWorkArea = tvWorkArea;
    this.rlWorkArea = rlWorkArea;
    this.ivSwitchWorkContent = ivSwitchWorkContent;
    this.tvWorkContent = tvWorkContent;
    this.rlWorkContent = rlWorkContent;
    this.ivSwitchWorkBoss = ivSwitchWorkBoss;
    this.tvWorkBoss = tvWorkBoss;
    this.rlWorkBoss = rlWorkBoss;
    this.ivSwitchSupervisionBoss = ivSwitchSupervisionBoss;
    this.tvSupervisionBoss = tvSupervisionBoss;
    this.rlSupervisionBoss = rlSupervisionBoss;
    this.ivSwitchAddress = ivSwitchAddress;
    this.tvAddress = tvAddress;
    this.rlAddress = rlAddress;
    this.ivSwitchLatLng = ivSwitchLatLng;
    this.tvLatLng = tvLatLng;
    this.ivSwitchRemark = ivSwitchRemark;
    this.tvRemark = tvRemark;
    this.rlRemark = rlRemark;
    this.ivSwitchConstructionUnit = ivSwitchConstructionUnit;
    this.tvConstructionUnit = tvConstructionUnit;
    this.rlConstructionUnit = rlConstructionUnit;
    this.ivSwitchSupervisionUnit = ivSwitchSupervisionUnit;
    this.tvSupervisionUnit = tvSupervisionUnit;
    this.rlSupervisionUnit = rlSupervisionUnit;
    this.ivSwitchWorkUnit = ivSwitchWorkUnit;
    this.tvWorkUnit = tvWorkUnit;
    this.rlWorkUnit = rlWorkUnit;
    this.ivSwitchDesignUnit = ivSwitchDesignUnit;
    this.tvDesignUnit = tvDesignUnit;
    this.rlDesignUnit = rlDesignUnit;
    this.ivSwitchExplorationUnit = ivSwitchExplorationUnit;
    this.tvExplorationUnit = tvExplorationUnit;
    this.rlExplorationUnit = rlExplorationUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root passed to bind, whether or not inflate attached it to a parent.
    return rootView;
  }

  /**
   * Passes no parent, so the root is inflated without layout params from a container and is left
   * detached. The caller must add getRoot to a view group itself.
   */
  @NonNull
  public static ViewW4ModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewW4ModifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params. This keeps the returned view the layout's own root rather than the
    // parent, and bind needs that root for its cast and lookups.
    View root = inflater.inflate(R.layout.view_w4_modify, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly and would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds this layout's ids, including one inflated elsewhere.
   * rootView itself must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ViewW4ModifyBinding bind(@NonNull View rootView) {
    // Always holds the id of the latest lookup, so when the block is left early it names exactly
    // the view that was not found.
    int id;
    // The labeled block works as a forward jump. Any missing view breaks out past the return to
    // the throw below, so reaching the constructor call means all 38 lookups returned a view.
    missingId: {
      // Lookups run in field order. If several views are absent, only the first one missing in
      // this order is reported, for example ivSwitchTime before tvTime.
      id = R.id.ivSwitchTime;
      // findViewById is generic, so the result is cast to the declared type. A view found with the
      // right id but the wrong class fails here with ClassCastException instead of reaching the
      // null check.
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

      id = R.id.ivSwitchSupervisionBoss;
      ImageView ivSwitchSupervisionBoss = rootView.findViewById(id);
      if (ivSwitchSupervisionBoss == null) {
        break missingId;
      }

      id = R.id.tvSupervisionBoss;
      TextView tvSupervisionBoss = rootView.findViewById(id);
      if (tvSupervisionBoss == null) {
        break missingId;
      }

      id = R.id.rlSupervisionBoss;
      RelativeLayout rlSupervisionBoss = rootView.findViewById(id);
      if (rlSupervisionBoss == null) {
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

      // Only two lookups are made for LatLng; the next one moves straight on to the Remark row.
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

      id = R.id.ivSwitchConstructionUnit;
      ImageView ivSwitchConstructionUnit = rootView.findViewById(id);
      if (ivSwitchConstructionUnit == null) {
        break missingId;
      }

      id = R.id.tvConstructionUnit;
      TextView tvConstructionUnit = rootView.findViewById(id);
      if (tvConstructionUnit == null) {
        break missingId;
      }

      id = R.id.rlConstructionUnit;
      RelativeLayout rlConstructionUnit = rootView.findViewById(id);
      if (rlConstructionUnit == null) {
        break missingId;
      }

      id = R.id.ivSwitchSupervisionUnit;
      ImageView ivSwitchSupervisionUnit = rootView.findViewById(id);
      if (ivSwitchSupervisionUnit == null) {
        break missingId;
      }

      id = R.id.tvSupervisionUnit;
      TextView tvSupervisionUnit = rootView.findViewById(id);
      if (tvSupervisionUnit == null) {
        break missingId;
      }

      id = R.id.rlSupervisionUnit;
      RelativeLayout rlSupervisionUnit = rootView.findViewById(id);
      if (rlSupervisionUnit == null) {
        break missingId;
      }

      id = R.id.ivSwitchWorkUnit;
      ImageView ivSwitchWorkUnit = rootView.findViewById(id);
      if (ivSwitchWorkUnit == null) {
        break missingId;
      }

      id = R.id.tvWorkUnit;
      TextView tvWorkUnit = rootView.findViewById(id);
      if (tvWorkUnit == null) {
        break missingId;
      }

      id = R.id.rlWorkUnit;
      RelativeLayout rlWorkUnit = rootView.findViewById(id);
      if (rlWorkUnit == null) {
        break missingId;
      }

      id = R.id.ivSwitchDesignUnit;
      ImageView ivSwitchDesignUnit = rootView.findViewById(id);
      if (ivSwitchDesignUnit == null) {
        break missingId;
      }

      id = R.id.tvDesignUnit;
      TextView tvDesignUnit = rootView.findViewById(id);
      if (tvDesignUnit == null) {
        break missingId;
      }

      id = R.id.rlDesignUnit;
      RelativeLayout rlDesignUnit = rootView.findViewById(id);
      if (rlDesignUnit == null) {
        break missingId;
      }

      id = R.id.ivSwitchExplorationUnit;
      ImageView ivSwitchExplorationUnit = rootView.findViewById(id);
      if (ivSwitchExplorationUnit == null) {
        break missingId;
      }

      id = R.id.tvExplorationUnit;
      TextView tvExplorationUnit = rootView.findViewById(id);
      if (tvExplorationUnit == null) {
        break missingId;
      }

      id = R.id.rlExplorationUnit;
      RelativeLayout rlExplorationUnit = rootView.findViewById(id);
      if (rlExplorationUnit == null) {
        break missingId;
      }

      // The cast is the first check of rootView's own type. A root of another class passes every
      // lookup and then fails here with ClassCastException.
      return new ViewW4ModifyBinding((RelativeLayout) rootView, ivSwitchTime, tvTime, rlTime, ivSwitchWorkArea, tvWorkArea, rlWorkArea, ivSwitchWorkContent, tvWorkContent, rlWorkContent, ivSwitchWorkBoss, tvWorkBoss, rlWorkBoss, ivSwitchSupervisionBoss, tvSupervisionBoss, rlSupervisionBoss, ivSwitchAddress, tvAddress, rlAddress, ivSwitchLatLng, tvLatLng, ivSwitchRemark, tvRemark, rlRemark, ivSwitchConstructionUnit, tvConstructionUnit, rlConstructionUnit, ivSwitchSupervisionUnit, tvSupervisionUnit, rlSupervisionUnit, ivSwitchWorkUnit, tvWorkUnit, rlWorkUnit, ivSwitchDesignUnit, tvDesignUnit, rlDesignUnit, ivSwitchExplorationUnit, tvExplorationUnit, rlExplorationUnit);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // An id these resources do not know would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that guard against layout
    // mismatches must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
