/*
 * Binds the main-input item, a LinearLayout holding an edit field, a spacer view, a tag view from
 * the app's own package and a title. Instances come only from bind, reached directly or through
 * inflate. It looks up the four ids in declaration order and throws on the first one it cannot
 * find, so a returned binding never holds a null view.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.TagView;

public final class ItemAiWriteMainInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMainInput;

  /**
   * Typed only as View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TagView tagView;

  @NonNull
  public final TextView tvTitle;

  private ItemAiWriteMainInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMainInput, @NonNull View space, @NonNull TagView tagView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etMainInput = etMainInput;
    this.space = space;
    this.tagView = tagView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiWriteMainInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiWriteMainInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ai_write_main_input, parent, false);
    // Adding happens only here; the inflate call above always passes false, so the view is never
    // added twice.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiWriteMainInputBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.etMainInput;
      EditText etMainInput = rootView.findViewById(id);
      if (etMainInput == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tagView;
      // This lookup assigns straight to the app's TagView type; a view of another class under this
      // id throws ClassCastException rather than taking the missing-id path.
      TagView tagView = rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast of the root to LinearLayout is
      // checked here and throws ClassCastException if the root is another type.
      return new ItemAiWriteMainInputBinding((LinearLayout) rootView, etMainInput, space, tagView,
          tvTitle);
    }
    // id still holds the lookup that failed, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
