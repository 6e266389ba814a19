/*
 * Binds the activity_translate layout to typed fields: a RelativeLayout root and sixteen child
 * views, made up of ImageViews, RelativeLayouts, ScrollViews and TextViews. inflate loads the
 * layout and hands its root to bind, while bind alone serves a view inflated elsewhere. bind looks
 * up the sixteen ids in the order the fields are declared and returns a binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first absent id. The fields are
 * public and final, so callers read the views directly, and getRoot returns the root with its
 * RelativeLayout type.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityTranslateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAfterCopy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOriginCopy;

  @NonNull
  public final ImageView ivTopShare;

  @NonNull
  public final RelativeLayout rlAfterLanguage;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFunc;

  @NonNull
  public final RelativeLayout rlOriginLanguage;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The ScrollView fields are checked by type as well as id, so a view with this id that is not a
   * ScrollView fails in bind with ClassCastException, not with the absent-view message.
   */
  @NonNull
  public final ScrollView slAfter;

  @NonNull
  public final ScrollView slOrigin;

  @NonNull
  public final TextView tvAfter;

  @NonNull
  public final TextView tvAfterLanguage;

  @NonNull
  public final TextView tvFuncName;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvOriginLanguage;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityTranslateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAfterCopy,
      @NonNull ImageView ivClose, @NonNull ImageView ivOriginCopy, @NonNull ImageView ivTopShare,
      @NonNull RelativeLayout rlAfterLanguage, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlFunc, @NonNull RelativeLayout rlOriginLanguage,
      @NonNull RelativeLayout rlTop, @NonNull ScrollView slAfter, @NonNull ScrollView slOrigin,
      @NonNull TextView tvAfter, @NonNull TextView tvAfterLanguage, @NonNull TextView tvFuncName,
      @NonNull TextView tvOrigin, @NonNull TextView tvOriginLanguage) {
    this.rootView = rootView;
    this.ivAfterCopy = ivAfterCopy;
    this.ivClose = ivClose;
    this.ivOriginCopy = ivOriginCopy;
    this.ivTopShare = ivTopShare;
    this.rlAfterLanguage = rlAfterLanguage;
    this.rlBottom = rlBottom;
    this.rlFunc = rlFunc;
    this.rlOriginLanguage = rlOriginLanguage;
    this.rlTop = rlTop;
    this.slAfter = slAfter;
    this.slOrigin = slOrigin;
    this.tvAfter = tvAfter;
    this.tvAfterLanguage = tvAfterLanguage;
    this.tvFuncName = tvFuncName;
    this.tvOrigin = tvOrigin;
    this.tvOriginLanguage = tvOriginLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true and then
    // needs parent to be non-null. Otherwise the caller adds the root itself.
    View root = inflater.inflate(R.layout.activity_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranslateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every null lookup breaks out of this block and skips the return, so control reaches the
    // throw with id holding the absent view.
    missingId: {
      // When several views are absent, the lookup order, not the layout order, decides which id is
      // reported.
      id = R.id.ivAfterCopy;
      ImageView ivAfterCopy = rootView.findViewById(id);
      if (ivAfterCopy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOriginCopy;
      ImageView ivOriginCopy = rootView.findViewById(id);
      if (ivOriginCopy == null) {
        break missingId;
      }

      id = R.id.ivTopShare;
      ImageView ivTopShare = rootView.findViewById(id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.rlAfterLanguage;
      RelativeLayout rlAfterLanguage = rootView.findViewById(id);
      if (rlAfterLanguage == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlFunc;
      RelativeLayout rlFunc = rootView.findViewById(id);
      if (rlFunc == null) {
        break missingId;
      }

      id = R.id.rlOriginLanguage;
      RelativeLayout rlOriginLanguage = rootView.findViewById(id);
      if (rlOriginLanguage == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.slAfter;
      ScrollView slAfter = rootView.findViewById(id);
      if (slAfter == null) {
        break missingId;
      }

      id = R.id.slOrigin;
      ScrollView slOrigin = rootView.findViewById(id);
      if (slOrigin == null) {
        break missingId;
      }

      id = R.id.tvAfter;
      TextView tvAfter = rootView.findViewById(id);
      if (tvAfter == null) {
        break missingId;
      }

      id = R.id.tvAfterLanguage;
      TextView tvAfterLanguage = rootView.findViewById(id);
      if (tvAfterLanguage == null) {
        break missingId;
      }

      id = R.id.tvFuncName;
      TextView tvFuncName = rootView.findViewById(id);
      if (tvFuncName == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvOriginLanguage;
      TextView tvOriginLanguage = rootView.findViewById(id);
      if (tvOriginLanguage == null) {
        break missingId;
      }

      // Reached once all sixteen lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityTranslateBinding((RelativeLayout) rootView, ivAfterCopy, ivClose,
          ivOriginCopy, ivTopShare, rlAfterLanguage, rlBottom, rlFunc, rlOriginLanguage, rlTop,
          slAfter, slOrigin, tvAfter, tvAfterLanguage, tvFuncName, tvOrigin, tvOriginLanguage);
    }
    // Example: with tvAfter and tvOrigin both absent, tvAfter is checked first, so id is
    // R.id.tvAfter and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
