/*
 * Wraps the activity_result layout's root RelativeLayout together with typed, non-null references
 * to its named children: an edit field, icons, linear and relative layouts, a scroll area, text
 * views and two view pagers. A caller either inflates the layout through one of the inflate
 * overloads or hands an already inflated tree to bind. Both paths end in bind, which looks each
 * child up once by id and passes them all to the private constructor. After that, views are read
 * straight from the public final fields with no further lookups, and getRoot returns the tree's
 * top view.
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
import androidx.viewpager.widget.ViewPager;

import com.lormeria.scanner.R;

/**
 * The constructor is private, so instances come only from bind, and each child field has already
 * passed bind's null check.
 */
public final class ActivityResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, whose RelativeLayout
   * return type narrows the View declared by ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field refers to the child view with the matching R.id entry, found once in bind
   * and never replaced because the field is final.
   */
  @NonNull
  public final EditText et;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivToTxtVipTip;

  @NonNull
  public final LinearLayout llAfter;

  @NonNull
  public final LinearLayout llBefore;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final RelativeLayout rlConfirm;

  @NonNull
  public final RelativeLayout rlCopy;

  @NonNull
  public final RelativeLayout rlFeedBack;

  @NonNull
  public final RelativeLayout rlNotSatisfaction;

  @NonNull
  public final RelativeLayout rlSatisfaction;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlToTxt;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTranslate;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ViewPager viewPagerAfter;

  @NonNull
  public final ViewPager viewPagerBefore;

  /**
   * Only stores references; all lookups and checks happen in bind, which passes the views in the
   * same order it finds them.
   */
  private ActivityResultBinding(@NonNull RelativeLayout rootView, @NonNull EditText et,
      @NonNull ImageView ivClose, @NonNull ImageView ivRename, @NonNull ImageView ivToTxtVipTip,
      @NonNull LinearLayout llAfter, @NonNull LinearLayout llBefore, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llFunc, @NonNull RelativeLayout rlConfirm, @NonNull RelativeLayout rlCopy,
      @NonNull RelativeLayout rlFeedBack, @NonNull RelativeLayout rlNotSatisfaction,
      @NonNull RelativeLayout rlSatisfaction, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlToTxt, @NonNull RelativeLayout rlTop,
      @NonNull RelativeLayout rlTranslate, @NonNull ScrollView scrollContent,
      @NonNull TextView tvContent, @NonNull TextView tvExit, @NonNull TextView tvImg,
      @NonNull TextView tvName, @NonNull TextView tvSave, @NonNull TextView tvText,
      @NonNull ViewPager viewPagerAfter, @NonNull ViewPager viewPagerBefore) {
    this.rootView = rootView;
    this.et = et;
    this.ivClose = ivClose;
    this.ivRename = ivRename;
    this.ivToTxtVipTip = ivToTxtVipTip;
    this.llAfter = llAfter;
    this.llBefore = llBefore;
    this.llBottom = llBottom;
    this.llFunc = llFunc;
    this.rlConfirm = rlConfirm;
    this.rlCopy = rlCopy;
    this.rlFeedBack = rlFeedBack;
    this.rlNotSatisfaction = rlNotSatisfaction;
    this.rlSatisfaction = rlSatisfaction;
    this.rlShare = rlShare;
    this.rlToTxt = rlToTxt;
    this.rlTop = rlTop;
    this.rlTranslate = rlTranslate;
    this.scrollContent = scrollContent;
    this.tvContent = tvContent;
    this.tvExit = tvExit;
    this.tvImg = tvImg;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvText = tvText;
    this.viewPagerAfter = viewPagerAfter;
    this.viewPagerBefore = viewPagerBefore;
  }

  /**
   * Returns the same object on every call, namely the view that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * added to any view tree.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally appends it to parent, then binds it; when attachToParent is
   * true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    // Adding the view here matches attaching during inflation while keeping root, not parent, as
    // the value handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView and returns a binding holding them, or throws if
   * any is absent; findViewById also checks rootView itself, so any view whose subtree carries
   * these ids will do.
   */
  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A failed lookup breaks out of this labeled block to the error code below and skips the
    // constructor call, so reaching the return means all lookups succeeded; since lookups run in
    // field order, with two views missing only the earlier one is reported.
    missingId: {
      id = R.id.et;
      EditText et = rootView.findViewById(id);
      if (et == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivRename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ivToTxtVipTip;
      ImageView ivToTxtVipTip = rootView.findViewById(id);
      if (ivToTxtVipTip == null) {
        break missingId;
      }

      id = R.id.llAfter;
      LinearLayout llAfter = rootView.findViewById(id);
      if (llAfter == null) {
        break missingId;
      }

      id = R.id.llBefore;
      LinearLayout llBefore = rootView.findViewById(id);
      if (llBefore == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = rootView.findViewById(id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.rlConfirm;
      RelativeLayout rlConfirm = rootView.findViewById(id);
      if (rlConfirm == null) {
        break missingId;
      }

      id = R.id.rlCopy;
      RelativeLayout rlCopy = rootView.findViewById(id);
      if (rlCopy == null) {
        break missingId;
      }

      id = R.id.rlFeedBack;
      RelativeLayout rlFeedBack = rootView.findViewById(id);
      if (rlFeedBack == null) {
        break missingId;
      }

      id = R.id.rlNotSatisfaction;
      RelativeLayout rlNotSatisfaction = rootView.findViewById(id);
      if (rlNotSatisfaction == null) {
        break missingId;
      }

      id = R.id.rlSatisfaction;
      RelativeLayout rlSatisfaction = rootView.findViewById(id);
      if (rlSatisfaction == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rlToTxt;
      RelativeLayout rlToTxt = rootView.findViewById(id);
      if (rlToTxt == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTranslate;
      RelativeLayout rlTranslate = rootView.findViewById(id);
      if (rlTranslate == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = rootView.findViewById(id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvExit;
      TextView tvExit = rootView.findViewById(id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvImg;
      TextView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.viewPagerAfter;
      ViewPager viewPagerAfter = rootView.findViewById(id);
      if (viewPagerAfter == null) {
        break missingId;
      }

      id = R.id.viewPagerBefore;
      ViewPager viewPagerBefore = rootView.findViewById(id);
      if (viewPagerBefore == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout, or this cast throws ClassCastException even
      // though every lookup succeeded.
      return new ActivityResultBinding((RelativeLayout) rootView, et, ivClose, ivRename,
          ivToTxtVipTip, llAfter, llBefore, llBottom, llFunc, rlConfirm, rlCopy, rlFeedBack,
          rlNotSatisfaction, rlSatisfaction, rlShare, rlToTxt, rlTop, rlTranslate, scrollContent,
          tvContent, tvExit, tvImg, tvName, tvSave, tvText, viewPagerAfter, viewPagerBefore);
    }
    // id still holds the id of the failed lookup because it is set before each findViewById call;
    // getResourceName turns it into a package:type/entry string, so a layout lacking tvSave yields
    // a message ending in id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
