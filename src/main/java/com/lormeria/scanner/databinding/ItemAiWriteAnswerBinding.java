/*
 * Wraps one inflated answer-item layout and gives typed references to its twenty child views, so
 * callers reach them through fields instead of repeated lookups. Both inflate variants read the
 * layout resource and pass the new root to bind, which is also the entry point for a root inflated
 * elsewhere. bind looks up each id in a fixed order, stops at the first one it cannot find and
 * throws with that id's resource name. Only when all twenty are found does it build the object
 * through the private constructor. The fields are final, so a binding stays tied to the one view
 * tree it was made from.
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

public final class ItemAiWriteAnswerBinding implements ViewBinding {
  /**
   * Holds the outermost view of the layout; unlike the public child fields it is private and
   * reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivUp;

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
  public final TextView tvAnswerLoading;

  /**
   * Typed as the library's rich text view rather than TextView, so the lookup in bind assigns
   * straight to this type; a view of another class under this id throws ClassCastException instead
   * of taking the missing-id path.
   */
  @NonNull
  public final FlexibleRichTextView tvShowContent;

  @NonNull
  public final TextView tvShowFail;

  @NonNull
  public final FlexibleRichTextView tvThink;

  @NonNull
  public final TextView tvThinkTime;

  @NonNull
  public final TextView tvVerify;

  /**
   * Private so that instances come only from bind, which has already checked every view for null
   * before calling this.
   */
  private ItemAiWriteAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCopy,
      @NonNull ImageView ivDown, @NonNull ImageView ivDownload, @NonNull ImageView ivLine,
      @NonNull ImageView ivUp, @NonNull LinearLayout llAnswerLoadingContain,
      @NonNull LinearLayout llBlurVipContain, @NonNull LinearLayout llBottomFunc,
      @NonNull LinearLayout llContentOut, @NonNull LinearLayout llVerify,
      @NonNull LottieAnimationView lottLoading, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlBlur, @NonNull RelativeLayout rlSubscribe,
      @NonNull TextView tvAnswerLoading, @NonNull FlexibleRichTextView tvShowContent,
      @NonNull TextView tvShowFail, @NonNull FlexibleRichTextView tvThink,
      @NonNull TextView tvThinkTime, @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivDown = ivDown;
    this.ivDownload = ivDownload;
    this.ivLine = ivLine;
    this.ivUp = ivUp;
    this.llAnswerLoadingContain = llAnswerLoadingContain;
    this.llBlurVipContain = llBlurVipContain;
    this.llBottomFunc = llBottomFunc;
    this.llContentOut = llContentOut;
    this.llVerify = llVerify;
    this.lottLoading = lottLoading;
    this.rl1 = rl1;
    this.rlBlur = rlBlur;
    this.rlSubscribe = rlSubscribe;
    this.tvAnswerLoading = tvAnswerLoading;
    this.tvShowContent = tvShowContent;
    this.tvShowFail = tvShowFail;
    this.tvThink = tvThink;
    this.tvThinkTime = tvThinkTime;
    this.tvVerify = tvVerify;
  }

  /**
   * Narrows the interface's return type to RelativeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back unattached and the inflater has no parent to
   * build layout params from.
   */
  @NonNull
  public static ItemAiWriteAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static ItemAiWriteAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here; parent is passed only so the inflater can build layout
    // params of the parent's type from the XML, and the real add happens below.
    View root = inflater.inflate(R.layout.item_ai_write_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty ids, since findViewById also checks the view
   * itself and its descendants; the root must also be a RelativeLayout for the cast at
   * construction to succeed.
   */
  @NonNull
  public static ItemAiWriteAnswerBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A lookup that finds nothing breaks out of this block, skipping every later lookup and the
    // constructor; for example, if both ivCopy and tvVerify were absent, only ivCopy would be
    // reported because it is checked first.
    missingId: {
      id = R.id.ivCopy;
      ImageView ivCopy = rootView.findViewById(id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = rootView.findViewById(id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = rootView.findViewById(id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivLine;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.ivUp;
      ImageView ivUp = rootView.findViewById(id);
      if (ivUp == null) {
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

      id = R.id.tvAnswerLoading;
      TextView tvAnswerLoading = rootView.findViewById(id);
      if (tvAnswerLoading == null) {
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

      id = R.id.tvThink;
      FlexibleRichTextView tvThink = rootView.findViewById(id);
      if (tvThink == null) {
        break missingId;
      }

      id = R.id.tvThinkTime;
      TextView tvThinkTime = rootView.findViewById(id);
      if (tvThinkTime == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = rootView.findViewById(id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, and the cast of the root is checked only here,
      // so a root of the wrong type fails after all the lookups have run.
      return new ItemAiWriteAnswerBinding((RelativeLayout) rootView, ivCopy, ivDown, ivDownload,
          ivLine, ivUp, llAnswerLoadingContain, llBlurVipContain, llBottomFunc, llContentOut,
          llVerify, lottLoading, rl1, rlBlur, rlSubscribe, tvAnswerLoading, tvShowContent,
          tvShowFail, tvThink, tvThinkTime, tvVerify);
    }
    // Runs only after a break, with id still holding the lookup that failed; getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
