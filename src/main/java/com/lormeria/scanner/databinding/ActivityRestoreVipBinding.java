/*
 * Binds the activity_restore_vip layout to twenty typed fields covering two EditText inputs, seven
 * ImageViews, five LinearLayouts, a RelativeLayout and five TextViews. inflate builds the view
 * tree and passes its root to bind; bind resolves each id in a fixed order, stops at the first
 * null and reports that id, and otherwise calls the private constructor with all twenty views.
 * Every field is final and non-null once an instance exists, and getRoot returns the same
 * LinearLayout that bind received.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityRestoreVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as EditText, so getText on this field returns an Editable that callers can read or
   * modify in place.
   */
  @NonNull
  public final EditText etOrderNumber;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivAli;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout llAli;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUserId;

  /**
   * Takes the root followed by the twenty views in the same order bind looks them up; swapping two
   * arguments of the same type, such as ll1 and ll2, would still compile, so this order must stay
   * in step with the call in bind.
   */
  private ActivityRestoreVipBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etOrderNumber, @NonNull EditText etPhone, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView ivAddImg,
      @NonNull ImageView ivAli, @NonNull ImageView ivClose, @NonNull ImageView ivWx,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout llAli, @NonNull LinearLayout llWx, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvHelp, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvUpload, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.etOrderNumber = etOrderNumber;
    this.etPhone = etPhone;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivAddImg = ivAddImg;
    this.ivAli = ivAli;
    this.ivClose = ivClose;
    this.ivWx = ivWx;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.llAli = llAli;
    this.llWx = llWx;
    this.rlTop = rlTop;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUpload = tvUpload;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRestoreVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRestoreVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent below
    // instead, so the returned binding always wraps the layout root, and a true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.activity_restore_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRestoreVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Checking starts with the two EditText ids, so a layout missing only etPhone fails after
      // one successful lookup.
      id = R.id.etOrderNumber;
      EditText etOrderNumber = rootView.findViewById(id);
      if (etOrderNumber == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivAddImg;
      ImageView ivAddImg = rootView.findViewById(id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ivAli;
      ImageView ivAli = rootView.findViewById(id);
      if (ivAli == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView ivWx = rootView.findViewById(id);
      if (ivWx == null) {
        break missingId;
      }

      // findViewById searches the whole tree below the root, so ll1 to ll3 are found at any depth;
      // if an id occurs twice, the first match in traversal order is taken.
      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.llAli;
      LinearLayout llAli = rootView.findViewById(id);
      if (llAli == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = rootView.findViewById(id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      // tvUserId is the twentieth and final check; passing it means the constructor receives no
      // null.
      id = R.id.tvUserId;
      TextView tvUserId = rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // The root's cast to LinearLayout happens only now, after all lookups, so a root of another
      // type throws ClassCastException rather than the missing-view error.
      return new ActivityRestoreVipBinding((LinearLayout) rootView, etOrderNumber, etPhone, iv1,
          iv2, iv3, ivAddImg, ivAli, ivClose, ivWx, ll1, ll2, ll3, llAli, llWx, rlTop, tvHelp,
          tvName, tvTime, tvUpload, tvUserId);
    }
    // Example: if tvTime is missing, seventeen views are found first, id is left at R.id.tvTime
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
