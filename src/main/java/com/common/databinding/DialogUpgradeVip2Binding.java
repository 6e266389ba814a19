/*
 * Binds the dialog_upgrade_vip2 layout to typed view fields. These are a close button, two plan
 * rows rl1 and rl2 (each with a tick image, a title, a price and an original price), the hour,
 * minute and second texts, rlWx and rlAli rows with their tick images, and a buy button. inflate
 * builds the tree and passes its root to bind. bind looks up each of the nineteen required ids
 * under the root, ivClose first and ivBuy last. The first missing id ends the lookup with a
 * NullPointerException, so a binding exists only when all nineteen views do.
 */
package com.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

/**
 * Holds the root privately, exposed through getRoot, and every other view as a public final field.
 */
public final class DialogUpgradeVip2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final ImageView ivTick1;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvOriginPrice1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final ImageView ivTick2;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvOriginPrice2;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final RelativeLayout rlWx;

  @NonNull
  public final ImageView ivWxTick;

  @NonNull
  public final RelativeLayout rlAli;

  @NonNull
  public final ImageView ivAliTick;

  @NonNull
  public final ImageView ivBuy;

  /**
   * The constructor only stores the views; bind has already checked each one for null.
   */
  private DialogUpgradeVip2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose, @NonNull RelativeLayout rl1, @NonNull ImageView ivTick1, @NonNull TextView tvTitle1, @NonNull TextView tvPrice1, @NonNull TextView tvOriginPrice1, @NonNull RelativeLayout rl2, @NonNull ImageView ivTick2, @NonNull TextView tvTitle2, @NonNull TextView tvPrice2, @NonNull TextView tvOriginPrice2, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull RelativeLayout rlWx, @NonNull ImageView ivWxTick, @NonNull RelativeLayout rlAli, @NonNull ImageView ivAliTick, @NonNull ImageView ivBuy) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rl1 = rl1;
    this.ivTick1 = ivTick1;
    this.tvTitle1 = tvTitle1;
    this.tvPrice1 = tvPrice1;
    this.tvOriginPrice1 = tvOriginPrice1;
    this.rl2 = rl2;
    this.ivTick2 = ivTick2;
    this.tvTitle2 = tvTitle2;
    this.tvPrice2 = tvPrice2;
    this.tvOriginPrice2 = tvOriginPrice2;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.rlWx = rlWx;
    this.ivWxTick = ivWxTick;
    this.rlAli = rlAli;
    this.ivAliTick = ivAliTick;
    this.ivBuy = ivBuy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeVip2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the root carries no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeVip2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to inflate; passing false still lets a given parent supply
    // layout params, while the layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.dialog_upgrade_vip2, parent, false);
    // Attaching is done by hand here, which requires parent to be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeVip2Binding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it holds the id that failed.
    int id;
    // A break out of this labelled block skips the constructor call and reaches the throw below.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.ivTick1;
      ImageView ivTick1 = rootView.findViewById(id);
      if (ivTick1 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvPrice1;
      TextView tvPrice1 = rootView.findViewById(id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice1;
      TextView tvOriginPrice1 = rootView.findViewById(id);
      if (tvOriginPrice1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.ivTick2;
      ImageView ivTick2 = rootView.findViewById(id);
      if (ivTick2 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvPrice2;
      TextView tvPrice2 = rootView.findViewById(id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice2;
      TextView tvOriginPrice2 = rootView.findViewById(id);
      if (tvOriginPrice2 == null) {
        break missingId;
      }

      id = R.id.tvHour;
      TextView tvHour = rootView.findViewById(id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvMinute;
      TextView tvMinute = rootView.findViewById(id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tvSecond;
      TextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.rlWx;
      RelativeLayout rlWx = rootView.findViewById(id);
      if (rlWx == null) {
        break missingId;
      }

      id = R.id.ivWxTick;
      ImageView ivWxTick = rootView.findViewById(id);
      if (ivWxTick == null) {
        break missingId;
      }

      id = R.id.rlAli;
      RelativeLayout rlAli = rootView.findViewById(id);
      if (rlAli == null) {
        break missingId;
      }

      id = R.id.ivAliTick;
      ImageView ivAliTick = rootView.findViewById(id);
      if (ivAliTick == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      // bind accepts any View, but a root that is not a RelativeLayout throws a ClassCastException
      // at this cast.
      return new DialogUpgradeVip2Binding((RelativeLayout) rootView, ivClose, rl1, ivTick1, tvTitle1, tvPrice1, tvOriginPrice1, rl2, ivTick2, tvTitle2, tvPrice2, tvOriginPrice2, tvHour, tvMinute, tvSecond, rlWx, ivWxTick, rlAli, ivAliTick, ivBuy);
    }
    // The id is turned into its package:id/name resource name so the message shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // If both rl2 and ivBuy are missing, the message names rl2, because rl2 is looked up earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
