/*
 * Holds typed references to the views of the dialog_rate layout: a RelativeLayout root and eight
 * children, among them five ImageViews and a LottieAnimationView. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up every required child by id and either hands them
 * all to the private constructor or throws. Callers reach the tree through getRoot and the
 * children through public final fields, which are set once in the constructor and never
 * reassigned.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.airbnb.lottie.LottieAnimationView;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LottieAnimationView lott;

  @NonNull
  public final RelativeLayout rlStartContain;

  private DialogRateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull ImageView iv5, @NonNull LinearLayout llRate, @NonNull LottieAnimationView lott,
      @NonNull RelativeLayout rlStartContain) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.llRate = llRate;
    this.lott = lott;
    this.rlStartContain = rlStartContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent,
    // which bind needs; a given parent only supplies layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so passing attachToParent as true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.iv1;
      // findViewById searches rootView and all its descendants, so a match nested anywhere below
      // the root counts, not only a direct child.
      ImageView iv1 = rootView.findViewById(id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = rootView.findViewById(id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = rootView.findViewById(id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      ImageView iv5 = rootView.findViewById(id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.llRate;
      LinearLayout llRate = rootView.findViewById(id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.lott;
      LottieAnimationView lott = rootView.findViewById(id);
      if (lott == null) {
        break missingId;
      }

      id = R.id.rlStartContain;
      RelativeLayout rlStartContain = rootView.findViewById(id);
      if (rlStartContain == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so bind never returns null; the cast requires
      // rootView to be a RelativeLayout, or it throws ClassCastException.
      return new DialogRateBinding((RelativeLayout) rootView, iv1, iv2, iv3, iv4, iv5, llRate, lott,
          rlStartContain);
    }
    // id still holds the lookup that failed, so the message names that view. Example: if iv3 is
    // absent, iv1 and iv2 are found, id is left as R.id.iv3, and iv4 through rlStartContain are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
