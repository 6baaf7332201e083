/*
 * Turns an inflated download_fragment_course_list_item tree into one object that holds typed
 * references to its twenty child views under a LinearLayout root. The inflate overloads build the
 * tree from the layout resource and always pass it to bind. bind looks up each required id in a
 * fixed order. It either hands every found view to the private constructor or throws, naming the
 * first id it could not find. All fields are final and are set once, so a binding exists only when
 * every view was present.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is
 * therefore a non-null view found under the root.
 */
public final class DownloadFragmentCourseListItemBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout. getRoot returns it unchanged, and it is not one
   * of the views looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned, so it can be
   * used as soon as bind returns.
   */
  @NonNull
  public final CheckBox downloadCourseListFragmentItemCheckBox;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivFileStatus;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final LinearLayout llCachePhoneWatchTimes;

  @NonNull
  public final LinearLayout llFileDownload;

  @NonNull
  public final LinearLayout llFileDuration;

  @NonNull
  public final LinearLayout llFileValidTime;

  @NonNull
  public final LinearLayout llFileWatchMsg;

  @NonNull
  public final ProgressBar pbDownloadProgress;

  @NonNull
  public final ProgressBar pbFileWatchProgress;

  @NonNull
  public final FrameLayout rlCover;

  @NonNull
  public final LinearLayout rlFileMsg;

  @NonNull
  public final TextView tvCachePhoneWatchTimes;

  @NonNull
  public final TextView tvDownloadStatus;

  @NonNull
  public final TextView tvFileDelete;

  @NonNull
  public final TextView tvFileDuration;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileValidTime;

  /**
   * Only stores the references. It does no checking of its own and relies on bind having rejected
   * every null before this call.
   */
  private DownloadFragmentCourseListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox downloadCourseListFragmentItemCheckBox, @NonNull ImageView ivCover,
      @NonNull ImageView ivFileStatus, @NonNull ImageView ivRetry,
      @NonNull LinearLayout llCachePhoneWatchTimes, @NonNull LinearLayout llFileDownload,
      @NonNull LinearLayout llFileDuration, @NonNull LinearLayout llFileValidTime,
      @NonNull LinearLayout llFileWatchMsg, @NonNull ProgressBar pbDownloadProgress,
      @NonNull ProgressBar pbFileWatchProgress, @NonNull FrameLayout rlCover,
      @NonNull LinearLayout rlFileMsg, @NonNull TextView tvCachePhoneWatchTimes,
      @NonNull TextView tvDownloadStatus, @NonNull TextView tvFileDelete,
      @NonNull TextView tvFileDuration, @NonNull TextView tvFileName, @NonNull TextView tvFileSize,
      @NonNull TextView tvFileValidTime) {
    this.rootView = rootView;
    this.downloadCourseListFragmentItemCheckBox = downloadCourseListFragmentItemCheckBox;
    this.ivCover = ivCover;
    this.ivFileStatus = ivFileStatus;
    this.ivRetry = ivRetry;
    this.llCachePhoneWatchTimes = llCachePhoneWatchTimes;
    this.llFileDownload = llFileDownload;
    this.llFileDuration = llFileDuration;
    this.llFileValidTime = llFileValidTime;
    this.llFileWatchMsg = llFileWatchMsg;
    this.pbDownloadProgress = pbDownloadProgress;
    this.pbFileWatchProgress = pbFileWatchProgress;
    this.rlCover = rlCover;
    this.rlFileMsg = rlFileMsg;
    this.tvCachePhoneWatchTimes = tvCachePhoneWatchTimes;
    this.tvDownloadStatus = tvDownloadStatus;
    this.tvFileDelete = tvFileDelete;
    this.tvFileDuration = tvFileDuration;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvFileValidTime = tvFileValidTime;
  }

  /**
   * Returns the same root for the whole life of the binding; this is the view a caller attaches or
   * returns as the item's content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attach. The inflater then has no parent to
   * build the root's layout params from, and nothing is attached.
   */
  @NonNull
  public static DownloadFragmentCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build the root's layout params unless attachToParent is
   * true. Passing true with a null parent fails with a NullPointerException at addView, after
   * inflation.
   */
  @NonNull
  public static DownloadFragmentCourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the view it returns is the layout's own root
    // rather than parent. Attaching then happens in exactly one place, just below.
    View root = inflater.inflate(R.layout.download_fragment_course_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs right away on the fresh root, so a layout that lacks any required id throws
    // here rather than when a field is first used.
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere. That root must be a LinearLayout, or the cast in the
   * constructor call throws ClassCastException.
   */
  @NonNull
  public static DownloadFragmentCourseListItemBinding bind(@NonNull View rootView) {
    // Assigned before each search so that, after a break, it still holds the id of the view that
    // was missing.
    int id;
    // Each lookup breaks out of this labelled block on the first null, which skips the
    // constructor; the code after the block runs only when a lookup failed. Order matters: if both
    // iv_cover and iv_retry are absent, the error names iv_cover because it is checked first.
    missingId: {
      id = R.id.download_course_list_fragment_item_check_box;
      CheckBox downloadCourseListFragmentItemCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (downloadCourseListFragmentItemCheckBox == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_file_status;
      ImageView ivFileStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivFileStatus == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ll_cache_phone_watch_times;
      LinearLayout llCachePhoneWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llCachePhoneWatchTimes == null) {
        break missingId;
      }

      id = R.id.ll_file_download;
      LinearLayout llFileDownload = ViewBindings.findChildViewById(rootView, id);
      if (llFileDownload == null) {
        break missingId;
      }

      id = R.id.ll_file_duration;
      LinearLayout llFileDuration = ViewBindings.findChildViewById(rootView, id);
      if (llFileDuration == null) {
        break missingId;
      }

      id = R.id.ll_file_valid_time;
      LinearLayout llFileValidTime = ViewBindings.findChildViewById(rootView, id);
      if (llFileValidTime == null) {
        break missingId;
      }

      id = R.id.ll_file_watch_msg;
      LinearLayout llFileWatchMsg = ViewBindings.findChildViewById(rootView, id);
      if (llFileWatchMsg == null) {
        break missingId;
      }

      id = R.id.pb_download_progress;
      ProgressBar pbDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbDownloadProgress == null) {
        break missingId;
      }

      id = R.id.pb_file_watch_progress;
      ProgressBar pbFileWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbFileWatchProgress == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      FrameLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_file_msg;
      LinearLayout rlFileMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlFileMsg == null) {
        break missingId;
      }

      id = R.id.tv_cache_phone_watch_times;
      TextView tvCachePhoneWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCachePhoneWatchTimes == null) {
        break missingId;
      }

      id = R.id.tv_download_status;
      TextView tvDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadStatus == null) {
        break missingId;
      }

      id = R.id.tv_file_delete;
      TextView tvFileDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDelete == null) {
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

      id = R.id.tv_file_size;
      TextView tvFileSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_valid_time;
      TextView tvFileValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileValidTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a non-null view.
      return new DownloadFragmentCourseListItemBinding((LinearLayout) rootView,
          downloadCourseListFragmentItemCheckBox, ivCover, ivFileStatus, ivRetry,
          llCachePhoneWatchTimes, llFileDownload, llFileDuration, llFileValidTime, llFileWatchMsg,
          pbDownloadProgress, pbFileWatchProgress, rlCover, rlFileMsg, tvCachePhoneWatchTimes,
          tvDownloadStatus, tvFileDelete, tvFileDuration, tvFileName, tvFileSize, tvFileValidTime);
    }
    // Turns the numeric id into its resource name. A missing iv_retry yields a message ending in a
    // name of the form package:id/iv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partial binding: callers get either a complete object or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
