/*
 * Binds the activity_login_select layout, whose root is a RelativeLayout, to seven typed views:
 * close and tick images, an agree row, rows for rl_phone_login and rl_wx_login, and privacy and
 * user texts. inflate builds the tree from AppResources.layout.activity_login_select and sends its
 * root to bind. bind resolves the seven ids in field order and returns an instance only if every
 * one is present, otherwise it throws with the name of the first missing id.
 */
package com.common.databinding;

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

import app.common.AppResources;

public final class ActivityLoginSelectBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because that is the layout's root element; getRoot and the cast in
   * bind depend on it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTick;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final RelativeLayout rlPhoneLogin;

  @NonNull
  public final RelativeLayout rlWxLogin;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUser;

  /**
   * Arguments are positional and several share a type, so the order must match the call in bind
   * exactly or views land in the wrong fields.
   */
  private ActivityLoginSelectBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTick, @NonNull LinearLayout llAgree,
      @NonNull RelativeLayout rlPhoneLogin, @NonNull RelativeLayout rlWxLogin,
      @NonNull TextView tvPrivacy, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTick = ivTick;
    this.llAgree = llAgree;
    this.rlPhoneLogin = rlPhoneLogin;
    this.rlWxLogin = rlWxLogin;
    this.tvPrivacy = tvPrivacy;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_login_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSelectBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_tick;
      ImageView ivTick = rootView.findViewById(id);
      if (ivTick == null) {
        break missingId;
      }

      id = AppResources.id.ll_agree;
      LinearLayout llAgree = rootView.findViewById(id);
      if (llAgree == null) {
        break missingId;
      }

      id = AppResources.id.rl_phone_login;
      RelativeLayout rlPhoneLogin = rootView.findViewById(id);
      if (rlPhoneLogin == null) {
        break missingId;
      }

      id = AppResources.id.rl_wx_login;
      RelativeLayout rlWxLogin = rootView.findViewById(id);
      if (rlWxLogin == null) {
        break missingId;
      }

      id = AppResources.id.tv_privacy;
      TextView tvPrivacy = rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityLoginSelectBinding((RelativeLayout) rootView, ivClose, ivTick, llAgree,
          rlPhoneLogin, rlWxLogin, tvPrivacy, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
