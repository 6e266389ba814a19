/*
 * Binds the activity_pdf_display layout, whose root is a LinearLayout, to four child views, one of
 * them a PDFView. Both inflate overloads funnel into bind, which either finds all four children
 * and builds the instance or throws a NullPointerException naming the missing resource.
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
import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityPdfDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvFileName;

  private ActivityPdfDisplayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull PDFView pdfView, @NonNull RelativeLayout rlTop, @NonNull TextView tvFileName) {
    // Assignments only; bind has already checked that every argument was found.
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.pdfView = pdfView;
    this.rlTop = rlTop;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent shapes the root's layout parameters during inflation, while addView attaches
   * the root afterwards, so attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static ActivityPdfDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pdf_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ivClose, pdfView, rlTop and tvFileName in that order. If, say, pdfView is missing,
   * the block is left with id equal to R.id.pdfView, and that resource's name goes into the
   * message.
   */
  @NonNull
  public static ActivityPdfDisplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = rootView.findViewById(id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      // Casting requires the passed root to be a LinearLayout; any other view type throws
      // ClassCastException here.
      return new ActivityPdfDisplayBinding((LinearLayout) rootView, ivClose, pdfView, rlTop,
          tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
