/*
 * Binds the fragment_scanner_count_type layout, whose ScrollView root wraps a LinearLayout exposed
 * as llContain. Only that container is resolved, so callers add or read its children directly; the
 * holder keeps no list of them.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class FragmentScannerCountTypeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llContain;

  private FragmentScannerCountTypeBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llContain) {
    this.rootView = rootView;
    this.llContain = llContain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerCountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerCountTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_count_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerCountTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If llContain is missing, bind leaves the block and throws with that id's name instead of
      // returning a holder.
      id = R.id.llContain;
      LinearLayout llContain = rootView.findViewById(id);
      if (llContain == null) {
        break missingId;
      }

      // The cast requires a ScrollView root. Since a ScrollView hosts only one direct child, any
      // rows belong inside llContain rather than on the root.
      return new FragmentScannerCountTypeBinding((ScrollView) rootView, llContain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
