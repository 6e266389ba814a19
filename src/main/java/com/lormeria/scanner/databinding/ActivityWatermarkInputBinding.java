/*
 * Binds the activity_watermark_input layout to three TextViews and one EditText as typed fields.
 * inflate creates the tree and hands its root to bind, which requires all four IDs and throws an
 * exception naming the first one it cannot find.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityWatermarkInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvComplete;

  /**
   * The lookup in bind assigns directly to EditText, so the view under this ID must be an EditText
   * or a subclass, otherwise ClassCastException is thrown there.
   */
  @NonNull
  public final EditText etInput;

  /**
   * Only bind calls this, after each of the four lookups returned a view.
   */
  private ActivityWatermarkInputBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView tvComplete, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
    this.tvComplete = tvComplete;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; attaching is done separately, and a true
    // attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_watermark_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run tvCancel, tvTitle, tvComplete, etInput; the first missing one stops the search.
   */
  @NonNull
  public static ActivityWatermarkInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvComplete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      // Also requires the root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityWatermarkInputBinding((RelativeLayout) rootView, tvCancel, tvTitle, tvComplete, etInput);
    }
    // Example: if only etInput is absent, the first three lookups pass, id stays at R.id.etInput,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
