/*
 * Wraps the views of layout_test_detail_pad in typed final fields: a pull-to-refresh grid, two
 * images, an exam-type row, back and loading containers, a state layout and eight text views. Both
 * inflate methods end in bind, which looks up fifteen child views by ID in a fixed order. bind
 * builds the object only when every lookup succeeds. Otherwise it throws at the first view that is
 * absent, naming its resource. The object then simply holds the references, and its root is
 * exposed through getRoot.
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

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class LayoutTestDetailPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds a PullToRefreshGridView from the handmark pull-to-refresh library, found
   * under the ID gridView.
   */
  @NonNull
  public final PullToRefreshGridView gridView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageCourse;

  @NonNull
  public final LinearLayout llExamType;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCoureName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHasCheck;

  @NonNull
  public final TextView tvNoAnswer;

  @NonNull
  public final TextView tvTestCount;

  @NonNull
  public final TextView tvTestScore;

  @NonNull
  public final TextView tvWaitCheck;

  /**
   * The parameters follow the same order as the lookups in bind. The constructor is private, so
   * every instance has passed bind's null checks.
   */
  private LayoutTestDetailPadBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshGridView gridView, @NonNull ImageView image,
      @NonNull ImageView imageCourse, @NonNull LinearLayout llExamType,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlLoading,
      @NonNull StateLayout slError, @NonNull TextView tvCoureName, @NonNull TextView tvDate,
      @NonNull TextView tvDetail, @NonNull TextView tvHasCheck, @NonNull TextView tvNoAnswer,
      @NonNull TextView tvTestCount, @NonNull TextView tvTestScore,
      @NonNull TextView tvWaitCheck) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.image = image;
    this.imageCourse = imageCourse;
    this.llExamType = llExamType;
    this.rlBack = rlBack;
    this.rlLoading = rlLoading;
    this.slError = slError;
    this.tvCoureName = tvCoureName;
    this.tvDate = tvDate;
    this.tvDetail = tvDetail;
    this.tvHasCheck = tvHasCheck;
    this.tvNoAnswer = tvNoAnswer;
    this.tvTestCount = tvTestCount;
    this.tvTestScore = tvTestScore;
    this.tvWaitCheck = tvWaitCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTestDetailPadBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no layout parameters from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTestDetailPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given as false here, so the inflater only uses parent for layout
    // parameters. Attaching happens in the next step and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_test_detail_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout missing any
    // required ID fails here.
    return bind(root);
  }

  @NonNull
  public static LayoutTestDetailPadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because each step assigns id before searching, id holds the failing ID whenever a break
    // leaves the block.
    missingId: {
      // The search order decides which missing ID is reported. If gridView and tvDate are both
      // absent, the message names gridView, since it is looked up first.
      id = R.id.gridView;
      PullToRefreshGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageCourse;
      ImageView imageCourse = ViewBindings.findChildViewById(rootView, id);
      if (imageCourse == null) {
        break missingId;
      }

      // The resource ID ll_exam_type becomes the field llExamType, and rl_loading and sl_error
      // below become rlLoading and slError in the same way.
      id = R.id.ll_exam_type;
      LinearLayout llExamType = ViewBindings.findChildViewById(rootView, id);
      if (llExamType == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvHasCheck;
      TextView tvHasCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvHasCheck == null) {
        break missingId;
      }

      id = R.id.tvNoAnswer;
      TextView tvNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAnswer == null) {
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

      id = R.id.tvWaitCheck;
      TextView tvWaitCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitCheck == null) {
        break missingId;
      }

      // All fifteen lookups returned a view, so every field given to the constructor is non-null.
      return new LayoutTestDetailPadBinding((LinearLayout) rootView, gridView, image, imageCourse,
          llExamType, rlBack, rlLoading, slError, tvCoureName, tvDate, tvDetail, tvHasCheck,
          tvNoAnswer, tvTestCount, tvTestScore, tvWaitCheck);
    }
    // This line is reached only through a break. The numeric ID is turned into its resource name
    // so the exception shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
