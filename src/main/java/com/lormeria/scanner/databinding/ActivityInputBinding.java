/*
 * Binds the activity_input layout, rooted in a RelativeLayout, to 21 typed child fields. These are
 * one EditText, four ImageViews, three LinearLayouts, two RelativeLayouts, two ScrollViews, seven
 * TextViews and two FlexibleRichTextViews. Either inflate overload produces the root and passes it
 * to bind, which looks every child up in field order and calls the private constructor once all
 * are found. A child missing from the layout makes bind throw instead of returning a partial
 * binding.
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

public final class ActivityInputBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as RelativeLayout.
   */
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
  public final ScrollView scroll;

  @NonNull
  public final ScrollView scrollShare;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvInputCount;

  /**
   * One of the two fields typed as FlexibleRichTextView; the layout must declare that class under
   * this ID.
   */
  @NonNull
  public final FlexibleRichTextView tvMathAnswerShare;

  @NonNull
  public final TextView tvRevise;

  @NonNull
  public final FlexibleRichTextView tvShareAnswer;

  @NonNull
  public final TextView tvShareQuestion;

  @NonNull
  public final TextView tvSimilar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus twenty-one children, in the same order bind finds them; every argument has
   * been null-checked before this runs.
   */
  private ActivityInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivBack, @NonNull ImageView ivSend, @NonNull ImageView ivShadow,
      @NonNull ImageView ivShareQuestion, @NonNull LinearLayout llInput,
      @NonNull LinearLayout llMsgContent, @NonNull LinearLayout llMsgContentShare,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rlMathAnswerShare,
      @NonNull ScrollView scroll, @NonNull ScrollView scrollShare, @NonNull TextView tv1,
      @NonNull TextView tvExplain, @NonNull TextView tvInputCount,
      @NonNull FlexibleRichTextView tvMathAnswerShare, @NonNull TextView tvRevise,
      @NonNull FlexibleRichTextView tvShareAnswer, @NonNull TextView tvShareQuestion,
      @NonNull TextView tvSimilar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.ivShadow = ivShadow;
    this.ivShareQuestion = ivShareQuestion;
    this.llInput = llInput;
    this.llMsgContent = llMsgContent;
    this.llMsgContentShare = llMsgContentShare;
    this.rl1 = rl1;
    this.rlMathAnswerShare = rlMathAnswerShare;
    this.scroll = scroll;
    this.scrollShare = scrollShare;
    this.tv1 = tv1;
    this.tvExplain = tvExplain;
    this.tvInputCount = tvInputCount;
    this.tvMathAnswerShare = tvMathAnswerShare;
    this.tvRevise = tvRevise;
    this.tvShareAnswer = tvShareAnswer;
    this.tvShareQuestion = tvShareQuestion;
    this.tvSimilar = tvSimilar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToRoot is false so inflate returns the
    // layout root for bind.
    View root = inflater.inflate(R.layout.activity_input, parent, false);
    // A true attachToParent with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view reports its own ID.
    int id;
    // Lookups run in field order and stop at the first null. Because id is reassigned just before
    // each findViewById, the break carries exactly that view's ID to the error path.
    missingId: {
      id = R.id.etInput;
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

      id = R.id.tvExplain;
      TextView tvExplain = rootView.findViewById(id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvInputCount;
      TextView tvInputCount = rootView.findViewById(id);
      if (tvInputCount == null) {
        break missingId;
      }

      id = R.id.tvMathAnswerShare;
      // findViewById is generic, so its result is cast to FlexibleRichTextView at this assignment.
      // A view of another class under this ID throws ClassCastException rather than yielding null.
      FlexibleRichTextView tvMathAnswerShare = rootView.findViewById(id);
      if (tvMathAnswerShare == null) {
        break missingId;
      }

      id = R.id.tvRevise;
      TextView tvRevise = rootView.findViewById(id);
      if (tvRevise == null) {
        break missingId;
      }

      id = R.id.tvShareAnswer;
      // The same cast rule as for tvMathAnswerShare applies: a view with this ID that is not a
      // FlexibleRichTextView fails here with ClassCastException.
      FlexibleRichTextView tvShareAnswer = rootView.findViewById(id);
      if (tvShareAnswer == null) {
        break missingId;
      }

      id = R.id.tvShareQuestion;
      TextView tvShareQuestion = rootView.findViewById(id);
      if (tvShareQuestion == null) {
        break missingId;
      }

      id = R.id.tvSimilar;
      TextView tvSimilar = rootView.findViewById(id);
      if (tvSimilar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout to be rooted in a RelativeLayout. Argument order must
      // match the constructor's parameter list exactly, because many parameters share a type and a
      // swap would still compile.
      return new ActivityInputBinding((RelativeLayout) rootView, etInput, ivBack, ivSend, ivShadow,
          ivShareQuestion, llInput, llMsgContent, llMsgContentShare, rl1, rlMathAnswerShare, scroll,
          scrollShare, tv1, tvExplain, tvInputCount, tvMathAnswerShare, tvRevise, tvShareAnswer,
          tvShareQuestion, tvSimilar, tvTitle);
    }
    // Example: a layout missing scrollShare passes the first eleven lookups and throws here with
    // the resource name of R.id.scrollShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
