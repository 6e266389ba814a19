/*
 * Holds typed references to twelve child views of the dialog_chat_loading layout plus its
 * RelativeLayout root, so callers can reach them without their own findViewById calls. Either
 * inflate overload builds the view tree and passes it to bind. bind resolves every id and throws a
 * NullPointerException naming the first one absent; only if all are found does it call the private
 * constructor. Since bind is the only caller of that constructor, every field of a returned
 * instance is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * The views form three parallel sets numbered 1 to 3, each with an ImageView, a LinearLayout, a
 * CircularProgressIndicator and a TextView.
 */
public final class DialogChatLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTick1;

  @NonNull
  public final ImageView ivTick2;

  @NonNull
  public final ImageView ivTick3;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final CircularProgressIndicator loading1;

  @NonNull
  public final CircularProgressIndicator loading2;

  @NonNull
  public final CircularProgressIndicator loading3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Private, so instances come only from bind; each argument is stored as given.
   */
  private DialogChatLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTick1,
      @NonNull ImageView ivTick2, @NonNull ImageView ivTick3, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull CircularProgressIndicator loading1, @NonNull CircularProgressIndicator loading2,
      @NonNull CircularProgressIndicator loading3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.ivTick1 = ivTick1;
    this.ivTick2 = ivTick2;
    this.ivTick3 = ivTick3;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.loading1 = loading1;
    this.loading2 = loading2;
    this.loading3 = loading3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater cannot derive the root's layout params from a container,
   * and nothing is attached.
   */
  @NonNull
  public static DialogChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it; adding happens below only on request.
    View root = inflater.inflate(R.layout.dialog_chat_loading, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the cast at the return throws ClassCastException, but
   * only after all twelve lookups succeed.
   */
  @NonNull
  public static DialogChatLoadingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return and reaching the
    // error path with id still holding the id that failed.
    missingId: {
      id = R.id.ivTick1;
      ImageView ivTick1 = rootView.findViewById(id);
      if (ivTick1 == null) {
        break missingId;
      }

      id = R.id.ivTick2;
      ImageView ivTick2 = rootView.findViewById(id);
      if (ivTick2 == null) {
        break missingId;
      }

      id = R.id.ivTick3;
      ImageView ivTick3 = rootView.findViewById(id);
      if (ivTick3 == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = rootView.findViewById(id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = rootView.findViewById(id);
      if (ll3 == null) {
        break missingId;
      }

      // Example: if ivTick1 through ll3 are all found but loading1 is absent, id is R.id.loading1
      // when the break fires, and the message names that resource.
      id = R.id.loading1;
      CircularProgressIndicator loading1 = rootView.findViewById(id);
      if (loading1 == null) {
        break missingId;
      }

      id = R.id.loading2;
      CircularProgressIndicator loading2 = rootView.findViewById(id);
      if (loading2 == null) {
        break missingId;
      }

      id = R.id.loading3;
      CircularProgressIndicator loading3 = rootView.findViewById(id);
      if (loading3 == null) {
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

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      return new DialogChatLoadingBinding((RelativeLayout) rootView, ivTick1, ivTick2, ivTick3, ll1,
          ll2, ll3, loading1, loading2, loading3, tv1, tv2, tv3);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
