/*
 * Binds the dialog_pic_translate_limit layout, which has two images and three text views. Either
 * inflate overload inflates the layout and passes its root to bind. bind resolves the five ids in
 * order and, only when all are found, builds a binding that holds them and the root in final
 * fields. The first id that cannot be found is named in a NullPointerException and no binding is
 * returned.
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

public final class DialogPicTranslateLimitBinding implements ViewBinding {
  /**
   * The layout root, held so getRoot can return it; bind casts it from View, so the layout must
   * start with a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvBuy;

  private DialogPicTranslateLimitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivClose, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvBuy) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivClose = ivClose;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvBuy = tvBuy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicTranslateLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPicTranslateLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is off, the inflater returns the layout root, not parent, while still
    // building the root's layout params from parent. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_pic_translate_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicTranslateLimitBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // Lookups run iv1, ivClose, tv1, tv2, tvBuy. For example, if tv1 and tvBuy are both missing,
    // the block exits at tv1 and only that id is reported.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = rootView.findViewById(id);
      if (tvBuy == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new DialogPicTranslateLimitBinding((RelativeLayout) rootView, iv1, ivClose, tv1, tv2,
          tvBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
