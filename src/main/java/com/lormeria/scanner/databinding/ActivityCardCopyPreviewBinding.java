/*
 * Holds typed references to the views of the activity_card_copy_preview layout, so callers reach
 * them without doing their own lookups. Either inflate overload builds the view tree and passes
 * its root to bind, or a caller with an existing tree calls bind directly. bind looks up
 * thirty-three required ids beneath the root and calls the private constructor only after every
 * lookup has found a view, so an instance never holds a null field. If any lookup fails, bind
 * throws a NullPointerException naming the first missing id. A root that is not a RelativeLayout
 * fails bind's final cast.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityCardCopyPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private and reachable only through getRoot, which returns it
   * typed as RelativeLayout rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so a binding keeps referring
   * to the same view objects for its whole life; a new tree needs a new bind call.
   */
  @NonNull
  public final HorizontalScrollView filterScroll;

  @NonNull
  public final ImageView ivApplyAll;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final ImageView ivDragClose;

  @NonNull
  public final ImageView ivFilterIcon;

  @NonNull
  public final ImageView ivFilterType;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWater;

  @NonNull
  public final LinearLayout llContain;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFuncBottom;

  @NonNull
  public final RelativeLayout rlBottomContain;

  @NonNull
  public final RelativeLayout rlCrop;

  @NonNull
  public final RelativeLayout rlDrag;

  @NonNull
  public final RelativeLayout rlDragContain;

  @NonNull
  public final RelativeLayout rlExport;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlFilterContain;

  @NonNull
  public final RelativeLayout rlFunc;

  @NonNull
  public final RelativeLayout rlReplace;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlWater;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvApplyComplete;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWater;

  /**
   * Private so that bind is the only way to build an instance, which ties construction to the null
   * checks there; the arguments come in the same order as the field declarations and are stored
   * without further checks.
   */
  private ActivityCardCopyPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HorizontalScrollView filterScroll, @NonNull ImageView ivApplyAll,
      @NonNull ImageView ivClose, @NonNull ImageView ivDrag, @NonNull ImageView ivDragClose,
      @NonNull ImageView ivFilterIcon, @NonNull ImageView ivFilterType,
      @NonNull ImageView ivReplace, @NonNull ImageView ivShare, @NonNull ImageView ivWater,
      @NonNull LinearLayout llContain, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFuncBottom, @NonNull RelativeLayout rlBottomContain,
      @NonNull RelativeLayout rlCrop, @NonNull RelativeLayout rlDrag,
      @NonNull RelativeLayout rlDragContain, @NonNull RelativeLayout rlExport,
      @NonNull RelativeLayout rlFilter, @NonNull RelativeLayout rlFilterContain,
      @NonNull RelativeLayout rlFunc, @NonNull RelativeLayout rlReplace,
      @NonNull RelativeLayout rlSave, @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlWater, @NonNull ScrollView scrollView,
      @NonNull TextView tvApplyComplete, @NonNull TextView tvEdit, @NonNull TextView tvReplace,
      @NonNull TextView tvShare, @NonNull TextView tvTitle, @NonNull TextView tvWater) {
    this.rootView = rootView;
    this.filterScroll = filterScroll;
    this.ivApplyAll = ivApplyAll;
    this.ivClose = ivClose;
    this.ivDrag = ivDrag;
    this.ivDragClose = ivDragClose;
    this.ivFilterIcon = ivFilterIcon;
    this.ivFilterType = ivFilterType;
    this.ivReplace = ivReplace;
    this.ivShare = ivShare;
    this.ivWater = ivWater;
    this.llContain = llContain;
    this.llFilter = llFilter;
    this.llFuncBottom = llFuncBottom;
    this.rlBottomContain = rlBottomContain;
    this.rlCrop = rlCrop;
    this.rlDrag = rlDrag;
    this.rlDragContain = rlDragContain;
    this.rlExport = rlExport;
    this.rlFilter = rlFilter;
    this.rlFilterContain = rlFilterContain;
    this.rlFunc = rlFunc;
    this.rlReplace = rlReplace;
    this.rlSave = rlSave;
    this.rlShare = rlShare;
    this.rlTop = rlTop;
    this.rlWater = rlWater;
    this.scrollView = scrollView;
    this.tvApplyComplete = tvApplyComplete;
    this.tvEdit = tvEdit;
    this.tvReplace = tvReplace;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
    this.tvWater = tvWater;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent, so the root is inflated without
   * LayoutParams from any container and is not attached anywhere.
   */
  @NonNull
  public static ActivityCardCopyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but always with attachToRoot false: the parent then supplies
   * LayoutParams for the root, while the inflater returns the layout's own root rather than
   * parent, which is what bind needs.
   */
  @NonNull
  public static ActivityCardCopyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card_copy_preview, parent, false);
    // Attachment happens before bind, so when a view is missing the exception is thrown with the
    // root already added to parent; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing tree from this layout; the lookups run in the same order as the
   * constructor's parameters, and that order decides which id is reported when several are
   * missing.
   */
  @NonNull
  public static ActivityCardCopyPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labelled block: a failed lookup breaks to the code after it and skips the constructor, while
    // a run that passes every check ends in the return, so the code after the block runs only on
    // failure.
    missingId: {
      id = R.id.filterScroll;
      // findViewById searches rootView and all its descendants, so the view may sit at any depth;
      // because the result is assigned to a typed local, a view with this id but an unrelated
      // class throws ClassCastException instead of returning null.
      HorizontalScrollView filterScroll = rootView.findViewById(id);
      if (filterScroll == null) {
        break missingId;
      }

      id = R.id.ivApplyAll;
      ImageView ivApplyAll = rootView.findViewById(id);
      if (ivApplyAll == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDrag;
      ImageView ivDrag = rootView.findViewById(id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.ivDragClose;
      ImageView ivDragClose = rootView.findViewById(id);
      if (ivDragClose == null) {
        break missingId;
      }

      id = R.id.ivFilterIcon;
      ImageView ivFilterIcon = rootView.findViewById(id);
      if (ivFilterIcon == null) {
        break missingId;
      }

      id = R.id.ivFilterType;
      ImageView ivFilterType = rootView.findViewById(id);
      if (ivFilterType == null) {
        break missingId;
      }

      id = R.id.ivReplace;
      ImageView ivReplace = rootView.findViewById(id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivWater;
      ImageView ivWater = rootView.findViewById(id);
      if (ivWater == null) {
        break missingId;
      }

      id = R.id.llContain;
      LinearLayout llContain = rootView.findViewById(id);
      if (llContain == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llFuncBottom;
      LinearLayout llFuncBottom = rootView.findViewById(id);
      if (llFuncBottom == null) {
        break missingId;
      }

      id = R.id.rlBottomContain;
      RelativeLayout rlBottomContain = rootView.findViewById(id);
      if (rlBottomContain == null) {
        break missingId;
      }

      id = R.id.rlCrop;
      RelativeLayout rlCrop = rootView.findViewById(id);
      if (rlCrop == null) {
        break missingId;
      }

      id = R.id.rlDrag;
      RelativeLayout rlDrag = rootView.findViewById(id);
      if (rlDrag == null) {
        break missingId;
      }

      id = R.id.rlDragContain;
      RelativeLayout rlDragContain = rootView.findViewById(id);
      if (rlDragContain == null) {
        break missingId;
      }

      id = R.id.rlExport;
      RelativeLayout rlExport = rootView.findViewById(id);
      if (rlExport == null) {
        break missingId;
      }

      id = R.id.rlFilter;
      RelativeLayout rlFilter = rootView.findViewById(id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rlFilterContain;
      RelativeLayout rlFilterContain = rootView.findViewById(id);
      if (rlFilterContain == null) {
        break missingId;
      }

      id = R.id.rlFunc;
      RelativeLayout rlFunc = rootView.findViewById(id);
      if (rlFunc == null) {
        break missingId;
      }

      id = R.id.rlReplace;
      RelativeLayout rlReplace = rootView.findViewById(id);
      if (rlReplace == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlWater;
      RelativeLayout rlWater = rootView.findViewById(id);
      if (rlWater == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvApplyComplete;
      TextView tvApplyComplete = rootView.findViewById(id);
      if (tvApplyComplete == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvReplace;
      TextView tvReplace = rootView.findViewById(id);
      if (tvReplace == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWater;
      TextView tvWater = rootView.findViewById(id);
      if (tvWater == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeeded; the cast requires the layout's top
      // element to be a RelativeLayout.
      return new ActivityCardCopyPreviewBinding((RelativeLayout) rootView, filterScroll, ivApplyAll,
          ivClose, ivDrag, ivDragClose, ivFilterIcon, ivFilterType, ivReplace, ivShare, ivWater,
          llContain, llFilter, llFuncBottom, rlBottomContain, rlCrop, rlDrag, rlDragContain,
          rlExport, rlFilter, rlFilterContain, rlFunc, rlReplace, rlSave, rlShare, rlTop, rlWater,
          scrollView, tvApplyComplete, tvEdit, tvReplace, tvShare, tvTitle, tvWater);
    }
    // Reached only by a break, so id still holds the first id whose lookup returned null. For
    // example, if both ivDrag and tvTitle are absent, the checks stop at ivDrag, getResourceName
    // yields a name of the form package:id/ivDrag, and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; removing or renaming one of these ids in
    // the layout without updating this class makes every bind call fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
