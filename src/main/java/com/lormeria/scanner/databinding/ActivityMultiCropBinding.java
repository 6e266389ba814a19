/*
 * Holds direct references to the views of the activity_multi_crop layout, so callers need no
 * findViewById calls of their own. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated tree to bind. Both paths end in bind, which looks
 * up all sixteen child views by id and hands them, with the root, to the private constructor. The
 * constructor is private and bind throws rather than return on any missing view, so every public
 * field of a returned instance refers to a view that was found.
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
import androidx.viewpager.widget.ViewPager;

import com.lormeria.scanner.R;

public final class ActivityMultiCropBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; its type is RelativeLayout
   * because bind casts the view it is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlAuto;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlNext;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final RelativeLayout rlRotateLeft;

  @NonNull
  public final RelativeLayout rlSelectAll;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvRotateLeft;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMultiCropBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull LinearLayout llBottom,
      @NonNull RelativeLayout rlAuto, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlNext,
      @NonNull RelativeLayout rlRetry, @NonNull RelativeLayout rlRotateLeft,
      @NonNull RelativeLayout rlSelectAll, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvNumber, @NonNull TextView tvRotateLeft, @NonNull TextView tvTitle,
      @NonNull ViewPager viewPager) {
    // Each field is assigned once here and, being final, cannot be replaced afterwards; the
    // constructor checks nothing itself and relies on bind having rejected every null lookup.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llBottom = llBottom;
    this.rlAuto = rlAuto;
    this.rlBack = rlBack;
    this.rlDelete = rlDelete;
    this.rlNext = rlNext;
    this.rlRetry = rlRetry;
    this.rlRotateLeft = rlRotateLeft;
    this.rlSelectAll = rlSelectAll;
    this.rlTop = rlTop;
    this.tvNumber = tvNumber;
    this.tvRotateLeft = tvRotateLeft;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Meets the ViewBinding contract by returning the same root instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityMultiCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is deferred: a non-null parent is still given to the inflater so the root's layout
   * parameters are built for it, and addView attaches the root afterwards; a true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static ActivityMultiCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_multi_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after any addView, so when a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Searches the subtree under rootView for each id in a fixed order, and each miss leaves the
   * labelled block with id still holding the id just tried. For example, if ivClose and ivLeft are
   * found but ivRight is not, id equals R.id.ivRight on exit and the message names that resource.
   */
  @NonNull
  public static ActivityMultiCropBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlAuto;
      RelativeLayout rlAuto = rootView.findViewById(id);
      if (rlAuto == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlNext;
      RelativeLayout rlNext = rootView.findViewById(id);
      if (rlNext == null) {
        break missingId;
      }

      id = R.id.rlRetry;
      RelativeLayout rlRetry = rootView.findViewById(id);
      if (rlRetry == null) {
        break missingId;
      }

      id = R.id.rlRotateLeft;
      RelativeLayout rlRotateLeft = rootView.findViewById(id);
      if (rlRotateLeft == null) {
        break missingId;
      }

      id = R.id.rlSelectAll;
      RelativeLayout rlSelectAll = rootView.findViewById(id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvRotateLeft;
      TextView tvRotateLeft = rootView.findViewById(id);
      if (tvRotateLeft == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityMultiCropBinding((RelativeLayout) rootView, ivClose, ivLeft, ivRight,
          llBottom, rlAuto, rlBack, rlDelete, rlNext, rlRetry, rlRotateLeft, rlSelectAll, rlTop,
          tvNumber, tvRotateLeft, tvTitle, viewPager);
    }
    // Runs only after a break, since the return above is the block's only normal exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
