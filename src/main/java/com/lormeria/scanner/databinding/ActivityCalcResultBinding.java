/*
 * Turns the activity_calc_result layout into one object that holds typed references to its views.
 * inflate builds the view tree and can add it to a parent, then hands it to bind. bind looks up
 * seven child views by id and stores them, with the root, in final fields. Callers usually inflate
 * once, give getRoot() to the screen, and use the fields afterwards. A layout that lacks any of
 * these ids fails inside bind with an exception, not later when a field is used.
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

public final class ActivityCalcResultBinding implements ViewBinding {
  /**
   * The tree's top view. bind casts it to RelativeLayout, so the layout's top element must be a
   * RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlCopy;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlSave;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view exists.
   */
  private ActivityCalcResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvResult, @NonNull TextView tvOrigin, @NonNull ImageView ivImg, @NonNull RelativeLayout rlCopy, @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlSave) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvResult = tvResult;
    this.tvOrigin = tvOrigin;
    this.ivImg = ivImg;
    this.rlCopy = rlCopy;
    this.rlShare = rlShare;
    this.rlSave = rlSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalcResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalcResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while false holds off
    // attaching so the next line can add the view itself. A true attachToParent needs a non-null
    // parent, or the addView call throws.
    View root = inflater.inflate(R.layout.activity_calc_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalcResultBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so when a lookup returns null and the code breaks
    // out, id names the view that is missing.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = rootView.findViewById(id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.rlCopy;
      RelativeLayout rlCopy = rootView.findViewById(id);
      if (rlCopy == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rlSave;
      RelativeLayout rlSave = rootView.findViewById(id);
      if (rlSave == null) {
        break missingId;
      }

      return new ActivityCalcResultBinding((RelativeLayout) rootView, ivClose, tvResult, tvOrigin, ivImg, rlCopy, rlShare, rlSave);
    }
    // Only the first missing view is reported. For example, if tvOrigin is absent, the message
    // names id/tvOrigin, and ivImg and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
