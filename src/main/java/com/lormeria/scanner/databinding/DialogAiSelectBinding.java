/*
 * Binds the dialog_ai_select layout to four typed views under a RelativeLayout root: ivClose,
 * tvConfirm, tvTitle and a WheelView named wheel. The inflate overloads create the tree and pass
 * it to bind, which resolves the four ids in that order and constructs the binding only when all
 * are found.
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
import com.contrarywind.view.WheelView;

public final class DialogAiSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * A WheelView from an external library; bind casts the found view to this class, so the layout
   * must declare it at R.id.wheel.
   */
  @NonNull
  public final WheelView wheel;

  private DialogAiSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle, @NonNull WheelView wheel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheel = wheel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, is what bind receives and
    // casts to RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_ai_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws for the first missing id rather than returning null, so a returned binding never needs
   * null checks.
   */
  @NonNull
  public static DialogAiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Example: with tvTitle missing, ivClose and tvConfirm are found, the third lookup breaks out
    // with id set to R.id.tvTitle, and wheel is never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheel;
      WheelView wheel = (WheelView) rootView.findViewById(id);
      if (wheel == null) {
        break missingId;
      }

      return new DialogAiSelectBinding((RelativeLayout) rootView, ivClose, tvConfirm, tvTitle,
          wheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
