/*
 * Binds the activity_pdf_func layout, whose root is a LinearLayout, to eight child views, among
 * them a RecyclerView and two nested LinearLayouts. Inflating through either overload or binding
 * an existing tree ends in bind. Bind returns an instance only when every child is found, and
 * otherwise throws with the missing id's resource name, so no field of an instance is ever null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityPdfFuncBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseGuide;

  @NonNull
  public final ImageView ivImportGuide;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final LinearLayout llImportGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ActivityPdfFuncBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseGuide, @NonNull ImageView ivImportGuide,
      @NonNull LinearLayout llGuide, @NonNull LinearLayout llImportGuide,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    // Each final field is set once here; the constructor is private, so bind is the only caller
    // and its checks stand in for validation.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCloseGuide = ivCloseGuide;
    this.ivImportGuide = ivImportGuide;
    this.llGuide = llGuide;
    this.llImportGuide = llImportGuide;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when non-null, is used by the inflater only to build the root's layout parameters,
   * and attaching happens afterwards through addView. Passing true with a null parent therefore
   * fails at that call.
   */
  @NonNull
  public static ActivityPdfFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_func, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the eight ids in declaration order and stops at the first one that is absent from
   * rootView's subtree. For example, if ivClose, ivCloseGuide and ivImportGuide are found but
   * llGuide is not, id is R.id.llGuide when the block exits, and the thrown message names it.
   */
  @NonNull
  public static ActivityPdfFuncBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseGuide;
      ImageView ivCloseGuide = rootView.findViewById(id);
      if (ivCloseGuide == null) {
        break missingId;
      }

      id = R.id.ivImportGuide;
      ImageView ivImportGuide = rootView.findViewById(id);
      if (ivImportGuide == null) {
        break missingId;
      }

      id = R.id.llGuide;
      LinearLayout llGuide = rootView.findViewById(id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.llImportGuide;
      LinearLayout llImportGuide = rootView.findViewById(id);
      if (llImportGuide == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout makes this
      // cast throw ClassCastException.
      return new ActivityPdfFuncBinding((LinearLayout) rootView, ivClose, ivCloseGuide,
          ivImportGuide, llGuide, llImportGuide, recyclerView, rlTop, tvTitle);
    }
    // Executed only after a break, because the return above is the labelled block's sole normal
    // exit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
