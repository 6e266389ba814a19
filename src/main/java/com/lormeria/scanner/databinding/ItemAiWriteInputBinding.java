/*
 * Gives typed access to the three views of an input item: an editable field, a RelativeLayout and
 * a title. Each inflate variant builds the layout and delegates to bind. bind checks etCustom,
 * rlCustom and tvTitle in that order and fails on the first id it cannot find, so any binding it
 * returns has all three fields set.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ItemAiWriteInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustom;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final TextView tvTitle;

  private ItemAiWriteInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustom,
      @NonNull RelativeLayout rlCustom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCustom = etCustom;
    this.rlCustom = rlCustom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned unattached and without layout params built
   * for a parent.
   */
  @NonNull
  public static ItemAiWriteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiWriteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below; with attachToParent true and a null parent, the
    // addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ai_write_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiWriteInputBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported when more than one is missing; etCustom is
    // checked first.
    missingId: {
      id = R.id.etCustom;
      EditText etCustom = rootView.findViewById(id);
      if (etCustom == null) {
        break missingId;
      }

      id = R.id.rlCustom;
      RelativeLayout rlCustom = rootView.findViewById(id);
      if (rlCustom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException otherwise, and only
      // after all three lookups have passed.
      return new ItemAiWriteInputBinding((LinearLayout) rootView, etCustom, rlCustom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
