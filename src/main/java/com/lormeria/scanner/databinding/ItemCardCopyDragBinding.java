/*
 * Holds the item_card_copy_drag view tree: a RelativeLayout root with one required RelativeLayout
 * child, rlImgContain. bind finds the child by ID and throws with its resource name if it is
 * absent. The inflate overloads build the tree and end in bind.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ItemCardCopyDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlImgContain;

  private ItemCardCopyDragBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlImgContain) {
    this.rootView = rootView;
    this.rlImgContain = rlImgContain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardCopyDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardCopyDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // the returned view stays the item root.
    View root = inflater.inflate(R.layout.item_card_copy_drag, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardCopyDragBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported in the exception.
    int id;
    missingId: {
      id = R.id.rlImgContain;
      RelativeLayout rlImgContain = rootView.findViewById(id);
      if (rlImgContain == null) {
        break missingId;
      }

      // Root and child are both RelativeLayout here: the root is cast explicitly, and the typed
      // lookup casts the child.
      return new ItemCardCopyDragBinding((RelativeLayout) rootView, rlImgContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
