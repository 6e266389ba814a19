/*
 * Binds the eight required views of the activity_album layout, rooted in a RelativeLayout. The
 * inflate overloads create the tree and pass it to bind. bind looks up each child by id in field
 * order and gives them to the private constructor, so a binding object always holds every view.
 * getRoot returns the RelativeLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

/**
 * Only bind builds instances, so adContain through tvTitle are all non-null in any binding that
 * exists.
 */
public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adContain;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutAd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private ActivityAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adContain, @NonNull ImageView ivAdClose, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutAd, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContain = adContain;
    this.ivAdClose = ivAdClose;
    this.ivClose = ivClose;
    this.layoutAd = layoutAd;
    this.recyclerView = recyclerView;
    this.rlAd = rlAd;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params at this step. Attaching happens below, so
    // bind always works on the inflated root itself.
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one breaks out
    // with its id so the exception can name it.
    int id;
    missingId: {
      id = R.id.adContain;
      // The lookup covers rootView and all its descendants. The first null ends the chain, so with
      // both adContain and tvConfirm absent, only adContain is reported.
      RelativeLayout adContain = rootView.findViewById(id);
      if (adContain == null) {
        break missingId;
      }

      id = R.id.ivAdClose;
      ImageView ivAdClose = rootView.findViewById(id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // This field's id is layout_ad, so the field name does not match the resource name. Renaming
      // either one needs the other checked.
      id = R.id.layout_ad;
      LinearLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is the androidx class, so the layout must declare that type under this
      // id, or the typed assignment throws a ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlAd;
      RelativeLayout rlAd = rootView.findViewById(id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with a
      // ClassCastException.
      return new ActivityAlbumBinding((RelativeLayout) rootView, adContain, ivAdClose, ivClose,
          layoutAd, recyclerView, rlAd, tvConfirm, tvTitle);
    }
    // id holds the first missing id, and getResourceName gives its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
