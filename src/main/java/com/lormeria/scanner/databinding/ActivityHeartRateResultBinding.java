/*
 * Connects the activity_heart_rate_result layout to typed references for its 26 required child
 * views, under a RelativeLayout root. The two inflate overloads build the tree from that layout
 * resource and pass it to bind. bind walks the ids in a fixed order and stops at the first one
 * with no matching view. It then returns a fully populated instance or throws a
 * NullPointerException that names the missing id. Because every child is required, the layout must
 * keep all these ids with compatible view classes for binding to succeed.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

/**
 * Instances exist only through bind, because the constructor is private. Each public final field
 * therefore refers to a view that was present when the tree was bound. The fields are never
 * reassigned afterwards.
 */
public final class ActivityHeartRateResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed EditText, so bind's lookup demands an EditText, or a subclass, under this
   * id.
   */
  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView iv1;

  @NonNull
  public final TextView iv2;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  /**
   * The five emoji fields are separate required views rather than a collection. Each one has its
   * own lookup in bind, and a layout missing any one of them fails binding as a whole.
   */
  @NonNull
  public final ImageView ivEmoji1;

  @NonNull
  public final ImageView ivEmoji2;

  @NonNull
  public final ImageView ivEmoji3;

  @NonNull
  public final ImageView ivEmoji4;

  @NonNull
  public final ImageView ivEmoji5;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItemContain;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rlStep;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlVip;

  /**
   * This is a required ScrollView. As with every field here, a view under this id of any other
   * class fails the cast in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ActivityHeartRateResultBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etRemark, @NonNull TextView iv1, @NonNull TextView iv2,
      @NonNull ImageView ivArrow, @NonNull ImageView ivClose, @NonNull ImageView ivEmoji1,
      @NonNull ImageView ivEmoji2, @NonNull ImageView ivEmoji3, @NonNull ImageView ivEmoji4,
      @NonNull ImageView ivEmoji5, @NonNull ImageView ivTip, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llItemContain, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rlStep,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlVip, @NonNull ScrollView scrollView,
      @NonNull TextView tvBuyVip, @NonNull TextView tvHeartRate, @NonNull TextView tvSave,
      @NonNull TextView tvShare, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etRemark = etRemark;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivEmoji1 = ivEmoji1;
    this.ivEmoji2 = ivEmoji2;
    this.ivEmoji3 = ivEmoji3;
    this.ivEmoji4 = ivEmoji4;
    this.ivEmoji5 = ivEmoji5;
    this.ivTip = ivTip;
    this.llContent = llContent;
    this.llItemContain = llItemContain;
    this.llTitle = llTitle;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rlStep = rlStep;
    this.rlTop = rlTop;
    this.rlVip = rlVip;
    this.scrollView = scrollView;
    this.tvBuyVip = tvBuyVip;
    this.tvHeartRate = tvHeartRate;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  /**
   * This returns the root with its RelativeLayout type preserved, narrowing ViewBinding.getRoot's
   * View return.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHeartRateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is equivalent to inflating with no parent and no attachment. The layout_
    // attributes on the root element are then discarded, because no parent exists to generate
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHeartRateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred rather than left to the inflater. Passing parent with false still
    // gives the root layout params from that parent, and the explicit addView then attaches it.
    // That step requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_heart_rate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHeartRateResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Each lookup covers rootView and all its descendants. The assignment to a typed local casts
      // the result, so a view found here with the wrong class throws ClassCastException rather
      // than reaching the break.
      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv1;
      TextView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      TextView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The sequence fixes which id is reported. If ivEmoji1 and tvShare were both absent, id
      // would be R.id.ivEmoji1 when the block exits here, and later ids would not be examined.
      id = R.id.ivEmoji1;
      ImageView ivEmoji1 = rootView.findViewById(id);
      if (ivEmoji1 == null) {
        break missingId;
      }

      id = R.id.ivEmoji2;
      ImageView ivEmoji2 = rootView.findViewById(id);
      if (ivEmoji2 == null) {
        break missingId;
      }

      id = R.id.ivEmoji3;
      ImageView ivEmoji3 = rootView.findViewById(id);
      if (ivEmoji3 == null) {
        break missingId;
      }

      id = R.id.ivEmoji4;
      ImageView ivEmoji4 = rootView.findViewById(id);
      if (ivEmoji4 == null) {
        break missingId;
      }

      id = R.id.ivEmoji5;
      ImageView ivEmoji5 = rootView.findViewById(id);
      if (ivEmoji5 == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llItemContain;
      LinearLayout llItemContain = rootView.findViewById(id);
      if (llItemContain == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rlStep;
      RelativeLayout rlStep = rootView.findViewById(id);
      if (rlStep == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlVip;
      RelativeLayout rlVip = rootView.findViewById(id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Only the first null stops the walk. Ids later in the order, such as tvBuyVip through
      // tvTitle, are checked only when every earlier lookup succeeded.
      id = R.id.tvBuyVip;
      TextView tvBuyVip = rootView.findViewById(id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tvHeartRate;
      TextView tvHeartRate = rootView.findViewById(id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Execution arrives here only after all 26 lookups returned views. The RelativeLayout cast
      // requires the root passed to bind to be that class, or it throws ClassCastException.
      return new ActivityHeartRateResultBinding((RelativeLayout) rootView, etRemark, iv1, iv2,
          ivArrow, ivClose, ivEmoji1, ivEmoji2, ivEmoji3, ivEmoji4, ivEmoji5, ivTip, llContent,
          llItemContain, llTitle, rl1, rl2, rlStep, rlTop, rlVip, scrollView, tvBuyVip, tvHeartRate,
          tvSave, tvShare, tvTip, tvTitle);
    }
    // id keeps the last value assigned before the break. getResourceName turns it into
    // package:type/entry form; for a missing tvSave, the message ends in id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
