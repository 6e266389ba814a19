/*
 * Exposes the dialog_file_operator layout through thirteen typed fields: two image views, one
 * plain view, six relative layouts and four text views. One of the relative layouts, rlRoot, is
 * the layout's top view itself, not a child. inflate builds the tree and passes it to bind, which
 * resolves the twelve children in a fixed order and stops at the first one absent. Because rlRoot
 * and getRoot return the same object, changes made through either one affect the whole dialog.
 */
package com.lormeria.scanner.databinding;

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

public final class DialogFileOperatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  /**
   * Declared as a plain View, so bind applies no cast and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlRename;

  /**
   * Always the same object as rootView, since bind passes the root for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private DialogFileOperatorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivImg, @NonNull View line, @NonNull RelativeLayout rlDelete,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlRename,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlShare,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.line = line;
    this.rlDelete = rlDelete;
    this.rlImg = rlImg;
    this.rlRename = rlRename;
    this.rlRoot = rlRoot;
    this.rlShare = rlShare;
    this.rlTop = rlTop;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileOperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileOperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters without attaching. When attachToParent is true,
    // attaching happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_operator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileOperatorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup sets id first, so a break leaves it at the failed child. For example, if
    // rlRename is missing, the ids before it have resolved and the error names rlRename.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = (ImageView) rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.line;
      // No cast is needed because the field type is View, so only a null result can stop binding
      // at this step.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = (RelativeLayout) rootView.findViewById(id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlImg;
      RelativeLayout rlImg = (RelativeLayout) rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rlRename;
      RelativeLayout rlRename = (RelativeLayout) rootView.findViewById(id);
      if (rlRename == null) {
        break missingId;
      }

      // Taken from the root instead of looked up by id, so this step cannot fail with a
      // missing-view error. The cast throws ClassCastException if the top view is not a
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlShare;
      RelativeLayout rlShare = (RelativeLayout) rootView.findViewById(id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The same RelativeLayout goes in both as the
      // root and as rlRoot.
      return new DialogFileOperatorBinding((RelativeLayout) rootView, ivClose, ivImg, line,
          rlDelete, rlImg, rlRename, rlRoot, rlShare, rlTop, tvCount, tvName, tvSize, tvTime);
    }
    // Converts the failed id to its package:type/entry name and appends it to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
