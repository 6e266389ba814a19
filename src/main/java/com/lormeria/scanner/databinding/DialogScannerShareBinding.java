/*
 * Holds typed references to the root and the four RelativeLayout children of the
 * dialog_scanner_share layout: rlAlbum, rlMore, rlQQ and rlWx. inflate builds the view tree and
 * passes it to bind. bind looks up each child by id and constructs the binding only once all four
 * are found; otherwise it throws, naming the first missing id in lookup order.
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

public final class DialogScannerShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The child fields are final and set once in the private constructor, so a binding never changes
   * which views it points to.
   */
  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlQQ;

  @NonNull
  public final RelativeLayout rlWx;

  private DialogScannerShareBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlAlbum,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlQQ, @NonNull RelativeLayout rlWx) {
    this.rootView = rootView;
    this.rlAlbum = rlAlbum;
    this.rlMore = rlMore;
    this.rlQQ = rlQQ;
    this.rlWx = rlWx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScannerShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, a given parent only supplies layout params to the inflated root.
   * With true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static DialogScannerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_scanner_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScannerShareBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Checks run in field order, so when several children are absent only the first one checked is
    // reported: rlAlbum before rlMore, and so on.
    missingId: {
      id = R.id.rlAlbum;
      RelativeLayout rlAlbum = rootView.findViewById(id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.rlMore;
      RelativeLayout rlMore = rootView.findViewById(id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rlQQ;
      RelativeLayout rlQQ = rootView.findViewById(id);
      if (rlQQ == null) {
        break missingId;
      }

      id = R.id.rlWx;
      RelativeLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new DialogScannerShareBinding((RelativeLayout) rootView, rlAlbum, rlMore, rlQQ, rlWx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
