/*
 * Holds typed references to the account screen's views, all found in the activity_account layout:
 * four ImageViews, one LinearLayout, seven RelativeLayouts and six TextViews, below a
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind resolves every
 * id against that tree in a fixed order, then either returns one holder with all eighteen fields
 * set or throws at the first id it cannot find. The fields are final, so a holder keeps pointing
 * at the same views for its whole life.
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

/**
 * 账户信息
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout rlAccountName;

  @NonNull
  public final RelativeLayout rlAccountState;

  @NonNull
  public final RelativeLayout rlDestroyAccount;

  @NonNull
  public final RelativeLayout rlPhoneBind;

  @NonNull
  public final RelativeLayout rlRestoreVip;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVipDate;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvAccountState;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvPhoneBind;

  @NonNull
  public final TextView tvVipDate;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. The constructor only stores them.
   */
  private ActivityAccountBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2, @NonNull ImageView ivClose,
      @NonNull LinearLayout llInfo, @NonNull RelativeLayout rlAccountName,
      @NonNull RelativeLayout rlAccountState, @NonNull RelativeLayout rlDestroyAccount,
      @NonNull RelativeLayout rlPhoneBind, @NonNull RelativeLayout rlRestoreVip,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlVipDate,
      @NonNull TextView tvAccountName, @NonNull TextView tvAccountState,
      @NonNull TextView tvLogout, @NonNull TextView tvModel, @NonNull TextView tvPhoneBind,
      @NonNull TextView tvVipDate) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivClose = ivClose;
    this.llInfo = llInfo;
    this.rlAccountName = rlAccountName;
    this.rlAccountState = rlAccountState;
    this.rlDestroyAccount = rlDestroyAccount;
    this.rlPhoneBind = rlPhoneBind;
    this.rlRestoreVip = rlRestoreVip;
    this.rlTop = rlTop;
    this.rlVipDate = rlVipDate;
    this.tvAccountName = tvAccountName;
    this.tvAccountState = tvAccountState;
    this.tvLogout = tvLogout;
    this.tvModel = tvModel;
    this.tvPhoneBind = tvPhoneBind;
    this.tvVipDate = tvVipDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there is nothing to attach to, so the caller must add
    // the root to a container or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for that parent's type. Passing false
    // keeps the returned view as the layout root instead of the parent, and attachment, if asked
    // for, happens by hand below.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Labelled block: any break skips the return below and falls through to the error path. At
    // that point id still holds the last id looked up.
    missingId: {
      // Each id is stored in id before its lookup, so the error path can name the exact view that
      // was not found. Lookups run in this order, so if both rlTop and tvModel are absent, the
      // break happens at rlTop and only rlTop is reported.
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivArrow1;
      ImageView ivArrow1 = rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.ivArrow2;
      ImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.rlAccountName;
      RelativeLayout rlAccountName = rootView.findViewById(id);
      if (rlAccountName == null) {
        break missingId;
      }

      id = R.id.rlAccountState;
      RelativeLayout rlAccountState = rootView.findViewById(id);
      if (rlAccountState == null) {
        break missingId;
      }

      id = R.id.rlDestroyAccount;
      RelativeLayout rlDestroyAccount = rootView.findViewById(id);
      if (rlDestroyAccount == null) {
        break missingId;
      }

      id = R.id.rlPhoneBind;
      RelativeLayout rlPhoneBind = rootView.findViewById(id);
      if (rlPhoneBind == null) {
        break missingId;
      }

      id = R.id.rlRestoreVip;
      RelativeLayout rlRestoreVip = rootView.findViewById(id);
      if (rlRestoreVip == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlVipDate;
      RelativeLayout rlVipDate = rootView.findViewById(id);
      if (rlVipDate == null) {
        break missingId;
      }

      id = R.id.tvAccountName;
      TextView tvAccountName = rootView.findViewById(id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tvAccountState;
      TextView tvAccountState = rootView.findViewById(id);
      if (tvAccountState == null) {
        break missingId;
      }

      id = R.id.tvLogout;
      TextView tvLogout = rootView.findViewById(id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvPhoneBind;
      TextView tvPhoneBind = rootView.findViewById(id);
      if (tvPhoneBind == null) {
        break missingId;
      }

      id = R.id.tvVipDate;
      TextView tvVipDate = rootView.findViewById(id);
      if (tvVipDate == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityAccountBinding((RelativeLayout) rootView, ivArrow, ivArrow1, ivArrow2,
          ivClose, llInfo, rlAccountName, rlAccountState, rlDestroyAccount, rlPhoneBind,
          rlRestoreVip, rlTop, rlVipDate, tvAccountName, tvAccountState, tvLogout, tvModel,
          tvPhoneBind, tvVipDate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
