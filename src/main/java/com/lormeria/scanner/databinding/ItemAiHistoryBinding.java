/*
 * Bundles the item_ai_history layout, a LinearLayout root holding two TextViews, into one object
 * with typed references to those views. Both inflate methods end in bind, and bind can also be
 * handed a view inflated elsewhere. bind resolves the children by id and throws a
 * NullPointerException naming the first one it cannot find, so a returned object always holds both
 * views.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ItemAiHistoryBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so that getRoot can return the narrower type instead of
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so bind is the only way in; every field is assigned once here and never changes.
   */
  private ItemAiHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so parent only supplies layout parameters; attaching
    // is done by hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_ai_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was
      // absent.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemAiHistoryBinding((LinearLayout) rootView, tvTitle, tvContent);
    }
    // If tvTitle is found but tvContent is not, id still holds R.id.tvContent here, and the
    // message ends with its full resource name, in the form package:id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
