/*
 * Binds the dialog_map_mode layout, which holds a close image and two text views. inflate inflates
 * the layout and delegates to bind. bind resolves the three ids under the root in order and wraps
 * them, with the root, in a binding whose fields are final. A missing id ends the lookups at once
 * with a NullPointerException carrying that id's resource name.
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

public final class DialogMapModeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and cast from the view given to bind, so it is the same object the caller
   * inflated or passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSatellite;

  @NonNull
  public final TextView tvStandard;

  private DialogMapModeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvSatellite, @NonNull TextView tvStandard) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSatellite = tvSatellite;
    this.tvStandard = tvStandard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMapModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMapModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; with attachment off it returns the layout
    // root, which bind needs. Adding to parent is done separately, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_map_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMapModeBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // Each null lookup jumps past the return to the throw below. For example, a layout lacking
    // tvSatellite leaves id at R.id.tvSatellite, and tvStandard is never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvSatellite;
      TextView tvSatellite = rootView.findViewById(id);
      if (tvSatellite == null) {
        break missingId;
      }

      id = R.id.tvStandard;
      TextView tvStandard = rootView.findViewById(id);
      if (tvStandard == null) {
        break missingId;
      }

      return new DialogMapModeBinding((RelativeLayout) rootView, ivClose, tvSatellite, tvStandard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
