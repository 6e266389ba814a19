/*
 * Holds the item_card_answer view tree: a RelativeLayout root plus twenty child views of image,
 * linear-layout, relative-layout, text, Lottie animation and FlexibleRichTextView types. The
 * inflate overloads create the tree and pass it to bind. bind finds every child by ID in a fixed
 * order, then either returns a holder with all of them or throws naming the first ID not found.
 * Callers keep the holder and read children from its public final fields.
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
import com.airbnb.lottie.LottieAnimationView;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;

public final class ItemCardAnswerBinding implements ViewBinding {
  /**
   * Private so that callers reach the root only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAnswerLoading;

  @NonNull
  public final ImageView ivComplaint;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llAnswerLoadingContain;

  @NonNull
  public final LinearLayout llBlurVipContain;

  @NonNull
  public final LinearLayout llBottomFunc;

  @NonNull
  public final LinearLayout llContentOut;

  @NonNull
  public final LinearLayout llVerify;

  @NonNull
  public final LottieAnimationView lottLoading;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlBlur;

  @NonNull
  public final RelativeLayout rlSubscribe;

  @NonNull
  public final TextView tvAnswerFail;

  @NonNull
  public final TextView tvAnswerLoading;

  @NonNull
  public final TextView tvAskAgain;

  @NonNull
  public final FlexibleRichTextView tvShowAnswer;

  @NonNull
  public final FlexibleRichTextView tvShowContent;

  @NonNull
  public final TextView tvShowFail;

  @NonNull
  public final TextView tvVerify;

  /**
   * Only bind calls this, after every lookup succeeded, so every field is non-null. Argument order
   * must match the call in bind exactly, because many neighbouring parameters share a type and a
   * swap would still compile.
   */
  private ItemCardAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAnswerLoading, @NonNull ImageView ivComplaint,
      @NonNull ImageView ivCopy, @NonNull ImageView ivLine,
      @NonNull LinearLayout llAnswerLoadingContain, @NonNull LinearLayout llBlurVipContain,
      @NonNull LinearLayout llBottomFunc, @NonNull LinearLayout llContentOut,
      @NonNull LinearLayout llVerify, @NonNull LottieAnimationView lottLoading,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlBlur,
      @NonNull RelativeLayout rlSubscribe, @NonNull TextView tvAnswerFail,
      @NonNull TextView tvAnswerLoading, @NonNull TextView tvAskAgain,
      @NonNull FlexibleRichTextView tvShowAnswer, @NonNull FlexibleRichTextView tvShowContent,
      @NonNull TextView tvShowFail, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.ivAnswerLoading = ivAnswerLoading;
    this.ivComplaint = ivComplaint;
    this.ivCopy = ivCopy;
    this.ivLine = ivLine;
    this.llAnswerLoadingContain = llAnswerLoadingContain;
    this.llBlurVipContain = llBlurVipContain;
    this.llBottomFunc = llBottomFunc;
    this.llContentOut = llContentOut;
    this.llVerify = llVerify;
    this.lottLoading = lottLoading;
    this.rl1 = rl1;
    this.rlBlur = rlBlur;
    this.rlSubscribe = rlSubscribe;
    this.tvAnswerFail = tvAnswerFail;
    this.tvAnswerLoading = tvAnswerLoading;
    this.tvAskAgain = tvAskAgain;
    this.tvShowAnswer = tvShowAnswer;
    this.tvShowContent = tvShowContent;
    this.tvShowFail = tvShowFail;
    this.tvVerify = tvVerify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is created without a container's layout params and
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root itself, which bind needs;
    // attaching, if wanted, happens in the next step.
    View root = inflater.inflate(R.layout.item_card_answer, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing ID is reported in the exception.
    int id;
    // Each step assigns id before searching, so a break leaves it pointing at the failed lookup.
    // Lookups run in the order listed: if both rlBlur and tvVerify are absent, the block exits at
    // rlBlur and later IDs are never searched.
    missingId: {
      id = R.id.ivAnswerLoading;
      ImageView ivAnswerLoading = rootView.findViewById(id);
      if (ivAnswerLoading == null) {
        break missingId;
      }

      id = R.id.ivComplaint;
      ImageView ivComplaint = rootView.findViewById(id);
      if (ivComplaint == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.llAnswerLoadingContain;
      LinearLayout llAnswerLoadingContain = rootView.findViewById(id);
      if (llAnswerLoadingContain == null) {
        break missingId;
      }

      id = R.id.llBlurVipContain;
      LinearLayout llBlurVipContain = rootView.findViewById(id);
      if (llBlurVipContain == null) {
        break missingId;
      }

      id = R.id.llBottomFunc;
      LinearLayout llBottomFunc = rootView.findViewById(id);
      if (llBottomFunc == null) {
        break missingId;
      }

      id = R.id.llContentOut;
      LinearLayout llContentOut = rootView.findViewById(id);
      if (llContentOut == null) {
        break missingId;
      }

      id = R.id.llVerify;
      LinearLayout llVerify = rootView.findViewById(id);
      if (llVerify == null) {
        break missingId;
      }

      id = R.id.lottLoading;
      // The typed local casts the found view, so a view of another class at this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      LottieAnimationView lottLoading = rootView.findViewById(id);
      if (lottLoading == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rlBlur;
      RelativeLayout rlBlur = rootView.findViewById(id);
      if (rlBlur == null) {
        break missingId;
      }

      id = R.id.rlSubscribe;
      RelativeLayout rlSubscribe = rootView.findViewById(id);
      if (rlSubscribe == null) {
        break missingId;
      }

      id = R.id.tvAnswerFail;
      TextView tvAnswerFail = rootView.findViewById(id);
      if (tvAnswerFail == null) {
        break missingId;
      }

      id = R.id.tvAnswerLoading;
      TextView tvAnswerLoading = rootView.findViewById(id);
      if (tvAnswerLoading == null) {
        break missingId;
      }

      id = R.id.tvAskAgain;
      TextView tvAskAgain = rootView.findViewById(id);
      if (tvAskAgain == null) {
        break missingId;
      }

      id = R.id.tvShowAnswer;
      // This lookup and the one for tvShowContent are typed the same way, so the layout must use
      // FlexibleRichTextView at both IDs.
      FlexibleRichTextView tvShowAnswer = rootView.findViewById(id);
      if (tvShowAnswer == null) {
        break missingId;
      }

      id = R.id.tvShowContent;
      FlexibleRichTextView tvShowContent = rootView.findViewById(id);
      if (tvShowContent == null) {
        break missingId;
      }

      id = R.id.tvShowFail;
      TextView tvShowFail = rootView.findViewById(id);
      if (tvShowFail == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = rootView.findViewById(id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded. The lookups do not check the root's type,
      // so the RelativeLayout cast throws ClassCastException for any other root type.
      return new ItemCardAnswerBinding((RelativeLayout) rootView, ivAnswerLoading, ivComplaint,
          ivCopy, ivLine, llAnswerLoadingContain, llBlurVipContain, llBottomFunc, llContentOut,
          llVerify, lottLoading, rl1, rlBlur, rlSubscribe, tvAnswerFail, tvAnswerLoading,
          tvAskAgain, tvShowAnswer, tvShowContent, tvShowFail, tvVerify);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message, naming
    // rlBlur in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
