/*
 * Inflates or wraps the fragment_heart_tip layout and exposes one LinearLayout and two ScrollViews
 * beneath its RelativeLayout root. bind looks the three up by ID and builds the binding only when
 * all of them exist; otherwise it throws with the name of the first one missing. The inflate
 * overloads differ only in whether a parent supplies layout params and receives the root.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class FragmentHeartTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final ScrollView scrollStep2;

  @NonNull
  public final ScrollView scrollStep3;

  private FragmentHeartTipBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llStep1,
      @NonNull ScrollView scrollStep2, @NonNull ScrollView scrollStep3) {
    this.rootView = rootView;
    this.llStep1 = llStep1;
    this.scrollStep2 = scrollStep2;
    this.scrollStep3 = scrollStep3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHeartTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeartTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_heart_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs, so a failed
    // lookup leaves it attached there.
    return bind(root);
  }

  @NonNull
  public static FragmentHeartTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID, which names it in the exception below.
    int id;
    // Checked in the order llStep1, scrollStep2, scrollStep3; for example, if only scrollStep3 is
    // missing, the first two lookups succeed and the message names scrollStep3.
    missingId: {
      id = R.id.llStep1;
      LinearLayout llStep1 = rootView.findViewById(id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.scrollStep2;
      ScrollView scrollStep2 = rootView.findViewById(id);
      if (scrollStep2 == null) {
        break missingId;
      }

      id = R.id.scrollStep3;
      ScrollView scrollStep3 = rootView.findViewById(id);
      if (scrollStep3 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new FragmentHeartTipBinding((RelativeLayout) rootView, llStep1, scrollStep2,
          scrollStep3);
    }
    // The resources come from rootView's context, and id is the value set just before the break
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
