/*
 * Maps the tablet teacher test-list layout, rooted in a RelativeLayout, onto typed references for
 * a header with a divider, an exam-type row, a status row with image and text, a pull-to-refresh
 * list, publish and published or unpublished texts, a StateLayout and an included search bar.
 * inflate always ends in bind. bind performs thirteen id lookups for fourteen fields, because
 * rlParent is taken from the root itself. Every field is set before the private constructor
 * returns, so none is null.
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

public final class FragmentTestListTeacherPadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any widget with the header_divide id; callers get no
   * subclass methods on it.
   */
  @NonNull
  public final View headerDivide;

  @NonNull
  public final LinearLayout headerRoot;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final LinearLayout llExamType;

  @NonNull
  public final PullToRefreshListView lvQa;

  /**
   * A LinearLayout here, unlike the RelativeLayout bound under the same rl id in the teacher list
   * binding, so layouts for the two screens are not interchangeable.
   */
  @NonNull
  public final LinearLayout rl;

  /**
   * The same object as rootView, exposed publicly while rootView stays private; getRoot and
   * rlParent return one view.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final RelativeLayout rlStatus;

  @NonNull
  public final LayoutSearchClassBinding searchRoot;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvPublishedList;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUnpublished;

  private FragmentTestListTeacherPadBinding(@NonNull RelativeLayout rootView,
      @NonNull View headerDivide, @NonNull LinearLayout headerRoot, @NonNull ImageView imageStatus,
      @NonNull LinearLayout llExamType, @NonNull PullToRefreshListView lvQa,
      @NonNull LinearLayout rl, @NonNull RelativeLayout rlParent, @NonNull RelativeLayout rlStatus,
      @NonNull LayoutSearchClassBinding searchRoot, @NonNull StateLayout slError,
      @NonNull TextView tvPublish, @NonNull TextView tvPublishedList, @NonNull TextView tvStatus,
      @NonNull TextView tvUnpublished) {
    this.rootView = rootView;
    this.headerDivide = headerDivide;
    this.headerRoot = headerRoot;
    this.imageStatus = imageStatus;
    this.llExamType = llExamType;
    this.lvQa = lvQa;
    this.rl = rl;
    this.rlParent = rlParent;
    this.rlStatus = rlStatus;
    this.searchRoot = searchRoot;
    this.slError = slError;
    this.tvPublish = tvPublish;
    this.tvPublishedList = tvPublishedList;
    this.tvStatus = tvStatus;
    this.tvUnpublished = tvUnpublished;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestListTeacherPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestListTeacherPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve root layout params; attaching is left to the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_test_list_teacher_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestListTeacherPadBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // id is kept outside the block so that after a break it names the failed lookup; the return is
    // the only normal way out.
    missingId: {
      id = R.id.header_divide;
      View headerDivide = ViewBindings.findChildViewById(rootView, id);
      if (headerDivide == null) {
        break missingId;
      }

      id = R.id.header_root;
      LinearLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.image_status;
      ImageView imageStatus = ViewBindings.findChildViewById(rootView, id);
      if (imageStatus == null) {
        break missingId;
      }

      id = R.id.ll_exam_type;
      LinearLayout llExamType = ViewBindings.findChildViewById(rootView, id);
      if (llExamType == null) {
        break missingId;
      }

      id = R.id.lv_qa;
      PullToRefreshListView lvQa = ViewBindings.findChildViewById(rootView, id);
      if (lvQa == null) {
        break missingId;
      }

      id = R.id.rl;
      LinearLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      // Not looked up and not null-checked, since it is the root cast to RelativeLayout. A root of
      // another type throws ClassCastException here, before rl_status and the later children are
      // searched.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.rl_status;
      RelativeLayout rlStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlStatus == null) {
        break missingId;
      }

      id = R.id.search_root;
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }
      // Bound as soon as the include is found, so an exception from the nested bind comes before
      // sl_error and the four text views are checked.
      LayoutSearchClassBinding binding_searchRoot = LayoutSearchClassBinding.bind(searchRoot);

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_published_list;
      TextView tvPublishedList = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishedList == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_unpublished;
      TextView tvUnpublished = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpublished == null) {
        break missingId;
      }

      // The second cast repeats the one for rlParent, so by this point it cannot fail; rootView
      // and rlParent receive the same reference.
      return new FragmentTestListTeacherPadBinding((RelativeLayout) rootView, headerDivide,
          headerRoot, imageStatus, llExamType, lvQa, rl, rlParent, rlStatus, binding_searchRoot,
          slError, tvPublish, tvPublishedList, tvStatus, tvUnpublished);
    }
    // Example: if the first six lookups succeed but rl_status is missing, id holds R.id.rl_status
    // and the message gives its full package:id/rl_status name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
