/*
 * Binds the activity_main layout. Inflation yields a root RelativeLayout, bind resolves thirteen
 * children by id into final public fields, and getRoot hands the root back to the caller.
 * Construction is all-or-nothing: either every child is found and a binding is returned, or an
 * exception names the first id that was not found.
 */
package com.lormeria.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lormeria.scanner.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so the generic findViewById call in bind casts to this type; a view of
   * another class under this id would throw ClassCastException there.
   */
  @NonNull
  public final FrameLayout contain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFile;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivMe;

  @NonNull
  public final RelativeLayout rlFile;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlMe;

  @NonNull
  public final RelativeLayout rlRed;

  @NonNull
  public final RelativeLayout rlRedBuy;

  @NonNull
  public final TextView tvFile;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvMe;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout contain,
      @NonNull ImageView ivClose, @NonNull ImageView ivFile, @NonNull ImageView ivHome,
      @NonNull ImageView ivMe, @NonNull RelativeLayout rlFile, @NonNull RelativeLayout rlHome,
      @NonNull RelativeLayout rlMe, @NonNull RelativeLayout rlRed, @NonNull RelativeLayout rlRedBuy,
      @NonNull TextView tvFile, @NonNull TextView tvHome, @NonNull TextView tvMe) {
    this.rootView = rootView;
    this.contain = contain;
    this.ivClose = ivClose;
    this.ivFile = ivFile;
    this.ivHome = ivHome;
    this.ivMe = ivMe;
    this.rlFile = rlFile;
    this.rlHome = rlHome;
    this.rlMe = rlMe;
    this.rlRed = rlRed;
    this.rlRedBuy = rlRedBuy;
    this.tvFile = tvFile;
    this.tvHome = tvHome;
    this.tvMe = tvMe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for when there is no container: the root is inflated without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed here even when attachToParent is true, because attaching through the inflater
    // would make it return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup breaks out to the error path below, so the return inside the block is the
    // only normal exit.
    missingId: {
      // id is overwritten before every lookup, so after a break it names the view not found; for
      // example it holds R.id.rlRed if the first eight views were found but rlRed was not.
      id = R.id.contain;
      FrameLayout contain = rootView.findViewById(id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFile;
      ImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = rootView.findViewById(id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMe;
      ImageView ivMe = rootView.findViewById(id);
      if (ivMe == null) {
        break missingId;
      }

      id = R.id.rlFile;
      RelativeLayout rlFile = rootView.findViewById(id);
      if (rlFile == null) {
        break missingId;
      }

      id = R.id.rlHome;
      RelativeLayout rlHome = rootView.findViewById(id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rlMe;
      RelativeLayout rlMe = rootView.findViewById(id);
      if (rlMe == null) {
        break missingId;
      }

      id = R.id.rlRed;
      RelativeLayout rlRed = rootView.findViewById(id);
      if (rlRed == null) {
        break missingId;
      }

      id = R.id.rlRedBuy;
      RelativeLayout rlRedBuy = rootView.findViewById(id);
      if (rlRedBuy == null) {
        break missingId;
      }

      id = R.id.tvFile;
      TextView tvFile = rootView.findViewById(id);
      if (tvFile == null) {
        break missingId;
      }

      id = R.id.tvHome;
      TextView tvHome = rootView.findViewById(id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvMe;
      TextView tvMe = rootView.findViewById(id);
      if (tvMe == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order; several arguments
      // share a type, so a swap would still compile but wire the wrong views.
      return new ActivityMainBinding((RelativeLayout) rootView, contain, ivClose, ivFile, ivHome,
          ivMe, rlFile, rlHome, rlMe, rlRed, rlRedBuy, tvFile, tvHome, tvMe);
    }
    // Converts the failed id to its resource name so the message names the view rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
