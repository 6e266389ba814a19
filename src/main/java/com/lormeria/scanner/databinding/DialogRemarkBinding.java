/*
 * Gives typed access to the dialog_remark layout: a RelativeLayout root with three EditTexts and
 * four TextViews. Either inflate overload builds the tree and calls bind. bind resolves the seven
 * children by id in field order and constructs the binding, or throws a NullPointerException
 * naming the first missing id. The references are final, so one instance stays tied to one view
 * tree; each inflate call produces a new tree and a new binding.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogRemarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etLength;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTotalLength;

  private DialogRemarkBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCompany,
      @NonNull EditText etLength, @NonNull EditText etRemark, @NonNull TextView tvClear,
      @NonNull TextView tvConfirm, @NonNull TextView tvCount, @NonNull TextView tvTotalLength) {
    this.rootView = rootView;
    this.etCompany = etCompany;
    this.etLength = etLength;
    this.etRemark = etRemark;
    this.tvClear = tvClear;
    this.tvConfirm = tvConfirm;
    this.tvCount = tvCount;
    this.tvTotalLength = tvTotalLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the layout root; the parent, if any, only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_remark, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemarkBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.etCompany;
      // A match anywhere below rootView counts, not only among its direct children.
      EditText etCompany = rootView.findViewById(id);
      if (etCompany == null) {
        break missingId;
      }

      id = R.id.etLength;
      EditText etLength = rootView.findViewById(id);
      if (etLength == null) {
        break missingId;
      }

      id = R.id.etRemark;
      EditText etRemark = rootView.findViewById(id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = rootView.findViewById(id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTotalLength;
      TextView tvTotalLength = rootView.findViewById(id);
      if (tvTotalLength == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, and the cast needs a
      // RelativeLayout root.
      return new DialogRemarkBinding((RelativeLayout) rootView, etCompany, etLength, etRemark,
          tvClear, tvConfirm, tvCount, tvTotalLength);
    }
    // Example: with tvCount missing, the first five lookups succeed, id is R.id.tvCount,
    // tvTotalLength is never searched, and the message carries tvCount's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
