/*
 * Gives typed access to the view_v_progress layout: a LinearLayout root, the ivBottom and ivTop
 * images, plain point and progress views, and the rlTouch RelativeLayout. Both inflate overloads
 * end in bind, which resolves each child once in a fixed order and throws naming the first missing
 * id.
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

public final class ViewVProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivTop;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final View point;

  @NonNull
  public final View progress;

  @NonNull
  public final RelativeLayout rlTouch;

  private ViewVProgressBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBottom,
      @NonNull ImageView ivTop, @NonNull LinearLayout llRoot, @NonNull View point,
      @NonNull View progress, @NonNull RelativeLayout rlTouch) {
    this.rootView = rootView;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.llRoot = llRoot;
    this.point = point;
    this.progress = progress;
    this.rlTouch = rlTouch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value the layout root; attachToParent true then adds
    // it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_v_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBottom;
      ImageView ivBottom = rootView.findViewById(id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      // The cast sits after the ivBottom and ivTop lookups, so a missing ivBottom or ivTop is
      // reported before a root of the wrong type fails here with ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.point;
      // Here point is typed as View, unlike the ImageView point in ViewHProgressBinding, so any
      // view class with this id is accepted.
      View point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlTouch;
      RelativeLayout rlTouch = rootView.findViewById(id);
      if (rlTouch == null) {
        break missingId;
      }

      return new ViewVProgressBinding((LinearLayout) rootView, ivBottom, ivTop, llRoot, point,
          progress, rlTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
