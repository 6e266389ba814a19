/*
 * Wraps one inflated activity_watermark_location_change layout and exposes fourteen of its views
 * as final typed fields, so callers skip their own lookups. Both inflate overloads end in bind,
 * and bind can also take a view tree inflated elsewhere. bind resolves every id in a fixed order
 * before the private constructor runs, so a binding exists only when all fourteen views were found
 * with the expected types.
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

public final class ActivityWatermarkLocationChangeBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot can return the concrete type; bind casts the given view to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAddressTick;

  @NonNull
  public final ImageView ivCityTick;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCountryTick;

  @NonNull
  public final ImageView ivProvinceTick;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlCity;

  @NonNull
  public final RelativeLayout rlCountry;

  @NonNull
  public final RelativeLayout rlProvince;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvProvince;

  private ActivityWatermarkLocationChangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAddressTick, @NonNull ImageView ivCityTick, @NonNull ImageView ivClose,
      @NonNull ImageView ivCountryTick, @NonNull ImageView ivProvinceTick,
      @NonNull ImageView ivSwitch, @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlCity,
      @NonNull RelativeLayout rlCountry, @NonNull RelativeLayout rlProvince,
      @NonNull TextView tvAddress, @NonNull TextView tvCity, @NonNull TextView tvCountry,
      @NonNull TextView tvProvince) {
    this.rootView = rootView;
    this.ivAddressTick = ivAddressTick;
    this.ivCityTick = ivCityTick;
    this.ivClose = ivClose;
    this.ivCountryTick = ivCountryTick;
    this.ivProvinceTick = ivProvinceTick;
    this.ivSwitch = ivSwitch;
    this.rlAddress = rlAddress;
    this.rlCity = rlCity;
    this.rlCountry = rlCountry;
    this.rlProvince = rlProvince;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvProvince = tvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the result is attached nowhere and the root's layout attributes have no
   * container to resolve against; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityWatermarkLocationChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only if attachToParent is false; otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityWatermarkLocationChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, which
    // is what bind needs; parent only supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_watermark_location_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkLocationChangeBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the view that was not found, which the message
    // after the block uses.
    int id;
    // A null lookup breaks out and skips the constructor. Checks run in field order, so only the
    // first missing view is reported: if ivCityTick and tvCity are both absent, the exception
    // names ivCityTick.
    missingId: {
      id = R.id.ivAddressTick;
      // findViewById searches rootView and its descendants; a view with this id that is not an
      // ImageView throws ClassCastException here instead.
      ImageView ivAddressTick = (ImageView) rootView.findViewById(id);
      if (ivAddressTick == null) {
        break missingId;
      }

      id = R.id.ivCityTick;
      ImageView ivCityTick = (ImageView) rootView.findViewById(id);
      if (ivCityTick == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCountryTick;
      ImageView ivCountryTick = (ImageView) rootView.findViewById(id);
      if (ivCountryTick == null) {
        break missingId;
      }

      id = R.id.ivProvinceTick;
      ImageView ivProvinceTick = (ImageView) rootView.findViewById(id);
      if (ivProvinceTick == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = (ImageView) rootView.findViewById(id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.rlAddress;
      RelativeLayout rlAddress = (RelativeLayout) rootView.findViewById(id);
      if (rlAddress == null) {
        break missingId;
      }

      id = R.id.rlCity;
      RelativeLayout rlCity = (RelativeLayout) rootView.findViewById(id);
      if (rlCity == null) {
        break missingId;
      }

      id = R.id.rlCountry;
      RelativeLayout rlCountry = (RelativeLayout) rootView.findViewById(id);
      if (rlCountry == null) {
        break missingId;
      }

      id = R.id.rlProvince;
      RelativeLayout rlProvince = (RelativeLayout) rootView.findViewById(id);
      if (rlProvince == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = (TextView) rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = (TextView) rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvProvince;
      TextView tvProvince = (TextView) rootView.findViewById(id);
      if (tvProvince == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast fails with ClassCastException
      // if the root is not a LinearLayout.
      return new ActivityWatermarkLocationChangeBinding((LinearLayout) rootView, ivAddressTick,
          ivCityTick, ivClose, ivCountryTick, ivProvinceTick, ivSwitch, rlAddress, rlCity,
          rlCountry, rlProvince, tvAddress, tvCity, tvCountry, tvProvince);
    }
    // getResourceName turns the numeric id into its package:type/name form; it throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
