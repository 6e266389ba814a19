/*
 * Binds the dialog_camera_setting layout, giving callers its RelativeLayout root, three ImageViews
 * (ivGridLine, ivRotate, ivSample) and the tvClose TextView. The inflate overloads create the view
 * tree, optionally add it to a parent, and delegate to bind. bind performs the four id lookups and
 * either returns a fully populated holder or throws.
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

public final class DialogCameraSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGridLine;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final TextView tvClose;

  private DialogCameraSettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGridLine,
      @NonNull ImageView ivRotate, @NonNull ImageView ivSample, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivGridLine = ivGridLine;
    this.ivRotate = ivRotate;
    this.ivSample = ivSample;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attaching is left to the addView call, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_camera_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraSettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Leaving this labeled block early skips the return, so control falls through to the exception
    // below, while finishing all four lookups returns from inside the block.
    missingId: {
      id = R.id.ivGridLine;
      ImageView ivGridLine = rootView.findViewById(id);
      if (ivGridLine == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = rootView.findViewById(id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ivSample;
      ImageView ivSample = rootView.findViewById(id);
      if (ivSample == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The root passed in must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogCameraSettingBinding((RelativeLayout) rootView, ivGridLine, ivRotate,
          ivSample, tvClose);
    }
    // For a missing ivSample, the message is "Missing required view with ID: " followed by
    // ivSample's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
