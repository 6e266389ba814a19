/*
 * Holds typed references to the ad result screen's views, found in the activity_ad_result layout
 * under a LinearLayout root: a close image, two linear containers, a top bar, six TextViews and
 * one plain View. inflate builds the layout and passes its root to bind. bind checks each id in
 * order and either fills all eleven fields or throws naming the first id that is absent.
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

/**
 * 广告 结果
 */
public final class ActivityAdResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAdBottom;

  @NonNull
  public final LinearLayout llAdTop;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvQQ;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWx;

  /**
   * Typed as a plain View, so whatever view class carries this id in the layout is accepted
   * without a narrower type.
   */
  @NonNull
  public final View viewAlbum;

  private ActivityAdResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAdBottom, @NonNull LinearLayout llAdTop,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvAlbum, @NonNull TextView tvConfirm,
      @NonNull TextView tvMore, @NonNull TextView tvQQ, @NonNull TextView tvTitle,
      @NonNull TextView tvWx, @NonNull View viewAlbum) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAdBottom = llAdBottom;
    this.llAdTop = llAdTop;
    this.rlTop = rlTop;
    this.tvAlbum = tvAlbum;
    this.tvConfirm = tvConfirm;
    this.tvMore = tvMore;
    this.tvQQ = tvQQ;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
    this.viewAlbum = viewAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, giving a standalone root that the caller must
    // place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout root rather than the parent. Attaching later with
    // addView gives the same tree while keeping that return value for bind.
    View root = inflater.inflate(R.layout.activity_ad_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still naming that view, so the
    // constructor call is skipped.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llAdBottom;
      LinearLayout llAdBottom = rootView.findViewById(id);
      if (llAdBottom == null) {
        break missingId;
      }

      id = R.id.llAdTop;
      LinearLayout llAdTop = rootView.findViewById(id);
      if (llAdTop == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQQ = rootView.findViewById(id);
      if (tvQQ == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWx;
      TextView tvWx = rootView.findViewById(id);
      if (tvWx == null) {
        break missingId;
      }

      id = R.id.viewAlbum;
      View viewAlbum = rootView.findViewById(id);
      if (viewAlbum == null) {
        break missingId;
      }

      // All eleven views were found. The root must be a LinearLayout for this cast to succeed.
      return new ActivityAdResultBinding((LinearLayout) rootView, ivClose, llAdBottom, llAdTop,
          rlTop, tvAlbum, tvConfirm, tvMore, tvQQ, tvTitle, tvWx, viewAlbum);
    }
    // For example, a missing tvWx produces a message ending in its full resource name, such as one
    // ending in id/tvWx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
