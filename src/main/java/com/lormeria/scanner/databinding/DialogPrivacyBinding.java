/*
 * Binds the dialog_privacy layout, which holds a scroll view, two clickable-sized RelativeLayouts,
 * a tick image with its LinearLayout, and four text views. inflate inflates the layout and passes
 * the root to bind. bind looks up the nine ids under the root in a fixed order and keeps the
 * views, with the root, in final fields. If any of the nine is missing, bind stops at the first
 * absent one and throws a NullPointerException naming it, so callers either get every view or
 * none.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class DialogPrivacyBinding implements ViewBinding {
  /**
   * The top view of dialog_privacy. The cast in bind requires it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final LinearLayout llTick;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final RelativeLayout rlDisagree;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserPrivacy;

  @NonNull
  public final TextView tvUserProtocol;

  private DialogPrivacyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTick,
      @NonNull LinearLayout llTick, @NonNull RelativeLayout rlAgree,
      @NonNull RelativeLayout rlDisagree, @NonNull ScrollView scroll,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull TextView tvUserPrivacy,
      @NonNull TextView tvUserProtocol) {
    this.rootView = rootView;
    this.ivTick = ivTick;
    this.llTick = llTick;
    this.rlAgree = rlAgree;
    this.rlDisagree = rlDisagree;
    this.scroll = scroll;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUserPrivacy = tvUserPrivacy;
    this.tvUserProtocol = tvUserProtocol;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here so the inflater returns the layout root rather than parent,
    // which is what bind expects. The root is attached below only on request, and then parent must
    // not be null.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // Each null lookup breaks straight to the throw, leaving id at the id that failed. For
    // example, if rlAgree is found but rlDisagree is not, the message names rlDisagree, and scroll
    // and the four text views are not looked up.
    missingId: {
      id = R.id.ivTick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = R.id.llTick;
      LinearLayout llTick = rootView.findViewById(id);
      if (llTick == null) {
        break missingId;
      }

      id = R.id.rlAgree;
      RelativeLayout rlAgree = rootView.findViewById(id);
      if (rlAgree == null) {
        break missingId;
      }

      id = R.id.rlDisagree;
      RelativeLayout rlDisagree = rootView.findViewById(id);
      if (rlDisagree == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserPrivacy;
      TextView tvUserPrivacy = rootView.findViewById(id);
      if (tvUserPrivacy == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = rootView.findViewById(id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      // All nine lookups succeeded; a root that is not a RelativeLayout fails here with
      // ClassCastException.
      return new DialogPrivacyBinding((RelativeLayout) rootView, ivTick, llTick, rlAgree, rlDisagree,
          scroll, tvContent, tvTitle, tvUserPrivacy, tvUserProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
