/*
 * Binds the activity_idcard_verify layout, whose root is a RelativeLayout, to typed fields: two
 * EditTexts, three ImageViews, an inner RelativeLayout and two TextViews. Callers either inflate
 * through one of the overloads or wrap an already inflated root with bind. Both paths reach the
 * private constructor only after all eight child lookups succeed. The binding only caches these
 * references and holds no other state.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityIdcardVerifyBinding implements ViewBinding {
  /**
   * getRoot returns this field typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView idClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView nameClose;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Takes the root plus eight children, in the same order bind looks them up.
   */
  private ActivityIdcardVerifyBinding(@NonNull RelativeLayout rootView, @NonNull EditText etId,
      @NonNull EditText etName, @NonNull ImageView idClose, @NonNull ImageView ivClose,
      @NonNull ImageView nameClose, @NonNull RelativeLayout rlContent, @NonNull TextView tv1,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.etId = etId;
    this.etName = etName;
    this.idClose = idClose;
    this.ivClose = ivClose;
    this.nameClose = nameClose;
    this.rlContent = rlContent;
    this.tv1 = tv1;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdcardVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root unattached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdcardVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind needs instead of the
    // parent. Attaching happens next and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_idcard_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdcardVerifyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view reports its own ID.
    int id;
    // On a missing child the break leaves this block with id holding that child's resource ID.
    // Later lookups are never attempted, so only the first absent view is reported.
    missingId: {
      id = R.id.etId;
      EditText etId = rootView.findViewById(id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.idClose;
      ImageView idClose = rootView.findViewById(id);
      if (idClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nameClose;
      ImageView nameClose = rootView.findViewById(id);
      if (nameClose == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ActivityIdcardVerifyBinding((RelativeLayout) rootView, etId, etName, idClose,
          ivClose, nameClose, rlContent, tv1, tvConfirm);
    }
    // Example: a root holding etId and etName but lacking idClose exits the block on the third
    // lookup, so the message names idClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
