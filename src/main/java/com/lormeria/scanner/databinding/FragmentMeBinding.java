/*
 * Binds the fragment_me layout, exposing twenty-six child views under a LinearLayout root as
 * public final fields. They include a login row, VIP status containers with name, date and price
 * labels, hour, minute and second text views, a column of setting rows and an ad container.
 * inflate creates the tree and calls bind, which resolves every child by id in
 * constructor-parameter order and returns a holder only when all are present. This class sets no
 * visibility or text; it only hands out the references.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's LinearLayout root; getRoot is its only accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * llVip and the VIP containers after it are bound unconditionally, so each must exist in the
   * layout even when it is meant to stay hidden.
   */
  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final RelativeLayout rlNotVip;

  @NonNull
  public final RelativeLayout rlNormalVip;

  @NonNull
  public final TextView tvCurrNormalVipName;

  @NonNull
  public final TextView tvNormalVipDate;

  @NonNull
  public final RelativeLayout rlLifeTimeVip;

  @NonNull
  public final LinearLayout llUpgradeVip;

  @NonNull
  public final TextView tvCurrVipName;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvUpgradePrice;

  /**
   * tvHour, tvMinute and tvSecond are separate views, so a time value has to be split into hours,
   * minutes and seconds and written to each view on its own.
   */
  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvSecond;

  /**
   * Each setting row, from rlAlgorithm to rlAbout, is bound as its RelativeLayout container, so
   * the holder reaches the row but nothing inside it.
   */
  @NonNull
  public final RelativeLayout rlAlgorithm;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final RelativeLayout rlFeedBack;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlNoAd;

  @NonNull
  public final RelativeLayout rlModelApply;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final LinearLayout llAd;

  /**
   * The twenty-seven parameters follow the same order as bind's lookups. Because the constructor
   * is private, every instance comes from bind with all of them checked as non-null.
   */
  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlLogin, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull LinearLayout llVip, @NonNull RelativeLayout rlNotVip, @NonNull RelativeLayout rlNormalVip, @NonNull TextView tvCurrNormalVipName, @NonNull TextView tvNormalVipDate, @NonNull RelativeLayout rlLifeTimeVip, @NonNull LinearLayout llUpgradeVip, @NonNull TextView tvCurrVipName, @NonNull TextView tvVipDate, @NonNull TextView tvUpgradePrice, @NonNull TextView tvHour, @NonNull TextView tvMinute, @NonNull TextView tvSecond, @NonNull RelativeLayout rlAlgorithm, @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUser, @NonNull RelativeLayout rlFeedBack, @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlNoAd, @NonNull RelativeLayout rlModelApply, @NonNull RelativeLayout rlAbout, @NonNull LinearLayout llAd) {
    this.rootView = rootView;
    this.rlLogin = rlLogin;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.llVip = llVip;
    this.rlNotVip = rlNotVip;
    this.rlNormalVip = rlNormalVip;
    this.tvCurrNormalVipName = tvCurrNormalVipName;
    this.tvNormalVipDate = tvNormalVipDate;
    this.rlLifeTimeVip = rlLifeTimeVip;
    this.llUpgradeVip = llUpgradeVip;
    this.tvCurrVipName = tvCurrVipName;
    this.tvVipDate = tvVipDate;
    this.tvUpgradePrice = tvUpgradePrice;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvSecond = tvSecond;
    this.rlAlgorithm = rlAlgorithm;
    this.rlAccount = rlAccount;
    this.rlPrivacy = rlPrivacy;
    this.rlUser = rlUser;
    this.rlFeedBack = rlFeedBack;
    this.rlEmail = rlEmail;
    this.rlNoAd = rlNoAd;
    this.rlModelApply = rlModelApply;
    this.rlAbout = rlAbout;
    this.llAd = llAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params.
    // It still returns the layout's own root, which is what bind and the LinearLayout cast need.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id first and leaves the block on a null result, so across twenty-six
    // checks only the first missing view is reported. If tvHour and rlAbout are both absent, for
    // example, the rlAbout lookup is never reached and the message names tvHour.
    missingId: {
      id = R.id.rlLogin;
      RelativeLayout rlLogin = rootView.findViewById(id);
      if (rlLogin == null) {
        break missingId;
      }

      // tv1 and tv2 are searched across the whole subtree, so these ids should be unique there;
      // with duplicates, findViewById returns the first match it meets.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.rlNotVip;
      RelativeLayout rlNotVip = rootView.findViewById(id);
      if (rlNotVip == null) {
        break missingId;
      }

      id = R.id.rlNormalVip;
      RelativeLayout rlNormalVip = rootView.findViewById(id);
      if (rlNormalVip == null) {
        break missingId;
      }

      id = R.id.tvCurrNormalVipName;
      TextView tvCurrNormalVipName = rootView.findViewById(id);
      if (tvCurrNormalVipName == null) {
        break missingId;
      }

      id = R.id.tvNormalVipDate;
      TextView tvNormalVipDate = rootView.findViewById(id);
      if (tvNormalVipDate == null) {
        break missingId;
      }

      id = R.id.rlLifeTimeVip;
      RelativeLayout rlLifeTimeVip = rootView.findViewById(id);
      if (rlLifeTimeVip == null) {
        break missingId;
      }

      id = R.id.llUpgradeVip;
      LinearLayout llUpgradeVip = rootView.findViewById(id);
      if (llUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tvCurrVipName;
      TextView tvCurrVipName = rootView.findViewById(id);
      if (tvCurrVipName == null) {
        break missingId;
      }

      id = R.id.tvVipDate;
      TextView tvVipDate = rootView.findViewById(id);
      if (tvVipDate == null) {
        break missingId;
      }

      id = R.id.tvUpgradePrice;
      TextView tvUpgradePrice = rootView.findViewById(id);
      if (tvUpgradePrice == null) {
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

      id = R.id.rlAlgorithm;
      RelativeLayout rlAlgorithm = rootView.findViewById(id);
      if (rlAlgorithm == null) {
        break missingId;
      }

      id = R.id.rlAccount;
      RelativeLayout rlAccount = rootView.findViewById(id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = rootView.findViewById(id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = rootView.findViewById(id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.rlFeedBack;
      RelativeLayout rlFeedBack = rootView.findViewById(id);
      if (rlFeedBack == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlNoAd;
      RelativeLayout rlNoAd = rootView.findViewById(id);
      if (rlNoAd == null) {
        break missingId;
      }

      id = R.id.rlModelApply;
      RelativeLayout rlModelApply = rootView.findViewById(id);
      if (rlModelApply == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      RelativeLayout rlAbout = rootView.findViewById(id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.llAd;
      LinearLayout llAd = rootView.findViewById(id);
      if (llAd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching getRoot's return type; a
      // different root type fails here with ClassCastException.
      return new FragmentMeBinding((LinearLayout) rootView, rlLogin, tv1, tv2, llVip, rlNotVip, rlNormalVip, tvCurrNormalVipName, tvNormalVipDate, rlLifeTimeVip, llUpgradeVip, tvCurrVipName, tvVipDate, tvUpgradePrice, tvHour, tvMinute, tvSecond, rlAlgorithm, rlAccount, rlPrivacy, rlUser, rlFeedBack, rlEmail, rlNoAd, rlModelApply, rlAbout, llAd);
    }
    // The resource name comes from the id that failed, giving a readable entry name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
