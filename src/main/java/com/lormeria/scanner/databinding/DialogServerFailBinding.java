/*
 * Binds the dialog_server_fail layout, a RelativeLayout root with two required children, ivClose
 * and tvTry, to final fields. inflate creates the views and delegates to bind. bind returns a
 * binding only when both lookups succeed and otherwise throws with the missing view's resource
 * name.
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

public final class DialogServerFailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
   public final ImageView ivClose;

  @NonNull
   public final TextView tvTry;

  private DialogServerFailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvTry) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTry = tvTry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServerFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than
    // parent. Attaching afterwards via addView gives the same tree while bind still receives the
    // right view.
    View root = inflater.inflate(R.layout.dialog_server_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerFailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that failed.
    // With ivClose present and tvTry absent, the exception reports tvTry.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTry;
      TextView tvTry = rootView.findViewById(id);
      if (tvTry == null) {
        break missingId;
      }

      return new DialogServerFailBinding((RelativeLayout) rootView, ivClose, tvTry);
    }
    // getResourceName turns the bare integer into the layout's id name, which makes the failure
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
