/*
 * Wraps the activity_scanner_count_result layout: a RelativeLayout root and typed, non-null
 * references to twenty-two of its child views. The inflate methods inflate the layout and pass its
 * root to bind, and bind can also be called on a tree inflated elsewhere. bind looks each id up in
 * field order and, at the first id it cannot find, throws a NullPointerException naming that id,
 * so no instance is ever built with a missing view. The constructor is private, so bind is the
 * only path that creates instances, and every field is set once there and never changes.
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
import com.lormeria.scanner.ui.view.PinchImageView;

public final class ActivityScannerCountResultBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it already typed as
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBad;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGood;

  /**
   * Unlike the plain ImageView fields, this one is the app's PinchImageView. The layout must
   * declare that class at R.id.ivImg, or the cast in bind fails with a ClassCastException.
   */
  @NonNull
  public final PinchImageView ivImg;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llSuggest;

  @NonNull
  public final RelativeLayout rlBottomInfo;

  @NonNull
  public final RelativeLayout rlImgContain;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlSuggest;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTopNum;

  @NonNull
  public final TextView tvBad;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRetake;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  /**
   * Arguments are positional and many neighbours share a type, such as the nine TextViews, so a
   * call that swaps two of them still compiles but wires views to the wrong fields; bind passes
   * them in field order.
   */
  private ActivityScannerCountResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBad, @NonNull ImageView ivClose, @NonNull ImageView ivGood,
      @NonNull PinchImageView ivImg, @NonNull ImageView ivMore, @NonNull LinearLayout llCount,
      @NonNull LinearLayout llSuggest, @NonNull RelativeLayout rlBottomInfo,
      @NonNull RelativeLayout rlImgContain, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlSuggest, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTopNum, @NonNull TextView tvBad, @NonNull TextView tvDate,
      @NonNull TextView tvGood, @NonNull TextView tvInfo, @NonNull TextView tvRemark,
      @NonNull TextView tvReset, @NonNull TextView tvRetake, @NonNull TextView tvSave,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBad = ivBad;
    this.ivClose = ivClose;
    this.ivGood = ivGood;
    this.ivImg = ivImg;
    this.ivMore = ivMore;
    this.llCount = llCount;
    this.llSuggest = llSuggest;
    this.rlBottomInfo = rlBottomInfo;
    this.rlImgContain = rlImgContain;
    this.rlMore = rlMore;
    this.rlSuggest = rlSuggest;
    this.rlTop = rlTop;
    this.rlTopNum = rlTopNum;
    this.tvBad = tvBad;
    this.tvDate = tvDate;
    this.tvGood = tvGood;
    this.tvInfo = tvInfo;
    this.tvRemark = tvRemark;
    this.tvReset = tvReset;
    this.tvRetake = tvRetake;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() into a view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityScannerCountResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerCountResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When there is a parent, the inflater still takes
    // layout params from it, and the returned view is the layout's own root rather than the
    // parent, so bind searches and casts the right view.
    View root = inflater.inflate(R.layout.activity_scanner_count_result, parent, false);
    // Attaching needs a non-null parent; a null parent with attachToParent true throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout and which holds all
   * twenty-two ids; findViewById searches the root and its descendants.
   */
  @NonNull
  public static ActivityScannerCountResultBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set, for the error message.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if ivBad and ivClose are
    // found but ivGood is not, the block is left with id equal to R.id.ivGood and nothing after it
    // is looked up.
    missingId: {
      id = R.id.ivBad;
      ImageView ivBad = (ImageView) rootView.findViewById(id);
      if (ivBad == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivGood;
      ImageView ivGood = (ImageView) rootView.findViewById(id);
      if (ivGood == null) {
        break missingId;
      }

      id = R.id.ivImg;
      PinchImageView ivImg = (PinchImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = (ImageView) rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = (LinearLayout) rootView.findViewById(id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llSuggest;
      LinearLayout llSuggest = (LinearLayout) rootView.findViewById(id);
      if (llSuggest == null) {
        break missingId;
      }

      id = R.id.rlBottomInfo;
      RelativeLayout rlBottomInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlBottomInfo == null) {
        break missingId;
      }

      id = R.id.rlImgContain;
      RelativeLayout rlImgContain = (RelativeLayout) rootView.findViewById(id);
      if (rlImgContain == null) {
        break missingId;
      }

      id = R.id.rlMore;
      RelativeLayout rlMore = (RelativeLayout) rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rlSuggest;
      RelativeLayout rlSuggest = (RelativeLayout) rootView.findViewById(id);
      if (rlSuggest == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTopNum;
      RelativeLayout rlTopNum = (RelativeLayout) rootView.findViewById(id);
      if (rlTopNum == null) {
        break missingId;
      }

      id = R.id.tvBad;
      TextView tvBad = (TextView) rootView.findViewById(id);
      if (tvBad == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvGood;
      TextView tvGood = (TextView) rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = (TextView) rootView.findViewById(id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tvRetake;
      TextView tvRetake = (TextView) rootView.findViewById(id);
      if (tvRetake == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = (TextView) rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws a ClassCastException if the
      // given view is not a RelativeLayout.
      return new ActivityScannerCountResultBinding((RelativeLayout) rootView, ivBad, ivClose,
          ivGood, ivImg, ivMore, llCount, llSuggest, rlBottomInfo, rlImgContain, rlMore, rlSuggest,
          rlTop, rlTopNum, tvBad, tvDate, tvGood, tvInfo, tvRemark, tvReset, tvRetake, tvSave,
          tvShare);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name, so the message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with a missing view,
    // which is what lets every field be marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
