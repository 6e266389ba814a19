/*
 * Gives typed access to the view_h_progress layout: a LinearLayout root, the point ImageView, a
 * plain progress View and the rlTouch RelativeLayout. Both inflate overloads end in bind, which
 * resolves those children once and throws, naming the missing id, if any lookup returns null.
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

public final class ViewHProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root itself rather than by searching for
   * a child.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView point;

  @NonNull
  public final View progress;

  @NonNull
  public final RelativeLayout rlTouch;

  private ViewHProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ImageView point, @NonNull View progress, @NonNull RelativeLayout rlTouch) {
    this.rootView = rootView;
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
  public static ViewHProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_h_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child could be reported.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.point;
      ImageView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.progress;
      // Typed as View, so any view class carrying this id satisfies the lookup.
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlTouch;
      RelativeLayout rlTouch = rootView.findViewById(id);
      if (rlTouch == null) {
        break missingId;
      }

      return new ViewHProgressBinding((LinearLayout) rootView, llRoot, point, progress, rlTouch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
