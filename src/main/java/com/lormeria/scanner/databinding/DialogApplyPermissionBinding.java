/*
 * Wraps the dialog_apply_permission layout so callers get its root and its two TextViews, tvDes
 * and tvOpen, as typed fields instead of looking them up. Either inflate overload ends in bind,
 * which resolves each child by id once. The resulting instance holds those references in final
 * fields, so it keeps no other state.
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

public final class DialogApplyPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvOpen;

  private DialogApplyPermissionBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDes,
      @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.tvDes = tvDes;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApplyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root takes no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApplyPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so its layout params apply, and attaching is done by the addView
    // call below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_apply_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApplyPermissionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout.
      return new DialogApplyPermissionBinding((RelativeLayout) rootView, tvDes, tvOpen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
