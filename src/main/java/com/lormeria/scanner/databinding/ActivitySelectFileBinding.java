/*
 * Binds the views of the activity_select_file layout to typed fields so callers can reach them
 * without their own lookups. A caller gets an instance from an inflate method, which inflates the
 * layout and hands the root to bind, or calls bind directly on a view already holding the layout.
 * bind looks up ten ids in a fixed order. It either builds the binding with all of them or throws
 * a NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * since bind casts it to that type and getRoot returns it.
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

public final class ActivitySelectFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCloseGuide;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final ImageView ivImportGuide;

  @NonNull
  public final LinearLayout llImportGuide;

  @NonNull
  public final LinearLayout llNoFileTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTitle;

  private ActivitySelectFileBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCloseGuide, @NonNull ImageView ivGuide, @NonNull ImageView ivImportGuide,
      @NonNull LinearLayout llImportGuide, @NonNull LinearLayout llNoFileTip,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlPhone,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCloseGuide = ivCloseGuide;
    this.ivGuide = ivGuide;
    this.ivImportGuide = ivImportGuide;
    this.llImportGuide = llImportGuide;
    this.llNoFileTip = llNoFileTip;
    this.recyclerView = recyclerView;
    this.rlPhone = rlPhone;
    this.rlTop = rlTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root while still letting parent shape
    // its layout params. Attaching, if asked, is done by the addView below, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the code after
    // the block runs only when a view is absent, and id still holds that view's id.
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

      id = R.id.ivGuide;
      ImageView ivGuide = rootView.findViewById(id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.ivImportGuide;
      ImageView ivImportGuide = rootView.findViewById(id);
      if (ivImportGuide == null) {
        break missingId;
      }

      id = R.id.llImportGuide;
      LinearLayout llImportGuide = rootView.findViewById(id);
      if (llImportGuide == null) {
        break missingId;
      }

      id = R.id.llNoFileTip;
      LinearLayout llNoFileTip = rootView.findViewById(id);
      if (llNoFileTip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlPhone;
      RelativeLayout rlPhone = rootView.findViewById(id);
      if (rlPhone == null) {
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

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ActivitySelectFileBinding((LinearLayout) rootView, ivClose, ivCloseGuide, ivGuide,
          ivImportGuide, llImportGuide, llNoFileTip, recyclerView, rlPhone, rlTop, tvTitle);
    }
    // Example: if ivClose is found but ivCloseGuide is not, id is R.id.ivCloseGuide here, and
    // getResourceName gives its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
