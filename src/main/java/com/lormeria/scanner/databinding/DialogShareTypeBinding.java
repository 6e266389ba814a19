/*
 * Binds the dialog_share_type layout to 28 typed public fields plus the private root: seven
 * ImageViews, eight LinearLayouts, a RecyclerView, two RelativeLayouts and ten TextViews. Both
 * inflate overloads lead to bind. bind looks up 27 of the children by id in a fixed order and
 * breaks to a single throw at the first miss, so a binding is only built with every field
 * non-null. The remaining field, rlRoot, is the root itself cast to RelativeLayout. Because the
 * constructor is private, bind is the only way to obtain an instance.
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

public final class DialogShareTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also exposed publicly as rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
   public final ImageView ivChooseCompress;

  @NonNull
   public final ImageView ivChooseOrigin;

  @NonNull
   public final ImageView ivDoc;

  @NonNull
   public final ImageView ivImgs;

  @NonNull
   public final ImageView ivPdf;

  @NonNull
   public final ImageView ivRename;

  @NonNull
   public final ImageView ivTxt;

  @NonNull
   public final LinearLayout llDoc;

  @NonNull
   public final LinearLayout llImgs;

  @NonNull
   public final LinearLayout llOrigin;

  @NonNull
   public final LinearLayout llPdf;

  @NonNull
   public final LinearLayout llQQ;

  @NonNull
   public final LinearLayout llSystem;

  @NonNull
   public final LinearLayout llTxt;

  @NonNull
   public final LinearLayout llWx;

  /**
   * Typed as the androidx RecyclerView, so the view with this id must be that class or a subclass.
   * A view of another class with this id makes the assignment in bind throw ClassCastException
   * rather than reach the missing-view path.
   */
  @NonNull
   public final RecyclerView recyclerView;

  @NonNull
   public final RelativeLayout rlPdfCompressContain;

  /**
   * Not a separate child: bind sets it to the root view, so it equals getRoot().
   */
  @NonNull
   public final RelativeLayout rlRoot;

  @NonNull
   public final TextView tvCancel;

  @NonNull
   public final TextView tvCompressSize;

  @NonNull
   public final TextView tvCompressVipTip;

  @NonNull
   public final TextView tvFileName;

  @NonNull
   public final TextView tvImgName;

  @NonNull
   public final TextView tvOriginSize;

  @NonNull
   public final TextView tvPdfName;

  @NonNull
   public final TextView tvPdfSizeTitle;

  @NonNull
   public final TextView tvTxtName;

  @NonNull
   public final TextView tvWordName;

  /**
   * Parameter order must match the argument list in bind exactly. Many neighbours share a type
   * (seven ImageViews, ten TextViews), so swapping two of them would still compile but store each
   * view in the other's field.
   */
  private DialogShareTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChooseCompress, @NonNull ImageView ivChooseOrigin, @NonNull ImageView ivDoc,
      @NonNull ImageView ivImgs, @NonNull ImageView ivPdf, @NonNull ImageView ivRename,
      @NonNull ImageView ivTxt, @NonNull LinearLayout llDoc, @NonNull LinearLayout llImgs,
      @NonNull LinearLayout llOrigin, @NonNull LinearLayout llPdf, @NonNull LinearLayout llQQ,
      @NonNull LinearLayout llSystem, @NonNull LinearLayout llTxt, @NonNull LinearLayout llWx,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlPdfCompressContain,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvCancel, @NonNull TextView tvCompressSize,
      @NonNull TextView tvCompressVipTip, @NonNull TextView tvFileName, @NonNull TextView tvImgName,
      @NonNull TextView tvOriginSize, @NonNull TextView tvPdfName, @NonNull TextView tvPdfSizeTitle,
      @NonNull TextView tvTxtName, @NonNull TextView tvWordName) {
    this.rootView = rootView;
    this.ivChooseCompress = ivChooseCompress;
    this.ivChooseOrigin = ivChooseOrigin;
    this.ivDoc = ivDoc;
    this.ivImgs = ivImgs;
    this.ivPdf = ivPdf;
    this.ivRename = ivRename;
    this.ivTxt = ivTxt;
    this.llDoc = llDoc;
    this.llImgs = llImgs;
    this.llOrigin = llOrigin;
    this.llPdf = llPdf;
    this.llQQ = llQQ;
    this.llSystem = llSystem;
    this.llTxt = llTxt;
    this.llWx = llWx;
    this.recyclerView = recyclerView;
    this.rlPdfCompressContain = rlPdfCompressContain;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvCompressSize = tvCompressSize;
    this.tvCompressVipTip = tvCompressVipTip;
    this.tvFileName = tvFileName;
    this.tvImgName = tvImgName;
    this.tvOriginSize = tvOriginSize;
    this.tvPdfName = tvPdfName;
    this.tvPdfSizeTitle = tvPdfSizeTitle;
    this.tvTxtName = tvTxtName;
    this.tvWordName = tvWordName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared with a RelativeLayout return type, narrowing ViewBinding's View, so callers can use
    // RelativeLayout methods on the root without casting.
    return rootView;
  }

  /**
   * Without a parent, the root's own layout attributes are not converted into layout params and
   * the view stays detached until a caller adds it somewhere.
   */
  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. parent only
    // contributes layout params, and addView attaches when requested. attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups follow the field declaration order, alphabetical by id name. If both tvCancel and
    // tvWordName are missing, the exception names tvCancel, because the break happens on the first
    // miss and later ids are never tried.
    missingId: {
      id = R.id.ivChooseCompress;
      ImageView ivChooseCompress = rootView.findViewById(id);
      if (ivChooseCompress == null) {
        break missingId;
      }

      id = R.id.ivChooseOrigin;
      ImageView ivChooseOrigin = rootView.findViewById(id);
      if (ivChooseOrigin == null) {
        break missingId;
      }

      id = R.id.ivDoc;
      ImageView ivDoc = rootView.findViewById(id);
      if (ivDoc == null) {
        break missingId;
      }

      id = R.id.ivImgs;
      ImageView ivImgs = rootView.findViewById(id);
      if (ivImgs == null) {
        break missingId;
      }

      id = R.id.ivPdf;
      ImageView ivPdf = rootView.findViewById(id);
      if (ivPdf == null) {
        break missingId;
      }

      id = R.id.ivRename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ivTxt;
      ImageView ivTxt = rootView.findViewById(id);
      if (ivTxt == null) {
        break missingId;
      }

      id = R.id.llDoc;
      LinearLayout llDoc = rootView.findViewById(id);
      if (llDoc == null) {
        break missingId;
      }

      id = R.id.llImgs;
      LinearLayout llImgs = rootView.findViewById(id);
      if (llImgs == null) {
        break missingId;
      }

      id = R.id.llOrigin;
      LinearLayout llOrigin = rootView.findViewById(id);
      if (llOrigin == null) {
        break missingId;
      }

      id = R.id.llPdf;
      LinearLayout llPdf = rootView.findViewById(id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.llQQ;
      LinearLayout llQQ = rootView.findViewById(id);
      if (llQQ == null) {
        break missingId;
      }

      id = R.id.llSystem;
      LinearLayout llSystem = rootView.findViewById(id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.llTxt;
      LinearLayout llTxt = rootView.findViewById(id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.llWx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlPdfCompressContain;
      RelativeLayout rlPdfCompressContain = rootView.findViewById(id);
      if (rlPdfCompressContain == null) {
        break missingId;
      }

      // rlRoot is the root itself, so no lookup or break is needed. This cast runs after
      // rlPdfCompressContain is found and before tvCancel is searched. A root that is not a
      // RelativeLayout therefore throws ClassCastException here instead of a missing-view error
      // for any later id.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCompressSize;
      TextView tvCompressSize = rootView.findViewById(id);
      if (tvCompressSize == null) {
        break missingId;
      }

      id = R.id.tvCompressVipTip;
      TextView tvCompressVipTip = rootView.findViewById(id);
      if (tvCompressVipTip == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvImgName;
      TextView tvImgName = rootView.findViewById(id);
      if (tvImgName == null) {
        break missingId;
      }

      id = R.id.tvOriginSize;
      TextView tvOriginSize = rootView.findViewById(id);
      if (tvOriginSize == null) {
        break missingId;
      }

      id = R.id.tvPdfName;
      TextView tvPdfName = rootView.findViewById(id);
      if (tvPdfName == null) {
        break missingId;
      }

      id = R.id.tvPdfSizeTitle;
      TextView tvPdfSizeTitle = rootView.findViewById(id);
      if (tvPdfSizeTitle == null) {
        break missingId;
      }

      id = R.id.tvTxtName;
      TextView tvTxtName = rootView.findViewById(id);
      if (tvTxtName == null) {
        break missingId;
      }

      id = R.id.tvWordName;
      TextView tvWordName = rootView.findViewById(id);
      if (tvWordName == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The cast of rootView here yields the same
      // object already stored as rlRoot, so both fields refer to one view.
      return new DialogShareTypeBinding((RelativeLayout) rootView, ivChooseCompress, ivChooseOrigin,
          ivDoc, ivImgs, ivPdf, ivRename, ivTxt, llDoc, llImgs, llOrigin, llPdf, llQQ, llSystem,
          llTxt, llWx, recyclerView, rlPdfCompressContain, rlRoot, tvCancel, tvCompressSize,
          tvCompressVipTip, tvFileName, tvImgName, tvOriginSize, tvPdfName, tvPdfSizeTitle, tvTxtName,
          tvWordName);
    }
    // id still holds the last value assigned before the break, so getResourceName resolves exactly
    // the view that failed. For example, if only tvCompressVipTip is absent, every earlier lookup
    // succeeds and the message carries that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
