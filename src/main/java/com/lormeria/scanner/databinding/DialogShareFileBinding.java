/*
 * Binds the dialog_share_file layout: three LinearLayout children (llQQ, llSystem, llWx), a
 * TextView tvCancel and the root itself. Inflation goes through bind, which looks up each child by
 * id under the root and throws on the first one that is absent. rlRoot is not looked up; it is the
 * root view cast to RelativeLayout, so rlRoot and getRoot() return the same object.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogShareFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
   public final LinearLayout llQQ;

  @NonNull
   public final LinearLayout llSystem;

  @NonNull
   public final LinearLayout llWx;

  /**
   * Same instance as rootView. It needs no null check in bind because the root is the view being
   * bound.
   */
  @NonNull
   public final RelativeLayout rlRoot;

  @NonNull
   public final TextView tvCancel;

  private DialogShareFileBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llQQ,
      @NonNull LinearLayout llSystem, @NonNull LinearLayout llWx, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llQQ = llQQ;
    this.llSystem = llSystem;
    this.llWx = llWx;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params unless attachToParent is true, in which case it must be
   * non-null for addView.
   */
  @NonNull
  public static DialogShareFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareFileBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookup order is llQQ, llSystem, llWx, then tvCancel. id always holds the current one, so the
    // throw below can name it.
    missingId: {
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

      id = R.id.llWx;
      LinearLayout llWx = rootView.findViewById(id);
      if (llWx == null) {
        break missingId;
      }

      // The root is taken as rlRoot without findViewById and without updating id, since it cannot
      // be missing. A root that is not a RelativeLayout fails here with ClassCastException before
      // tvCancel is checked.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogShareFileBinding((RelativeLayout) rootView, llQQ, llSystem, llWx, rlRoot,
          tvCancel);
    }
    // Reached only through a break. The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
