/*
 * Binds an album item, a RelativeLayout root holding a default image, a square image view from the
 * app's own package, a sample image, a selection RelativeLayout and a number label. Both inflate
 * variants delegate to bind. bind checks the five ids in declaration order and throws on the first
 * one it cannot find. Only a complete set reaches the private constructor, so every public field
 * is non-null.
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
import com.lormeria.scanner.ui.view.SquareImageView;

public final class ItemAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final SquareImageView ivImg;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TextView tvNum;

  /**
   * Called only from bind after each lookup has returned a non-null view.
   */
  private ItemAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDefault,
      @NonNull SquareImageView ivImg, @NonNull ImageView ivSample,
      @NonNull RelativeLayout rlSelect, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.ivImg = ivImg;
    this.ivSample = ivSample;
    this.rlSelect = rlSelect;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, and the view is added below only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivDefault;
      ImageView ivDefault = rootView.findViewById(id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ivImg;
      // The result is assigned straight to SquareImageView; a plain ImageView under this id throws
      // ClassCastException instead of taking the missing-id path.
      SquareImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivSample;
      ImageView ivSample = rootView.findViewById(id);
      if (ivSample == null) {
        break missingId;
      }

      id = R.id.rlSelect;
      RelativeLayout rlSelect = rootView.findViewById(id);
      if (rlSelect == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast of the root to RelativeLayout is
      // checked here.
      return new ItemAlbumBinding((RelativeLayout) rootView, ivDefault, ivImg, ivSample, rlSelect,
          tvNum);
    }
    // id still holds the lookup that failed; for example, if only tvNum were missing, the first
    // four lookups pass and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
