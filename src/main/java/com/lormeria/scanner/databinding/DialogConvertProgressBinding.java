/*
 * Binds the dialog_convert_progress layout, giving typed fields for an ImageView ivLoading and
 * four TextViews: tvCancel, tvClose, tvFileName and tvProgress. The RelativeLayout root is private
 * and is returned by getRoot. Both inflate overloads end in bind, which looks up the five ids in
 * declaration order and throws a NullPointerException with the first missing resource name. Only
 * after every lookup succeeds does bind call the private constructor, so no field of a returned
 * binding is null.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogConvertProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so bind's id checks cannot be skipped; the arguments are stored unchanged.
   */
  private DialogConvertProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLoading, @NonNull TextView tvCancel, @NonNull TextView tvClose,
      @NonNull TextView tvFileName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
    this.tvFileName = tvFileName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConvertProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConvertProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated root stays detached until the addView
    // below, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_convert_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConvertProgressBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // ivLoading is checked first, so a layout without it fails before any TextView is looked up.
      id = R.id.ivLoading;
      ImageView ivLoading = rootView.findViewById(id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // Example: if ivLoading, tvCancel and tvClose are found but tvFileName is absent, the break
      // leaves id as R.id.tvFileName, and tvProgress is never checked.
      id = R.id.tvFileName;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root must also be a RelativeLayout for the
      // cast to pass.
      return new DialogConvertProgressBinding((RelativeLayout) rootView, ivLoading, tvCancel,
          tvClose, tvFileName, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
