/*
 * Binds the activity_preview layout to one holder with 64 typed view fields. They include a
 * ViewPager, a HorizontalScrollView, a custom GuideView and several parallel sets of bottom
 * controls whose names end in ScannerCount or Recognize. Views come in through inflate, which
 * builds the tree and can attach it, or through bind, which takes a tree that already exists. bind
 * checks every id in sequence, stops at the first one that is missing and throws, so no
 * half-filled holder is ever created. Each of the 64 ids must be present even if the screen keeps
 * some of those views hidden. The holder only stores references and never changes visibility, text
 * or listeners.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lormeria.scanner.R;
import com.lormeria.scanner.ui.view.GuideView;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * The top view returned by getRoot. bind casts the tree's root to RelativeLayout, which limits
   * what the layout's outer element can be.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the androidx ViewPager. An element of another class at this id makes the implicit
   * cast in bind fail.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The fields are declared in the same order bind looks them up and the constructor receives
   * them. Keeping the three in step makes changes easier to check.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivFilterType;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final ImageView ivRight;

  /**
   * rlScannerCountSelect and rlRecognizeSelect are bound as separate views. The holder has no
   * notion of which one is showing, so callers must manage that.
   */
  @NonNull
  public final RelativeLayout rlScannerCountSelect;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final RelativeLayout rlRecognizeSelect;

  @NonNull
  public final TextView tvTopTitleRecognize;

  /**
   * The translate-named views (llTranslate and the Src and Dst pairs) are all required ids. A
   * layout variant that drops them would make bind throw for every use of this class.
   */
  @NonNull
  public final LinearLayout llTranslate;

  @NonNull
  public final RelativeLayout rlTranslateSrc;

  @NonNull
  public final TextView tvTranslateSrc;

  @NonNull
  public final RelativeLayout rlTranslateDst;

  @NonNull
  public final TextView tvTranslateDst;

  @NonNull
  public final RelativeLayout rlNormal;

  /**
   * frameBottom is typed FrameLayout, unlike most containers here. Changing its element type in
   * the layout also means changing this field and its lookup.
   */
  @NonNull
  public final FrameLayout frameBottom;

  /**
   * Declared as the platform HorizontalScrollView. A subclass in the layout still binds, because
   * the cast only needs the object to be assignable to this type.
   */
  @NonNull
  public final HorizontalScrollView bottomScroll;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlRetake;

  @NonNull
  public final RelativeLayout rlCrop;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlReplace;

  @NonNull
  public final RelativeLayout rlToTxt;

  /**
   * ivToTxtVipTip and ivFuncVipTip are two separate ids. Each one must exist on its own for bind
   * to succeed.
   */
  @NonNull
  public final ImageView ivToTxtVipTip;

  @NonNull
  public final RelativeLayout rlRotateLeft;

  @NonNull
  public final TextView tvRotateLeft;

  @NonNull
  public final RelativeLayout rlRotateRight;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlFuncBottom;

  @NonNull
  public final RelativeLayout rlFunc;

  @NonNull
  public final TextView tvFuncName;

  @NonNull
  public final ImageView ivFuncVipTip;

  /**
   * The ScannerCount-suffixed bottom views (container, crop, rotate, retake and next) are looked
   * up by their own ids. They are different objects from rlCrop, rlRotateRight and rlRetake in the
   * main bottom bar.
   */
  @NonNull
  public final LinearLayout llBottomScannerCount;

  @NonNull
  public final RelativeLayout rlCropScannerCount;

  @NonNull
  public final RelativeLayout rlRotateRightScannerCount;

  @NonNull
  public final RelativeLayout rlRetakeScannerCount;

  @NonNull
  public final TextView tvNextScannerCount;

  /**
   * The Recognize-suffixed set mirrors the ScannerCount set with its own five ids. Renaming one id
   * in the layout means updating its field, the constructor and bind together.
   */
  @NonNull
  public final LinearLayout llBottomRecognize;

  @NonNull
  public final RelativeLayout rlCropRecognize;

  @NonNull
  public final RelativeLayout rlRotateRightRecognize;

  @NonNull
  public final RelativeLayout rlRetakeRecognize;

  @NonNull
  public final TextView tvNextRecognize;

  /**
   * The filter-area views are bound here the same way as the rest, with nothing loaded or filled
   * in. Their content is left entirely to the caller.
   */
  @NonNull
  public final RelativeLayout rlFilterContain;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final ImageView ivApplyAll;

  @NonNull
  public final TextView tvApplyComplete;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final LinearLayout llScannerCount;

  @NonNull
  public final LinearLayout llSelectRecognize;

  @NonNull
  public final LinearLayout llRecognize;

  @NonNull
  public final ImageView ivAutoFilterTip;

  @NonNull
  public final ImageView ivCropTip;

  @NonNull
  public final RelativeLayout rlAnimContain;

  /**
   * line and black are typed as plain View. Any element class can carry these ids, and callers
   * that need more than View methods must cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View black;

  @NonNull
  public final RelativeLayout rlTranslateGuide;

  /**
   * guideView is typed to the custom GuideView, so the layout must use that class or a subclass at
   * this id.
   */
  @NonNull
  public final GuideView guideView;

  @NonNull
  public final ImageView ivArrowGuide;

  @NonNull
  public final RelativeLayout rlGuideDes;

  /**
   * ivGuideClose is the last field and the last lookup. It is the final parameter of the
   * constructor, which keeps the three lists in the same order.
   */
  @NonNull
  public final ImageView ivGuideClose;

  /**
   * The constructor is private, so bind is the only way to build a holder, and bind calls it only
   * after every argument was found non-null. All fields are final and set exactly once.
   */
  private ActivityPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager viewPager, @NonNull LinearLayout llTitle, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull ImageView ivFilterType, @NonNull LinearLayout llNum, @NonNull ImageView ivLeft, @NonNull TextView tvNumber, @NonNull ImageView ivRight, @NonNull RelativeLayout rlScannerCountSelect, @NonNull TextView tvTopTitle, @NonNull RelativeLayout rlRecognizeSelect, @NonNull TextView tvTopTitleRecognize, @NonNull LinearLayout llTranslate, @NonNull RelativeLayout rlTranslateSrc, @NonNull TextView tvTranslateSrc, @NonNull RelativeLayout rlTranslateDst, @NonNull TextView tvTranslateDst, @NonNull RelativeLayout rlNormal, @NonNull FrameLayout frameBottom, @NonNull HorizontalScrollView bottomScroll, @NonNull LinearLayout llBottom, @NonNull RelativeLayout rlRetake, @NonNull RelativeLayout rlCrop, @NonNull RelativeLayout rlFilter, @NonNull RelativeLayout rlReplace, @NonNull RelativeLayout rlToTxt, @NonNull ImageView ivToTxtVipTip, @NonNull RelativeLayout rlRotateLeft, @NonNull TextView tvRotateLeft, @NonNull RelativeLayout rlRotateRight, @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlFuncBottom, @NonNull RelativeLayout rlFunc, @NonNull TextView tvFuncName, @NonNull ImageView ivFuncVipTip, @NonNull LinearLayout llBottomScannerCount, @NonNull RelativeLayout rlCropScannerCount, @NonNull RelativeLayout rlRotateRightScannerCount, @NonNull RelativeLayout rlRetakeScannerCount, @NonNull TextView tvNextScannerCount, @NonNull LinearLayout llBottomRecognize, @NonNull RelativeLayout rlCropRecognize, @NonNull RelativeLayout rlRotateRightRecognize, @NonNull RelativeLayout rlRetakeRecognize, @NonNull TextView tvNextRecognize, @NonNull RelativeLayout rlFilterContain, @NonNull LinearLayout llFilter, @NonNull ImageView ivApplyAll, @NonNull TextView tvApplyComplete, @NonNull LinearLayout llSelect, @NonNull LinearLayout llScannerCount, @NonNull LinearLayout llSelectRecognize, @NonNull LinearLayout llRecognize, @NonNull ImageView ivAutoFilterTip, @NonNull ImageView ivCropTip, @NonNull RelativeLayout rlAnimContain, @NonNull View line, @NonNull View black, @NonNull RelativeLayout rlTranslateGuide, @NonNull GuideView guideView, @NonNull ImageView ivArrowGuide, @NonNull RelativeLayout rlGuideDes, @NonNull ImageView ivGuideClose) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.llTitle = llTitle;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivFilterType = ivFilterType;
    this.llNum = llNum;
    this.ivLeft = ivLeft;
    this.tvNumber = tvNumber;
    this.ivRight = ivRight;
    this.rlScannerCountSelect = rlScannerCountSelect;
    this.tvTopTitle = tvTopTitle;
    this.rlRecognizeSelect = rlRecognizeSelect;
    this.tvTopTitleRecognize = tvTopTitleRecognize;
    this.llTranslate = llTranslate;
    this.rlTranslateSrc = rlTranslateSrc;
    this.tvTranslateSrc = tvTranslateSrc;
    this.rlTranslateDst = rlTranslateDst;
    this.tvTranslateDst = tvTranslateDst;
    this.rlNormal = rlNormal;
    this.frameBottom = frameBottom;
    this.bottomScroll = bottomScroll;
    this.llBottom = llBottom;
    this.rlRetake = rlRetake;
    this.rlCrop = rlCrop;
    this.rlFilter = rlFilter;
    this.rlReplace = rlReplace;
    this.rlToTxt = rlToTxt;
    this.ivToTxtVipTip = ivToTxtVipTip;
    this.rlRotateLeft = rlRotateLeft;
    this.tvRotateLeft = tvRotateLeft;
    this.rlRotateRight = rlRotateRight;
    this.rlDelete = rlDelete;
    this.rlFuncBottom = rlFuncBottom;
    this.rlFunc = rlFunc;
    this.tvFuncName = tvFuncName;
    this.ivFuncVipTip = ivFuncVipTip;
    this.llBottomScannerCount = llBottomScannerCount;
    this.rlCropScannerCount = rlCropScannerCount;
    this.rlRotateRightScannerCount = rlRotateRightScannerCount;
    this.rlRetakeScannerCount = rlRetakeScannerCount;
    this.tvNextScannerCount = tvNextScannerCount;
    this.llBottomRecognize = llBottomRecognize;
    this.rlCropRecognize = rlCropRecognize;
    this.rlRotateRightRecognize = rlRotateRightRecognize;
    this.rlRetakeRecognize = rlRetakeRecognize;
    this.tvNextRecognize = tvNextRecognize;
    this.rlFilterContain = rlFilterContain;
    this.llFilter = llFilter;
    this.ivApplyAll = ivApplyAll;
    this.tvApplyComplete = tvApplyComplete;
    this.llSelect = llSelect;
    this.llScannerCount = llScannerCount;
    this.llSelectRecognize = llSelectRecognize;
    this.llRecognize = llRecognize;
    this.ivAutoFilterTip = ivAutoFilterTip;
    this.ivCropTip = ivCropTip;
    this.rlAnimContain = rlAnimContain;
    this.line = line;
    this.black = black;
    this.rlTranslateGuide = rlTranslateGuide;
    this.guideView = guideView;
    this.ivArrowGuide = ivArrowGuide;
    this.rlGuideDes = rlGuideDes;
    this.ivGuideClose = ivGuideClose;
  }

  /**
   * Returns the RelativeLayout stored at construction. Repeated calls give the same object, which
   * callers pass to the screen as its content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The caller decides later where the
   * root goes.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params. The false flag means the inflater does
    // not attach it, so attaching happens at most once, below.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true. In that case parent must be non-null, or
      // addView throws NullPointerException before bind is reached.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a binding obtained by inflating gets the same
    // missing-view checks as one built from an existing tree.
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error code after the block can read the id
    // whose lookup just failed.
    int id;
    missingId: {
      // Each step sets id first, then looks it up, then breaks on null. The order matters: setting
      // id after the lookup would name the wrong view in the error.
      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivFilterType;
      ImageView ivFilterType = rootView.findViewById(id);
      if (ivFilterType == null) {
        break missingId;
      }

      id = R.id.llNum;
      LinearLayout llNum = rootView.findViewById(id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rlScannerCountSelect;
      RelativeLayout rlScannerCountSelect = rootView.findViewById(id);
      if (rlScannerCountSelect == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.rlRecognizeSelect;
      RelativeLayout rlRecognizeSelect = rootView.findViewById(id);
      if (rlRecognizeSelect == null) {
        break missingId;
      }

      id = R.id.tvTopTitleRecognize;
      TextView tvTopTitleRecognize = rootView.findViewById(id);
      if (tvTopTitleRecognize == null) {
        break missingId;
      }

      id = R.id.llTranslate;
      LinearLayout llTranslate = rootView.findViewById(id);
      if (llTranslate == null) {
        break missingId;
      }

      id = R.id.rlTranslateSrc;
      RelativeLayout rlTranslateSrc = rootView.findViewById(id);
      if (rlTranslateSrc == null) {
        break missingId;
      }

      id = R.id.tvTranslateSrc;
      TextView tvTranslateSrc = rootView.findViewById(id);
      if (tvTranslateSrc == null) {
        break missingId;
      }

      id = R.id.rlTranslateDst;
      RelativeLayout rlTranslateDst = rootView.findViewById(id);
      if (rlTranslateDst == null) {
        break missingId;
      }

      id = R.id.tvTranslateDst;
      TextView tvTranslateDst = rootView.findViewById(id);
      if (tvTranslateDst == null) {
        break missingId;
      }

      id = R.id.rlNormal;
      RelativeLayout rlNormal = rootView.findViewById(id);
      if (rlNormal == null) {
        break missingId;
      }

      // If the element at this id is not a FrameLayout, the generic findViewById cast throws
      // ClassCastException here, not the missing-view error.
      id = R.id.frameBottom;
      FrameLayout frameBottom = rootView.findViewById(id);
      if (frameBottom == null) {
        break missingId;
      }

      // findViewById also checks rootView itself, so an id placed on the root element would be
      // found as well. The root still has to be a RelativeLayout.
      id = R.id.bottomScroll;
      HorizontalScrollView bottomScroll = rootView.findViewById(id);
      if (bottomScroll == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.rlRetake;
      RelativeLayout rlRetake = rootView.findViewById(id);
      if (rlRetake == null) {
        break missingId;
      }

      id = R.id.rlCrop;
      RelativeLayout rlCrop = rootView.findViewById(id);
      if (rlCrop == null) {
        break missingId;
      }

      id = R.id.rlFilter;
      RelativeLayout rlFilter = rootView.findViewById(id);
      if (rlFilter == null) {
        break missingId;
      }

      id = R.id.rlReplace;
      RelativeLayout rlReplace = rootView.findViewById(id);
      if (rlReplace == null) {
        break missingId;
      }

      id = R.id.rlToTxt;
      RelativeLayout rlToTxt = rootView.findViewById(id);
      if (rlToTxt == null) {
        break missingId;
      }

      id = R.id.ivToTxtVipTip;
      ImageView ivToTxtVipTip = rootView.findViewById(id);
      if (ivToTxtVipTip == null) {
        break missingId;
      }

      id = R.id.rlRotateLeft;
      RelativeLayout rlRotateLeft = rootView.findViewById(id);
      if (rlRotateLeft == null) {
        break missingId;
      }

      id = R.id.tvRotateLeft;
      TextView tvRotateLeft = rootView.findViewById(id);
      if (tvRotateLeft == null) {
        break missingId;
      }

      id = R.id.rlRotateRight;
      RelativeLayout rlRotateRight = rootView.findViewById(id);
      if (rlRotateRight == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlFuncBottom;
      RelativeLayout rlFuncBottom = rootView.findViewById(id);
      if (rlFuncBottom == null) {
        break missingId;
      }

      id = R.id.rlFunc;
      RelativeLayout rlFunc = rootView.findViewById(id);
      if (rlFunc == null) {
        break missingId;
      }

      id = R.id.tvFuncName;
      TextView tvFuncName = rootView.findViewById(id);
      if (tvFuncName == null) {
        break missingId;
      }

      id = R.id.ivFuncVipTip;
      ImageView ivFuncVipTip = rootView.findViewById(id);
      if (ivFuncVipTip == null) {
        break missingId;
      }

      // From here the ScannerCount set is looked up. Any missing member stops bind, even if the
      // screen shows only one of the parallel bottom bars.
      id = R.id.llBottomScannerCount;
      LinearLayout llBottomScannerCount = rootView.findViewById(id);
      if (llBottomScannerCount == null) {
        break missingId;
      }

      id = R.id.rlCropScannerCount;
      RelativeLayout rlCropScannerCount = rootView.findViewById(id);
      if (rlCropScannerCount == null) {
        break missingId;
      }

      id = R.id.rlRotateRightScannerCount;
      RelativeLayout rlRotateRightScannerCount = rootView.findViewById(id);
      if (rlRotateRightScannerCount == null) {
        break missingId;
      }

      id = R.id.rlRetakeScannerCount;
      RelativeLayout rlRetakeScannerCount = rootView.findViewById(id);
      if (rlRetakeScannerCount == null) {
        break missingId;
      }

      id = R.id.tvNextScannerCount;
      TextView tvNextScannerCount = rootView.findViewById(id);
      if (tvNextScannerCount == null) {
        break missingId;
      }

      // The Recognize set follows. For example, if only rlRetakeRecognize is missing, the lookups
      // before it succeed, the break skips tvNextRecognize and everything after it, and the
      // message names id/rlRetakeRecognize.
      id = R.id.llBottomRecognize;
      LinearLayout llBottomRecognize = rootView.findViewById(id);
      if (llBottomRecognize == null) {
        break missingId;
      }

      id = R.id.rlCropRecognize;
      RelativeLayout rlCropRecognize = rootView.findViewById(id);
      if (rlCropRecognize == null) {
        break missingId;
      }

      id = R.id.rlRotateRightRecognize;
      RelativeLayout rlRotateRightRecognize = rootView.findViewById(id);
      if (rlRotateRightRecognize == null) {
        break missingId;
      }

      id = R.id.rlRetakeRecognize;
      RelativeLayout rlRetakeRecognize = rootView.findViewById(id);
      if (rlRetakeRecognize == null) {
        break missingId;
      }

      id = R.id.tvNextRecognize;
      TextView tvNextRecognize = rootView.findViewById(id);
      if (tvNextRecognize == null) {
        break missingId;
      }

      id = R.id.rlFilterContain;
      RelativeLayout rlFilterContain = rootView.findViewById(id);
      if (rlFilterContain == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ivApplyAll;
      ImageView ivApplyAll = rootView.findViewById(id);
      if (ivApplyAll == null) {
        break missingId;
      }

      id = R.id.tvApplyComplete;
      TextView tvApplyComplete = rootView.findViewById(id);
      if (tvApplyComplete == null) {
        break missingId;
      }

      id = R.id.llSelect;
      LinearLayout llSelect = rootView.findViewById(id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.llScannerCount;
      LinearLayout llScannerCount = rootView.findViewById(id);
      if (llScannerCount == null) {
        break missingId;
      }

      id = R.id.llSelectRecognize;
      LinearLayout llSelectRecognize = rootView.findViewById(id);
      if (llSelectRecognize == null) {
        break missingId;
      }

      id = R.id.llRecognize;
      LinearLayout llRecognize = rootView.findViewById(id);
      if (llRecognize == null) {
        break missingId;
      }

      id = R.id.ivAutoFilterTip;
      ImageView ivAutoFilterTip = rootView.findViewById(id);
      if (ivAutoFilterTip == null) {
        break missingId;
      }

      id = R.id.ivCropTip;
      ImageView ivCropTip = rootView.findViewById(id);
      if (ivCropTip == null) {
        break missingId;
      }

      id = R.id.rlAnimContain;
      RelativeLayout rlAnimContain = rootView.findViewById(id);
      if (rlAnimContain == null) {
        break missingId;
      }

      // The lookup accepts any View subclass, so line fails only when the id is truly absent,
      // never because of its type.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.black;
      View black = rootView.findViewById(id);
      if (black == null) {
        break missingId;
      }

      id = R.id.rlTranslateGuide;
      RelativeLayout rlTranslateGuide = rootView.findViewById(id);
      if (rlTranslateGuide == null) {
        break missingId;
      }

      // A GuideView lookup fails with ClassCastException if the layout uses another class at this
      // id. That is a different failure from the missing-id path.
      id = R.id.guideView;
      GuideView guideView = rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.ivArrowGuide;
      ImageView ivArrowGuide = rootView.findViewById(id);
      if (ivArrowGuide == null) {
        break missingId;
      }

      id = R.id.rlGuideDes;
      RelativeLayout rlGuideDes = rootView.findViewById(id);
      if (rlGuideDes == null) {
        break missingId;
      }

      // This is the 64th lookup. Passing it means every required view exists and the holder can be
      // built.
      id = R.id.ivGuideClose;
      ImageView ivGuideClose = rootView.findViewById(id);
      if (ivGuideClose == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Views share types,
      // so swapping two RelativeLayout arguments would still compile but would bind the wrong
      // views.
      return new ActivityPreviewBinding((RelativeLayout) rootView, viewPager, llTitle, ivClose, tvTitle, ivFilterType, llNum, ivLeft, tvNumber, ivRight, rlScannerCountSelect, tvTopTitle, rlRecognizeSelect, tvTopTitleRecognize, llTranslate, rlTranslateSrc, tvTranslateSrc, rlTranslateDst, tvTranslateDst, rlNormal, frameBottom, bottomScroll, llBottom, rlRetake, rlCrop, rlFilter, rlReplace, rlToTxt, ivToTxtVipTip, rlRotateLeft, tvRotateLeft, rlRotateRight, rlDelete, rlFuncBottom, rlFunc, tvFuncName, ivFuncVipTip, llBottomScannerCount, rlCropScannerCount, rlRotateRightScannerCount, rlRetakeScannerCount, tvNextScannerCount, llBottomRecognize, rlCropRecognize, rlRotateRightRecognize, rlRetakeRecognize, tvNextRecognize, rlFilterContain, llFilter, ivApplyAll, tvApplyComplete, llSelect, llScannerCount, llSelectRecognize, llRecognize, ivAutoFilterTip, ivCropTip, rlAnimContain, line, black, rlTranslateGuide, guideView, ivArrowGuide, rlGuideDes, ivGuideClose);
    }
    // getResourceName turns the failing id into a name of the form package:id/entry. For example,
    // a missing guideView yields a name ending in id/guideView.
    String missingId = rootView.getResources().getResourceName(id);
    // The message adds that resource name to a fixed prefix and is thrown as NullPointerException,
    // which ends bind and also the inflate call that led to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
