/*
 * Holds typed references to seven child views of download_fragment_file_list_item under its
 * LinearLayout root. The static inflate methods create the tree and pass it to bind. bind searches
 * for check_box, iv_file_type, ll_file_msg, rl_file_share, tv_file_delete, tv_file_name and
 * tv_file_size in that order. It constructs the binding only when every one is found; otherwise it
 * throws with the first missing id's resource name.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Every field is final and non-null once an instance exists, because the only way to get one is
 * through bind.
 */
public final class DownloadFragmentFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView ivFileType;

  @NonNull
  public final LinearLayout llFileMsg;

  @NonNull
  public final RelativeLayout rlFileShare;

  @NonNull
  public final TextView tvFileDelete;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Private, so the null checks in bind cannot be bypassed.
   */
  private DownloadFragmentFileListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView ivFileType, @NonNull LinearLayout llFileMsg,
      @NonNull RelativeLayout rlFileShare, @NonNull TextView tvFileDelete,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.ivFileType = ivFileType;
    this.llFileMsg = llFileMsg;
    this.rlFileShare = rlFileShare;
    this.tvFileDelete = tvFileDelete;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout params are not built from any parent,
    // and the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so root is the layout's own LinearLayout and can be bound
    // directly.
    View root = inflater.inflate(R.layout.download_fragment_file_list_item, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException after the
    // tree has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentFileListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If tv_file_name and tv_file_size were both missing, id would
    // still hold tv_file_name when the block exits.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_file_type;
      ImageView ivFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivFileType == null) {
        break missingId;
      }

      id = R.id.ll_file_msg;
      LinearLayout llFileMsg = ViewBindings.findChildViewById(rootView, id);
      if (llFileMsg == null) {
        break missingId;
      }

      id = R.id.rl_file_share;
      RelativeLayout rlFileShare = ViewBindings.findChildViewById(rootView, id);
      if (rlFileShare == null) {
        break missingId;
      }

      id = R.id.tv_file_delete;
      TextView tvFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDelete == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException even when all seven ids exist.
      return new DownloadFragmentFileListItemBinding((LinearLayout) rootView, checkBox, ivFileType,
          llFileMsg, rlFileShare, tvFileDelete, tvFileName, tvFileSize);
    }
    // getResourceName turns the int id into a readable name, giving a message such as one ending
    // in id/tv_file_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
