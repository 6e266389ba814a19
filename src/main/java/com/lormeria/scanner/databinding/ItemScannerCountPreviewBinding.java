/*
 * Binds the item_scanner_count_preview layout: a LinearLayout root holding an ImageView, ivImg,
 * and a TextView, tvItemName. Either inflate method builds the tree and passes it to bind, which
 * resolves ivImg and then tvItemName and throws a NullPointerException naming whichever is absent
 * first.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ItemScannerCountPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvItemName;

  /**
   * Private, so instances come only from bind after both children are found.
   */
  private ItemScannerCountPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannerCountPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannerCountPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false, then adding the view by hand, lets parent set layout parameters
    // without the inflater attaching; addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scanner_count_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannerCountPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves id naming the missing view;
      // findViewById searches the root and all of its descendants.
      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException at this cast.
      return new ItemScannerCountPreviewBinding((LinearLayout) rootView, ivImg, tvItemName);
    }
    // If ivImg is present but tvItemName is not, id is R.id.tvItemName and the message shows its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
