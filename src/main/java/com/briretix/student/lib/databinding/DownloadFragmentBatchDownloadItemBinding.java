/*
 * Binds one item of the download_fragment_batch_download_item layout to typed fields: a checkbox,
 * two icons, three text views, a content container and a divider line. inflate inflates the layout
 * and passes its root to bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first id it cannot find. The LinearLayout root is both the value
 * of getRoot and the rlFileMsg field, so the two refer to one object, and rlFileMsg is never
 * looked up.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * 根据xml文件生成的
 * ImageView对应ImageView 也就是xml里面的<ImageView/>
 * CheckBox对应CheckBox 也就是xml里面的<CheckBox/>
 */
public final class DownloadFragmentBatchDownloadItemBinding implements ViewBinding {
  /**
   * Also stored as rlFileMsg, so changes made through either reference act on the same view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 以<CheckBox id=batch_download_fragment_item_check_box ... 生成的成员变量
   */
  @NonNull
  public final CheckBox batchDownloadFragmentItemCheckBox;

  @NonNull
  public final ImageView batchDownloadFragmentItemDownloadStatusIcon;

  @NonNull
  public final ImageView batchDownloadFragmentItemTypeIcon;

  @NonNull
  public final LinearLayout batchDownloadItemContent;

  /**
   * Plain View type, so only base View methods are available on it.
   */
  @NonNull
  public final View batchDownloadItemDivideLine;

  /**
   * Set from the root view in bind rather than from a child lookup, so it is the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout rlFileMsg;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvFileDuration;

  @NonNull
  public final TextView tvFileName;

  private DownloadFragmentBatchDownloadItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox batchDownloadFragmentItemCheckBox,
      @NonNull ImageView batchDownloadFragmentItemDownloadStatusIcon,
      @NonNull ImageView batchDownloadFragmentItemTypeIcon,
      @NonNull LinearLayout batchDownloadItemContent,
      @NonNull View batchDownloadItemDivideLine, @NonNull LinearLayout rlFileMsg,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvFileDuration,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.batchDownloadFragmentItemCheckBox = batchDownloadFragmentItemCheckBox;
    this.batchDownloadFragmentItemDownloadStatusIcon = batchDownloadFragmentItemDownloadStatusIcon;
    this.batchDownloadFragmentItemTypeIcon = batchDownloadFragmentItemTypeIcon;
    this.batchDownloadItemContent = batchDownloadItemContent;
    this.batchDownloadItemDivideLine = batchDownloadItemDivideLine;
    this.rlFileMsg = rlFileMsg;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvFileDuration = tvFileDuration;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadFragmentBatchDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFragmentBatchDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the returned View is this layout's root.
    // Adding it to parent happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.download_fragment_batch_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadFragmentBatchDownloadItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block whose breaks skip to the throw below, with id naming the failed lookup.
    // Falling through to the return means every lookup succeeded.
    missingId: {
      id = R.id.batch_download_fragment_item_check_box;
      // findChildViewById looks only among the descendants of rootView, so an id carried by
      // rootView itself would not be found here.
      CheckBox batchDownloadFragmentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadFragmentItemCheckBox == null) {
        break missingId;
      }

      id = R.id.batch_download_fragment_item_download_status_icon;
      ImageView batchDownloadFragmentItemDownloadStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadFragmentItemDownloadStatusIcon == null) {
        break missingId;
      }

      id = R.id.batch_download_fragment_item_type_icon;
      ImageView batchDownloadFragmentItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadFragmentItemTypeIcon == null) {
        break missingId;
      }

      id = R.id.batch_download_item_content;
      LinearLayout batchDownloadItemContent = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadItemContent == null) {
        break missingId;
      }

      id = R.id.batch_download_item_divide_line;
      View batchDownloadItemDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (batchDownloadItemDivideLine == null) {
        break missingId;
      }

      // rlFileMsg is taken as the root itself instead of being searched for, because
      // findChildViewById never matches rootView. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      LinearLayout rlFileMsg = (LinearLayout) rootView;

      id = R.id.tv_download_status;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_duration;
      TextView tvFileDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDuration == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      return new DownloadFragmentBatchDownloadItemBinding((LinearLayout) rootView,
          batchDownloadFragmentItemCheckBox, batchDownloadFragmentItemDownloadStatusIcon,
          batchDownloadFragmentItemTypeIcon, batchDownloadItemContent, batchDownloadItemDivideLine,
          rlFileMsg, tvDownloadStatus, tvFileDuration, tvFileName);
    }
    // id still holds the id of the first view not found; for example, R.id.tv_file_name when only
    // that one is missing. It becomes the full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
