/*
 * Binds an option item, a LinearLayout holding an edit field, a RelativeLayout, an option text and
 * a title. The ids etCustom, rlCustom and tvTitle are the same as in the input-item binding, but
 * each binding searches only the tree it is given, so the two layouts' views never mix. Each
 * inflate variant builds the layout and hands it to bind. bind resolves the four ids in order and
 * throws on the first one it cannot find.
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

public final class ItemAiWriteOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCustom;

  @NonNull
  public final RelativeLayout rlCustom;

  @NonNull
  public final TextView tvOption;

  @NonNull
  public final TextView tvTitle;

  private ItemAiWriteOptionBinding(@NonNull LinearLayout rootView, @NonNull EditText etCustom,
      @NonNull RelativeLayout rlCustom, @NonNull TextView tvOption, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCustom = etCustom;
    this.rlCustom = rlCustom;
    this.tvOption = tvOption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiWriteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiWriteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachment off so layout params can be built for it, while adding
    // waits for the check below.
    View root = inflater.inflate(R.layout.item_ai_write_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiWriteOptionBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Any lookup returning null breaks to the throw below, and the remaining lookups are skipped.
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

      id = R.id.tvOption;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all four views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemAiWriteOptionBinding((LinearLayout) rootView, etCustom, rlCustom, tvOption,
          tvTitle);
    }
    // Converts the failed id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
