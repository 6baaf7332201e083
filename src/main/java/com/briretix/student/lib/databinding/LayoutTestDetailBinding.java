/*
 * Wraps the views of layout_test_detail in typed final fields, so callers reach them without
 * repeated lookups. Both inflate methods end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up eleven child views by ID in a fixed order and builds
 * the object only if all of them are found. The first view that is absent stops the lookups and
 * throws an exception naming that view's resource. Once built, the object holds only these
 * references, each set once in the constructor.
 */
package com.briretix.student.lib.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class LayoutTestDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCourse;

  @NonNull
  public final PullToRefreshListView pullView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlEnter;

  @NonNull
  public final RelativeLayout rlFilter;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCoureName;

  @NonNull
  public final TextView tvStudentCount;

  @NonNull
  public final TextView tvTestCount;

  @NonNull
  public final TextView tvTestScore;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found.
   */
  private LayoutTestDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCourse,
      @NonNull PullToRefreshListView pullView, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlEnter, @NonNull RelativeLayout rlFilter,
      @NonNull RelativeLayout rlLoading, @NonNull StateLayout slError,
      @NonNull TextView tvCoureName, @NonNull TextView tvStudentCount,
      @NonNull TextView tvTestCount, @NonNull TextView tvTestScore) {
    this.rootView = rootView;
    this.imageCourse = imageCourse;
    this.pullView = pullView;
    this.rlBack = rlBack;
    this.rlEnter = rlEnter;
    this.rlFilter = rlFilter;
    this.rlLoading = rlLoading;
    this.slError = slError;
    this.tvCoureName = tvCoureName;
    this.tvStudentCount = tvStudentCount;
    this.tvTestCount = tvTestCount;
    this.tvTestScore = tvTestScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no layout parameters to copy, and nothing is attached,
    // so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout parameters that suit it.
    // Attaching is done in the next step, so passing true for attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_test_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTestDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource ID in id before searching. When a break leaves this block, id
    // still holds the ID of the view that was not found.
    missingId: {
      // Lookups run in this order, so the first absent view is the one reported: if imageCourse
      // and pullView are both missing, the message names imageCourse.
      id = R.id.imageCourse;
      ImageView imageCourse = ViewBindings.findChildViewById(rootView, id);
      if (imageCourse == null) {
        break missingId;
      }

      id = R.id.pullView;
      PullToRefreshListView pullView = ViewBindings.findChildViewById(rootView, id);
      if (pullView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlEnter;
      RelativeLayout rlEnter = ViewBindings.findChildViewById(rootView, id);
      if (rlEnter == null) {
        break missingId;
      }

      id = R.id.rlFilter;
      RelativeLayout rlFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlFilter == null) {
        break missingId;
      }

      // IDs written with underscores, such as rl_loading, fill camel-case fields, such as
      // rlLoading.
      id = R.id.rl_loading;
      RelativeLayout rlLoading = ViewBindings.findChildViewById(rootView, id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tvCoureName;
      TextView tvCoureName = ViewBindings.findChildViewById(rootView, id);
      if (tvCoureName == null) {
        break missingId;
      }

      id = R.id.tvStudentCount;
      TextView tvStudentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentCount == null) {
        break missingId;
      }

      id = R.id.tvTestCount;
      TextView tvTestCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTestCount == null) {
        break missingId;
      }

      id = R.id.tvTestScore;
      TextView tvTestScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTestScore == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned a view, which is what makes the
      // non-null fields hold.
      return new LayoutTestDetailBinding((LinearLayout) rootView, imageCourse, pullView, rlBack,
          rlEnter, rlFilter, rlLoading, slError, tvCoureName, tvStudentCount, tvTestCount,
          tvTestScore);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
