/*
 * Connects the activity_feedback_profile layout to typed references for its four required child
 * views. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * child by id and returns an instance holding them all, or throws with the name of the first id it
 * could not find. Callers may also call bind directly on a tree they inflated themselves, but its
 * root must be a RelativeLayout because bind casts it.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityFeedbackProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAi;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityFeedbackProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAi,
      @NonNull ImageView ivBack, @NonNull ImageView ivUser, @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.ivAi = ivAi;
    this.ivBack = ivBack;
    this.ivUser = ivUser;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks for attachment. The
    // parent then only supplies layout params for the root's layout_ attributes. Attachment
    // happens next through addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ivAi;
      ImageView ivAi = rootView.findViewById(id);
      if (ivAi == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast to RelativeLayout fails with
      // ClassCastException if the bound tree has a different root type.
      return new ActivityFeedbackProfileBinding((RelativeLayout) rootView, ivAi, ivBack, ivUser,
          rlTop);
    }
    // This line is reached only through a break, so id is the missing view's id. getResourceName
    // gives it in package:type/entry form. For example, a layout without ivBack yields a message
    // ending in id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
