/*
 * Binds the dialog_save_2_album layout, a RelativeLayout root holding a nested RelativeLayout and
 * a TextView. inflate creates the tree, and bind finds both children by id before constructing the
 * binding. If either child is absent, bind throws a NullPointerException naming the first missing
 * id instead of returning.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogSave2AlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final TextView tvCancel;

  private DialogSave2AlbumBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSave,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rlSave = rlSave;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSave2AlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is used, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSave2AlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view equal to the layout root that bind casts below.
    View root = inflater.inflate(R.layout.dialog_save_2_album, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSave2AlbumBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a RelativeLayout.
      return new DialogSave2AlbumBinding((RelativeLayout) rootView, rlSave, tvCancel);
    }
    // If rlSave is missing, id stays R.id.rlSave, tvCancel is never searched, and the message
    // names rlSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
