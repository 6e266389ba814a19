/*
 * Binds the activity_pic_translate_result layout, giving callers a final field for each of its
 * eleven child views. Inflation goes through inflate, which always hands the new root to bind;
 * bind looks each id up in turn, throws on the first miss and builds the instance only when all
 * are found. Because the constructor is private and every field is final, the references cannot
 * change once bind returns.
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
import com.lormeria.scanner.ui.view.PinchImageView;

public final class ActivityPicTranslateResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as PinchImageView, so the view under R.id.ivImg must be of that type; findViewById
   * casts to the assigned type, and a plain ImageView with that id would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final PinchImageView ivImg;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final RelativeLayout rlCopy;

  @NonNull
  public final RelativeLayout rlExport;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlTranslateDst;

  @NonNull
  public final RelativeLayout rlTranslateSrc;

  @NonNull
  public final TextView tvTranslateDst;

  @NonNull
  public final TextView tvTranslateSrc;

  private ActivityPicTranslateResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull PinchImageView ivImg, @NonNull ImageView ivTipClose,
      @NonNull RelativeLayout rlCopy, @NonNull RelativeLayout rlExport, @NonNull RelativeLayout rlTip,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlTranslateDst,
      @NonNull RelativeLayout rlTranslateSrc, @NonNull TextView tvTranslateDst,
      @NonNull TextView tvTranslateSrc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivTipClose = ivTipClose;
    this.rlCopy = rlCopy;
    this.rlExport = rlExport;
    this.rlTip = rlTip;
    this.rlTop = rlTop;
    this.rlTranslateDst = rlTranslateDst;
    this.rlTranslateSrc = rlTranslateSrc;
    this.tvTranslateDst = tvTranslateDst;
    this.tvTranslateSrc = tvTranslateSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicTranslateResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the root receives no parent layout params and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicTranslateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching, when asked for, happens through addView
    // below, so the value returned is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_pic_translate_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicTranslateResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in the constructor's argument order and only the first miss is reported, so a
      // layout lacking both rlTip and tvTranslateSrc fails naming rlTip, and tvTranslateSrc shows
      // up only once rlTip is present.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      PinchImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ivTipClose;
      ImageView ivTipClose = rootView.findViewById(id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.rlCopy;
      RelativeLayout rlCopy = rootView.findViewById(id);
      if (rlCopy == null) {
        break missingId;
      }

      id = R.id.rlExport;
      RelativeLayout rlExport = rootView.findViewById(id);
      if (rlExport == null) {
        break missingId;
      }

      id = R.id.rlTip;
      RelativeLayout rlTip = rootView.findViewById(id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rlTranslateDst;
      RelativeLayout rlTranslateDst = rootView.findViewById(id);
      if (rlTranslateDst == null) {
        break missingId;
      }

      id = R.id.rlTranslateSrc;
      RelativeLayout rlTranslateSrc = rootView.findViewById(id);
      if (rlTranslateSrc == null) {
        break missingId;
      }

      id = R.id.tvTranslateDst;
      TextView tvTranslateDst = rootView.findViewById(id);
      if (tvTranslateDst == null) {
        break missingId;
      }

      id = R.id.tvTranslateSrc;
      TextView tvTranslateSrc = rootView.findViewById(id);
      if (tvTranslateSrc == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast then requires the root itself to
      // be a LinearLayout, otherwise ClassCastException replaces the missing-view error.
      return new ActivityPicTranslateResultBinding((LinearLayout) rootView, ivClose, ivImg,
          ivTipClose, rlCopy, rlExport, rlTip, rlTop, rlTranslateDst, rlTranslateSrc,
          tvTranslateDst, tvTranslateSrc);
    }
    // id holds whichever lookup broke out of the block, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
