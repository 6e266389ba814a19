/*
 * Gives typed access to the views of the activity_age_result layout. Both inflate overloads build
 * the tree and pass its root to bind, which can also be called on a tree inflated elsewhere. bind
 * looks up ten views by id in a fixed order and creates the binding only when all ten exist, and
 * the root must be a RelativeLayout. Because the private constructor is used only by bind, every
 * instance carries non-null references captured at bind time.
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

public final class ActivityAgeResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlurClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImgH;

  @NonNull
  public final ImageView ivImgV;

  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final RelativeLayout rlBlur;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  /**
   * Reached only from bind once all ten lookups have succeeded, so no public field is ever null.
   */
  private ActivityAgeResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBlurClose, @NonNull ImageView ivClose, @NonNull ImageView ivImgH,
      @NonNull ImageView ivImgV, @NonNull ImageView ivUnlock, @NonNull RelativeLayout rlBlur,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlTop, @NonNull TextView tvSave,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivBlurClose = ivBlurClose;
    this.ivClose = ivClose;
    this.ivImgH = ivImgH;
    this.ivImgV = ivImgV;
    this.ivUnlock = ivUnlock;
    this.rlBlur = rlBlur;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only shapes the root's layout params, and attaching is left to
    // addView below. Passing true with a null parent therefore fails at that addView call.
    View root = inflater.inflate(R.layout.activity_age_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgeResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in declaration order. If ivBlurClose exists but ivClose does not, the
      // block is left with id set to R.id.ivClose, and ivImgH onward are not looked up.
      id = R.id.ivBlurClose;
      ImageView ivBlurClose = rootView.findViewById(id);
      if (ivBlurClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImgH;
      ImageView ivImgH = rootView.findViewById(id);
      if (ivImgH == null) {
        break missingId;
      }

      id = R.id.ivImgV;
      ImageView ivImgV = rootView.findViewById(id);
      if (ivImgV == null) {
        break missingId;
      }

      id = R.id.ivUnlock;
      ImageView ivUnlock = rootView.findViewById(id);
      if (ivUnlock == null) {
        break missingId;
      }

      id = R.id.rlBlur;
      RelativeLayout rlBlur = rootView.findViewById(id);
      if (rlBlur == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even
      // though every child lookup passed.
      return new ActivityAgeResultBinding((RelativeLayout) rootView, ivBlurClose, ivClose, ivImgH,
          ivImgV, ivUnlock, rlBlur, rlBottom, rlTop, tvSave, tvShare);
    }
    // Reached only through a break, so id is the first failed lookup. Its package:type/entry name
    // makes the message end in id/ivClose for the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
