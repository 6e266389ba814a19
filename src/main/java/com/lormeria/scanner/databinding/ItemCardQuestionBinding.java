/*
 * Holds the item_card_question view tree: a LinearLayout root with two ImageViews, a
 * RelativeLayout and a TextView. bind finds all four by ID in order and throws naming the first
 * missing one; otherwise it returns a holder whose public final fields give direct access to them.
 * Both inflate overloads build the tree and end in bind.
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

public final class ItemCardQuestionBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivEditPhoto;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final TextView tvQuestion;

  private ItemCardQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivEditPhoto, @NonNull ImageView ivQuestion,
      @NonNull RelativeLayout rlQuestion, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.ivEditPhoto = ivEditPhoto;
    this.ivQuestion = ivQuestion;
    this.rlQuestion = rlQuestion;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the item root that bind expects.
    View root = inflater.inflate(R.layout.item_card_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardQuestionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported in the exception.
    int id;
    // id is set before each search, so after a break it names the failed child. If ivQuestion is
    // missing, the block exits there and rlQuestion and tvQuestion are never searched.
    missingId: {
      id = R.id.ivEditPhoto;
      ImageView ivEditPhoto = rootView.findViewById(id);
      if (ivEditPhoto == null) {
        break missingId;
      }

      id = R.id.ivQuestion;
      ImageView ivQuestion = rootView.findViewById(id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.rlQuestion;
      RelativeLayout rlQuestion = rootView.findViewById(id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      return new ItemCardQuestionBinding((LinearLayout) rootView, ivEditPhoto, ivQuestion,
          rlQuestion, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
