/*
 * Binds the dialog_result_feed_back layout: a RelativeLayout root holding a nested RelativeLayout
 * and two TextViews. inflate creates the tree, and bind finds the three children by id in field
 * order and passes them, with the cast root, to the private constructor. The first absent child
 * stops the lookup and produces a NullPointerException carrying its resource name.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogResultFeedBackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedback;

  private DialogResultFeedBackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogResultFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogResultFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the result is the layout root, not the parent; the parent, if
    // given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_result_feed_back, parent, false);
    if (attachToParent) {
      // Calling addView needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogResultFeedBackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    missingId: {
      id = R.id.rlContent;
      // findViewById searches the whole subtree, so the TextViews are found from rootView even if
      // they sit inside rlContent.
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; another type throws ClassCastException.
      return new DialogResultFeedBackBinding((RelativeLayout) rootView, rlContent, tvCancel,
          tvFeedback);
    }
    // Example: if tvFeedback is missing, rlContent and tvCancel are found, id is R.id.tvFeedback,
    // and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
