/*
 * Gives typed access to the views of the dialog_main_red layout. Both inflate overloads inflate
 * that layout and pass its root to bind. bind looks up eight required child views by id and stores
 * them, with the root, in final fields. The constructor is private, so a binding is built only
 * through these static methods, and its fields never change afterwards. If any of the eight ids is
 * absent under the root, bind throws a NullPointerException naming that id rather than returning a
 * partly filled binding.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogMainRedBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts whatever view it receives to RelativeLayout, so
   * the layout's root must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTimeContain;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMs;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvTip;

  private DialogMainRedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llTime, @NonNull LinearLayout llTimeContain,
      @NonNull RelativeLayout rl1, @NonNull TextView tvMinute, @NonNull TextView tvMs,
      @NonNull TextView tvSecond, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llTime = llTime;
    this.llTimeContain = llTimeContain;
    this.rl1 = rl1;
    this.tvMinute = tvMinute;
    this.tvMs = tvMs;
    this.tvSecond = tvSecond;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container.
   */
  @NonNull
  public static DialogMainRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params for the root. Attachment is always
    // false here, so the call returns the layout root itself rather than parent, and the root is
    // attached by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_main_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainRedBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out of the block.
    // For example, if ivClose and llTime are found but llTimeContain is not, id still holds
    // R.id.llTimeContain and that name goes into the message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.llTimeContain;
      LinearLayout llTimeContain = rootView.findViewById(id);
      if (llTimeContain == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvMs;
      TextView tvMs = rootView.findViewById(id);
      if (tvMs == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new DialogMainRedBinding((RelativeLayout) rootView, ivClose, llTime, llTimeContain,
          rl1, tvMinute, tvMs, tvSecond, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
