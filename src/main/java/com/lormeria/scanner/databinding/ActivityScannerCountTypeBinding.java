/*
 * Binds the activity_scanner_count_type layout, whose root is a LinearLayout, to typed references
 * for six child views, among them a Material TabLayout and a ViewPager2. The inflate methods
 * inflate the layout and pass its root to bind, or bind can be called on a view that is already
 * inflated. bind looks each id up in field order and throws, naming the first id it cannot find,
 * so every field of a built instance is non-null.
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
import androidx.viewpager2.widget.ViewPager2;

import com.lormeria.scanner.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityScannerCountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvModelApply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the androidx ViewPager2, so the layout must declare that widget at R.id.viewPager or
   * the cast in bind throws a ClassCastException.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityScannerCountTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RelativeLayout rlTop, @NonNull TabLayout tabLayout,
      @NonNull TextView tvModelApply, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.tvModelApply = tvModelApply;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerCountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerCountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, which
    // bind relies on. The parent only supplies layout params, and addView attaches the root
    // afterwards.
    View root = inflater.inflate(R.layout.activity_scanner_count_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerCountTypeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id set, for the error message.
    int id;
    // For example, if ivClose, rlTop and tabLayout are found but tvModelApply is missing, id holds
    // R.id.tvModelApply when the block is left and viewPager is never looked up.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvModelApply;
      TextView tvModelApply = (TextView) rootView.findViewById(id);
      if (tvModelApply == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout throws a ClassCastException if bind was given a view
      // of another type.
      return new ActivityScannerCountTypeBinding((LinearLayout) rootView, ivClose, rlTop, tabLayout,
          tvModelApply, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
