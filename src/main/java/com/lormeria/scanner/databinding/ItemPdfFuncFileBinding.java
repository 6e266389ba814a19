/*
 * Binds the item_pdf_func_file layout, a LinearLayout root with two TextViews, tvName and tvInfo.
 * Inflating goes through bind, which checks both children in order and throws a
 * NullPointerException naming the first missing one, so a finished binding never holds a null
 * view.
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

public final class ItemPdfFuncFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvInfo;

  /**
   * Only bind calls this, after both lookups have succeeded.
   */
  private ItemPdfFuncFileBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfFuncFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfFuncFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only shapes layout parameters; the manual addView
    // runs only for attachToParent true and throws if parent is null.
    View root = inflater.inflate(R.layout.item_pdf_func_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfFuncFileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvName is checked first; if both views are absent the message names tvName, and tvInfo is
      // never looked up.
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast ties this binding to a LinearLayout root; another root type fails here with a
      // ClassCastException.
      return new ItemPdfFuncFileBinding((LinearLayout) rootView, tvName, tvInfo);
    }
    // Builds the error from the id's resource name, for example package:id/tvInfo when only tvInfo
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
