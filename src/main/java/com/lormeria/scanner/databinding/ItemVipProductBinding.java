/*
 * Binds the item_vip_product layout: a RelativeLayout root holding another RelativeLayout,
 * rlPriceBg, and six TextViews. The inflate methods pass the new tree to bind, which resolves the
 * seven children in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. A binding is only built when every child was found, so callers can use all seven fields
 * without null checks.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ItemVipProductBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot returns that type directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlPriceBg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPricePre;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceEnd;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvNowPrice;

  /**
   * Private; bind is its only caller, and it passes all seven children after each has been found.
   */
  private ItemVipProductBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlPriceBg, @NonNull TextView tvName, @NonNull TextView tvPricePre, @NonNull TextView tvPrice, @NonNull TextView tvPriceEnd, @NonNull TextView tvOriginPrice, @NonNull TextView tvNowPrice) {
    this.rootView = rootView;
    this.rlPriceBg = rlPriceBg;
    this.tvName = tvName;
    this.tvPricePre = tvPricePre;
    this.tvPrice = tvPrice;
    this.tvPriceEnd = tvPriceEnd;
    this.tvOriginPrice = tvOriginPrice;
    this.tvNowPrice = tvNowPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, when given, only supplies layout parameters, and
    // attaching happens by hand below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in declaration order, rlPriceBg first; findViewById checks the root itself as
      // well as its descendants.
      id = R.id.rlPriceBg;
      RelativeLayout rlPriceBg = rootView.findViewById(id);
      if (rlPriceBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPricePre;
      TextView tvPricePre = rootView.findViewById(id);
      if (tvPricePre == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceEnd;
      TextView tvPriceEnd = rootView.findViewById(id);
      if (tvPriceEnd == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      // Last of the seven lookups; if only tvNowPrice is absent, the six before it succeed and the
      // message names tvNowPrice.
      id = R.id.tvNowPrice;
      TextView tvNowPrice = rootView.findViewById(id);
      if (tvNowPrice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws a ClassCastException
      // here.
      return new ItemVipProductBinding((RelativeLayout) rootView, rlPriceBg, tvName, tvPricePre, tvPrice, tvPriceEnd, tvOriginPrice, tvNowPrice);
    }
    // getResourceName turns the last id tried into a readable name; an id with no resource name
    // makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
