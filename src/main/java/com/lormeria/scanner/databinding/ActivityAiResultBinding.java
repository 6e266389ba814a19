/*
 * Holds typed references to the views of the activity_ai_result layout, so callers reach them
 * without looking each one up again. Both inflate overloads build the view tree and hand it to
 * bind. bind finds each required child by id and passes them all to the private constructor; it
 * can also be called on a tree inflated elsewhere. The object never changes after it is built, and
 * getRoot returns the top-level RelativeLayout.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;
import com.daquexian.flexiblerichtextview.FlexibleRichTextView;

/**
 * Instances come only from bind, so every public field is non-null whenever a binding exists. A
 * layout that lacks any of the twenty ids yields an exception, never a partly filled binding.
 */
public final class ActivityAiResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivShareQuestion;

  @NonNull
  public final LinearLayout llBottomQuick;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llMsgContent;

  @NonNull
  public final LinearLayout llMsgContentShare;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlMathAnswerShare;

  @NonNull
  public final RelativeLayout rlStop;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ScrollView scrollShare;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvInputCount;

  /**
   * The two FlexibleRichTextView fields come from the rich-text library rather than
   * android.widget. The layout must use that class for these ids, or the typed assignment in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final FlexibleRichTextView tvMathAnswerShare;

  @NonNull
  public final FlexibleRichTextView tvShareAnswer;

  @NonNull
  public final TextView tvShareQuestion;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is its only caller and has already checked that no argument is null.
   */
  private ActivityAiResultBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivSend, @NonNull ImageView ivShadow,
      @NonNull ImageView ivShareQuestion, @NonNull LinearLayout llBottomQuick,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llMsgContent,
      @NonNull LinearLayout llMsgContentShare, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlMathAnswerShare, @NonNull RelativeLayout rlStop,
      @NonNull ScrollView scroll, @NonNull ScrollView scrollShare, @NonNull TextView tv1,
      @NonNull TextView tvInputCount, @NonNull FlexibleRichTextView tvMathAnswerShare,
      @NonNull FlexibleRichTextView tvShareAnswer, @NonNull TextView tvShareQuestion,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.ivShadow = ivShadow;
    this.ivShareQuestion = ivShareQuestion;
    this.llBottomQuick = llBottomQuick;
    this.llInput = llInput;
    this.llMsgContent = llMsgContent;
    this.llMsgContentShare = llMsgContentShare;
    this.rl1 = rl1;
    this.rlMathAnswerShare = rlMathAnswerShare;
    this.rlStop = rlStop;
    this.scroll = scroll;
    this.scrollShare = scrollShare;
    this.tv1 = tv1;
    this.tvInputCount = tvInputCount;
    this.tvMathAnswerShare = tvMathAnswerShare;
    this.tvShareAnswer = tvShareAnswer;
    this.tvShareQuestion = tvShareQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller places it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when the caller wants the root attached. The parent still
    // supplies layout params for the root, and attaching is done by hand below. This way bind gets
    // the inflated root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.activity_ai_result, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws a NullPointerException
      // before any binding exists.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiResultBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out
    // with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.etInput;
      // findViewById searches rootView and all its descendants and returns null for an absent id.
      // Ids are checked in field order, so if both etInput and tvTitle are missing, etInput is the
      // one reported.
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.ivShareQuestion;
      ImageView ivShareQuestion = rootView.findViewById(id);
      if (ivShareQuestion == null) {
        break missingId;
      }

      id = R.id.llBottomQuick;
      LinearLayout llBottomQuick = rootView.findViewById(id);
      if (llBottomQuick == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llMsgContent;
      LinearLayout llMsgContent = rootView.findViewById(id);
      if (llMsgContent == null) {
        break missingId;
      }

      id = R.id.llMsgContentShare;
      LinearLayout llMsgContentShare = rootView.findViewById(id);
      if (llMsgContentShare == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rlMathAnswerShare;
      RelativeLayout rlMathAnswerShare = rootView.findViewById(id);
      if (rlMathAnswerShare == null) {
        break missingId;
      }

      id = R.id.rlStop;
      RelativeLayout rlStop = rootView.findViewById(id);
      if (rlStop == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = rootView.findViewById(id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollShare;
      ScrollView scrollShare = rootView.findViewById(id);
      if (scrollShare == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      TextView tvInputCount = rootView.findViewById(id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvMathAnswerShare;
      FlexibleRichTextView tvMathAnswerShare = rootView.findViewById(id);
      if (tvMathAnswerShare == null) {
        break missingId;
      }

      id = R.id.tvShareAnswer;
      FlexibleRichTextView tvShareAnswer = rootView.findViewById(id);
      if (tvShareAnswer == null) {
        break missingId;
      }

      id = R.id.tvShareQuestion;
      TextView tvShareQuestion = rootView.findViewById(id);
      if (tvShareQuestion == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the top-level view to be a RelativeLayout; any other root type throws a
      // ClassCastException even when all children are found.
      return new ActivityAiResultBinding((RelativeLayout) rootView, etInput, ivBack, ivSend,
          ivShadow, ivShareQuestion, llBottomQuick, llInput, llMsgContent, llMsgContentShare, rl1,
          rlMathAnswerShare, rlStop, scroll, scrollShare, tv1, tvInputCount, tvMathAnswerShare,
          tvShareAnswer, tvShareQuestion, tvTitle);
    }
    // Reached only through a break, with id holding the first id not found. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as this NullPointerException, and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
