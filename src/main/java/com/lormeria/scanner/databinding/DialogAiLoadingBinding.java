/*
 * Binds the dialog_ai_loading layout, a RelativeLayout root with an ImageView ivClose and a
 * LottieAnimationView lott, to typed fields. inflate produces the tree, and bind checks both ids,
 * ivClose first, before constructing.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.airbnb.lottie.LottieAnimationView;

public final class DialogAiLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as LottieAnimationView, so the lookup in bind fails with ClassCastException if the
   * layout puts a plain view at R.id.lott.
   */
  @NonNull
  public final LottieAnimationView lott;

  private DialogAiLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LottieAnimationView lott) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lott = lott;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ai_loading, parent, false);
    // With attachToParent true and a non-null parent, the returned binding's root is also a child
    // of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lott;
      LottieAnimationView lott = (LottieAnimationView) rootView.findViewById(id);
      if (lott == null) {
        break missingId;
      }

      // Only two ids are checked, so the binding is built once ivClose and lott are both found;
      // views without one of these ids are not exposed.
      return new DialogAiLoadingBinding((RelativeLayout) rootView, ivClose, lott);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
