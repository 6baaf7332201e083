/*
 * Holds typed references to the eighteen child views of the item_history_class layout, plus its
 * FrameLayout root. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * resolves each child by ID in a fixed order and stops at the first one not found, so a binding
 * only exists when every field is filled. Callers read and set content through the public fields
 * and place getRoot in its container.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class ItemHistoryClassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coverLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivExpireFlag;

  @NonNull
  public final ImageView ivFavFlag;

  /**
   * The layout's ivMenu element must be a FrameLayout or a subclass. bind assigns its lookup to a
   * FrameLayout variable, so any other view type throws ClassCastException there instead of
   * reaching the missing-view error.
   */
  @NonNull
  public final FrameLayout ivMenu;

  @NonNull
  public final LinearLayout llHistoryClassDurationAndValidTime;

  @NonNull
  public final LinearLayout llHistoryValidTime;

  @NonNull
  public final LinearLayout llHistoryWatchTimes;

  @NonNull
  public final LinearLayout llValidTimeAndWatchTimes;

  @NonNull
  public final ProgressBar pbWatchProgress;

  /**
   * Like every TextView field here, point is cast on assignment in bind, so its layout element
   * must be a TextView or a subclass.
   */
  @NonNull
  public final TextView point;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHistoryDuration;

  @NonNull
  public final TextView tvHistoryValidTime;

  @NonNull
  public final TextView tvHistoryWatchTimes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUploadedFlag;

  /**
   * Private, so objects are built only by bind once all eighteen lookups are non-null; the field
   * order here must match the argument order in bind's final call.
   */
  private ItemHistoryClassBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coverLayout, @NonNull ImageView ivCover,
      @NonNull ImageView ivExpireFlag, @NonNull ImageView ivFavFlag, @NonNull FrameLayout ivMenu,
      @NonNull LinearLayout llHistoryClassDurationAndValidTime,
      @NonNull LinearLayout llHistoryValidTime, @NonNull LinearLayout llHistoryWatchTimes,
      @NonNull LinearLayout llValidTimeAndWatchTimes, @NonNull ProgressBar pbWatchProgress,
      @NonNull TextView point, @NonNull TextView tvCreateTime, @NonNull TextView tvDesc,
      @NonNull TextView tvHistoryDuration, @NonNull TextView tvHistoryValidTime,
      @NonNull TextView tvHistoryWatchTimes, @NonNull TextView tvName,
      @NonNull TextView tvUploadedFlag) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.ivCover = ivCover;
    this.ivExpireFlag = ivExpireFlag;
    this.ivFavFlag = ivFavFlag;
    this.ivMenu = ivMenu;
    this.llHistoryClassDurationAndValidTime = llHistoryClassDurationAndValidTime;
    this.llHistoryValidTime = llHistoryValidTime;
    this.llHistoryWatchTimes = llHistoryWatchTimes;
    this.llValidTimeAndWatchTimes = llValidTimeAndWatchTimes;
    this.pbWatchProgress = pbWatchProgress;
    this.point = point;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvHistoryDuration = tvHistoryDuration;
    this.tvHistoryValidTime = tvHistoryValidTime;
    this.tvHistoryWatchTimes = tvHistoryWatchTimes;
    this.tvName = tvName;
    this.tvUploadedFlag = tvUploadedFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryClassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams. A caller
    // that adds the view to a container later gets that container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that inflate returns the inflated root itself; a non-null
    // parent still supplies layout params for it.
    View root = inflater.inflate(R.layout.item_history_class, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryClassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, with id
    // still holding the ID that failed. The success path returns from inside the block.
    missingId: {
      id = R.id.coverLayout;
      FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivExpireFlag;
      ImageView ivExpireFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireFlag == null) {
        break missingId;
      }

      id = R.id.ivFavFlag;
      ImageView ivFavFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFavFlag == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      FrameLayout ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      // Layout IDs written with underscores map to camelCase fields. An error for this view
      // reports the underscore resource name, ll_history_class_duration_and_valid_time, not the
      // field name.
      id = R.id.ll_history_class_duration_and_valid_time;
      LinearLayout llHistoryClassDurationAndValidTime = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryClassDurationAndValidTime == null) {
        break missingId;
      }

      id = R.id.ll_history_valid_time;
      LinearLayout llHistoryValidTime = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryValidTime == null) {
        break missingId;
      }

      id = R.id.ll_history_watch_times;
      LinearLayout llHistoryWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryWatchTimes == null) {
        break missingId;
      }

      id = R.id.ll_valid_time_and_watch_times;
      LinearLayout llValidTimeAndWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (llValidTimeAndWatchTimes == null) {
        break missingId;
      }

      id = R.id.pb_watch_progress;
      ProgressBar pbWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbWatchProgress == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tvCreateTime;
      TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_history_duration;
      TextView tvHistoryDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryDuration == null) {
        break missingId;
      }

      id = R.id.tv_history_valid_time;
      TextView tvHistoryValidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryValidTime == null) {
        break missingId;
      }

      id = R.id.tv_history_watch_times;
      TextView tvHistoryWatchTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryWatchTimes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUploadedFlag;
      TextView tvUploadedFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadedFlag == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null. The cast requires the layout
      // root to be a FrameLayout, else ClassCastException.
      return new ItemHistoryClassBinding((FrameLayout) rootView, coverLayout, ivCover, ivExpireFlag,
          ivFavFlag, ivMenu, llHistoryClassDurationAndValidTime, llHistoryValidTime,
          llHistoryWatchTimes, llValidTimeAndWatchTimes, pbWatchProgress, point, tvCreateTime, tvDesc,
          tvHistoryDuration, tvHistoryValidTime, tvHistoryWatchTimes, tvName, tvUploadedFlag);
    }
    // getResourceName gives the package:id/entry form. For example, if coverLayout is found but
    // ivCover is absent, id is R.id.ivCover and the message names ivCover. Only the first absent
    // view in lookup order is reported, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Because the constructor is never reached, a missing view fails at bind time rather than as a
    // null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
