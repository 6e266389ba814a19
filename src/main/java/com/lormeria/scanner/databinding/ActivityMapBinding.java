/*
 * Binds the views of the activity_map layout to typed final fields, so callers reach its 29 named
 * child views and its RelativeLayout root without their own findViewById calls. Either inflate
 * overload builds the view tree from R.layout.activity_map and hands it to bind. bind looks up
 * every required id in a fixed order, stops at the first one not found and throws, and otherwise
 * passes them all to the private constructor. Because that constructor is the only way to build an
 * instance, a returned binding holds a non-null reference in every field. The class keeps no other
 * state and never reassigns a field after construction.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; bind casts the view it was given to
   * RelativeLayout, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final, set once by the constructor and, because bind rejects any
   * null lookup, never null; they are references into the inflated tree, so the views themselves
   * can still be changed.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAutoClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeleteSearch;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivMapMode;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final LinearLayout llBottomFunc;

  @NonNull
  public final LinearLayout llBottomFuncCalc;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final FrameLayout mapContain;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAutoClose;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlCalc;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final RelativeLayout rlEnlarge;

  @NonNull
  public final RelativeLayout rlForward;

  @NonNull
  public final RelativeLayout rlNarrow;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final TextView tvAutoClose;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so that bind is the only path to an instance; it stores the arguments as given and
   * does no checking of its own, relying on bind having already verified that each one is
   * non-null.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivAutoClose, @NonNull ImageView ivBack, @NonNull ImageView ivClean,
      @NonNull ImageView ivClose, @NonNull ImageView ivDeleteSearch, @NonNull ImageView ivForward,
      @NonNull ImageView ivMapMode, @NonNull ImageView ivMyLocation,
      @NonNull LinearLayout llBottomFunc, @NonNull LinearLayout llBottomFuncCalc,
      @NonNull LinearLayout llTop, @NonNull FrameLayout mapContain,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlAutoClose,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlCalc, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlClean, @NonNull RelativeLayout rlEnlarge,
      @NonNull RelativeLayout rlForward, @NonNull RelativeLayout rlNarrow,
      @NonNull RelativeLayout rlTip, @NonNull TextView tvAutoClose, @NonNull TextView tvBack,
      @NonNull TextView tvClean, @NonNull TextView tvForward, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAutoClose = ivAutoClose;
    this.ivBack = ivBack;
    this.ivClean = ivClean;
    this.ivClose = ivClose;
    this.ivDeleteSearch = ivDeleteSearch;
    this.ivForward = ivForward;
    this.ivMapMode = ivMapMode;
    this.ivMyLocation = ivMyLocation;
    this.llBottomFunc = llBottomFunc;
    this.llBottomFuncCalc = llBottomFuncCalc;
    this.llTop = llTop;
    this.mapContain = mapContain;
    this.recyclerView = recyclerView;
    this.rlAutoClose = rlAutoClose;
    this.rlBack = rlBack;
    this.rlBottom = rlBottom;
    this.rlCalc = rlCalc;
    this.rlCancel = rlCancel;
    this.rlClean = rlClean;
    this.rlEnlarge = rlEnlarge;
    this.rlForward = rlForward;
    this.rlNarrow = rlNarrow;
    this.rlTip = rlTip;
    this.tvAutoClose = tvAutoClose;
    this.tvBack = tvBack;
    this.tvClean = tvClean;
    this.tvForward = tvForward;
    this.tvTip = tvTip;
  }

  /**
   * Narrows the return type from View, as declared by ViewBinding, to RelativeLayout so callers
   * can use RelativeLayout members without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false, so the root
   * is created detached and its layout params are not derived from any container.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; a non-null parent still
    // supplies the LayoutParams for the root, so passing a parent with attachToParent false sizes
    // the root correctly without adding it.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The labeled block lets every failed lookup jump to the same throw below, with id left
    // holding the id that failed; only the return at the end of the block skips that throw.
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that one is
      // reported: if etSearch and ivAutoClose are found but ivBack is not, id equals R.id.ivBack
      // when control leaves the block, even if later views are missing too.
      id = R.id.etSearch;
      // findViewById searches rootView and all its descendants, so a view nested anywhere under
      // the root satisfies the check.
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivAutoClose;
      ImageView ivAutoClose = rootView.findViewById(id);
      if (ivAutoClose == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClean;
      ImageView ivClean = rootView.findViewById(id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDeleteSearch;
      ImageView ivDeleteSearch = rootView.findViewById(id);
      if (ivDeleteSearch == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivMapMode;
      ImageView ivMapMode = rootView.findViewById(id);
      if (ivMapMode == null) {
        break missingId;
      }

      id = R.id.ivMyLocation;
      ImageView ivMyLocation = rootView.findViewById(id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.llBottomFunc;
      LinearLayout llBottomFunc = rootView.findViewById(id);
      if (llBottomFunc == null) {
        break missingId;
      }

      id = R.id.llBottomFuncCalc;
      LinearLayout llBottomFuncCalc = rootView.findViewById(id);
      if (llBottomFuncCalc == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mapContain;
      FrameLayout mapContain = rootView.findViewById(id);
      if (mapContain == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAutoClose;
      RelativeLayout rlAutoClose = rootView.findViewById(id);
      if (rlAutoClose == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlCalc;
      RelativeLayout rlCalc = rootView.findViewById(id);
      if (rlCalc == null) {
        break missingId;
      }

      id = R.id.rlCancel;
      RelativeLayout rlCancel = rootView.findViewById(id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rlClean;
      RelativeLayout rlClean = rootView.findViewById(id);
      if (rlClean == null) {
        break missingId;
      }

      id = R.id.rlEnlarge;
      RelativeLayout rlEnlarge = rootView.findViewById(id);
      if (rlEnlarge == null) {
        break missingId;
      }

      id = R.id.rlForward;
      RelativeLayout rlForward = rootView.findViewById(id);
      if (rlForward == null) {
        break missingId;
      }

      id = R.id.rlNarrow;
      RelativeLayout rlNarrow = rootView.findViewById(id);
      if (rlNarrow == null) {
        break missingId;
      }

      id = R.id.rlTip;
      RelativeLayout rlTip = rootView.findViewById(id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tvAutoClose;
      TextView tvAutoClose = rootView.findViewById(id);
      if (tvAutoClose == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = rootView.findViewById(id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child id was found.
      return new ActivityMapBinding((RelativeLayout) rootView, etSearch, ivAutoClose, ivBack,
          ivClean, ivClose, ivDeleteSearch, ivForward, ivMapMode, ivMyLocation, llBottomFunc,
          llBottomFuncCalc, llTop, mapContain, recyclerView, rlAutoClose, rlBack, rlBottom, rlCalc,
          rlCancel, rlClean, rlEnlarge, rlForward, rlNarrow, rlTip, tvAutoClose, tvBack, tvClean,
          tvForward, tvTip);
    }
    // getResourceName gives the package:type/entry form, e.g. "com.lormeria.scanner:id/etSearch", so
    // the message names the layout entry instead of a raw integer. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound object; the exception
    // is unchecked and needs no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
