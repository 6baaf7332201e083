/*
 * Wraps the item_test_list_teacher layout, whose root is a RelativeLayout, in one object of typed
 * view fields. Both inflate overloads inflate the layout without attaching it and hand the root to
 * bind. bind looks up each child by id in a fixed order and builds the object only when every
 * required view is found. rlContent and viewDiv may be null, so their absence never stops binding,
 * and rlParent is the root itself. Any other missing id ends in a NullPointerException naming that
 * id's resource name.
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

import com.briretix.student.lib.R;

public final class ItemTestListTeacherBinding implements ViewBinding {
  /**
   * Returned by getRoot; after bind it is the same object as rlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageMore;

  @NonNull
  public final LinearLayout ll;

  /**
   * May be null: bind looks this id up without a null check, so a layout lacking it still binds.
   */
  @Nullable
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlMore;

  /**
   * Always the root view cast to RelativeLayout, not a child found by id.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvSendDate;

  @NonNull
  public final TextView tvTeacherEndTime;

  @NonNull
  public final TextView tvTestDate;

  @NonNull
  public final TextView tvTestName;

  @NonNull
  public final TextView tvTestStatus;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * May be null for the same reason as rlContent: its lookup is never checked.
   */
  @Nullable
  public final View viewDiv;

  @NonNull
  public final View viewTip;

  /**
   * Private, so instances come only from bind after every required view has been checked.
   */
  private ItemTestListTeacherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageMore, @NonNull LinearLayout ll, @Nullable RelativeLayout rlContent,
      @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlParent,
      @NonNull TextView tvSendDate, @NonNull TextView tvTeacherEndTime,
      @NonNull TextView tvTestDate, @NonNull TextView tvTestName, @NonNull TextView tvTestStatus,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalScore, @Nullable View viewDiv,
      @NonNull View viewTip) {
    this.rootView = rootView;
    this.image = image;
    this.imageMore = imageMore;
    this.ll = ll;
    this.rlContent = rlContent;
    this.rlMore = rlMore;
    this.rlParent = rlParent;
    this.tvSendDate = tvSendDate;
    this.tvTeacherEndTime = tvTeacherEndTime;
    this.tvTestDate = tvTestDate;
    this.tvTestName = tvTestName;
    this.tvTestStatus = tvTestStatus;
    this.tvTotalCount = tvTotalCount;
    this.tvTotalScore = tvTotalScore;
    this.viewDiv = viewDiv;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestListTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the root's layout_ attributes get no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards, so bind
    // receives the layout's own root rather than the parent. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_test_list_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestListTeacherBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each required lookup stores its id before searching. For example, if tv_send_date is absent,
    // id holds R.id.tv_send_date at the break, and none of the views after it are searched.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_more;
      ImageView imageMore = ViewBindings.findChildViewById(rootView, id);
      if (imageMore == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Optional lookup: it leaves id unchanged and stores a null result as is.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rlContent);

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // Cast rather than lookup, so it can only fail with ClassCastException when the root is not
      // a RelativeLayout.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_send_date;
      TextView tvSendDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSendDate == null) {
        break missingId;
      }

      id = R.id.tv_teacher_end_time;
      TextView tvTeacherEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherEndTime == null) {
        break missingId;
      }

      id = R.id.tv_test_date;
      TextView tvTestDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTestDate == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      TextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.tv_test_status;
      TextView tvTestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTestStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // Optional like rlContent, so a missing viewDiv does not reach the throw below.
      View viewDiv = ViewBindings.findChildViewById(rootView, R.id.viewDiv);

      id = R.id.viewTip;
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      return new ItemTestListTeacherBinding((RelativeLayout) rootView, image, imageMore, ll,
          rlContent, rlMore, rlParent, tvSendDate, tvTeacherEndTime, tvTestDate, tvTestName,
          tvTestStatus, tvTotalCount, tvTotalScore, viewDiv, viewTip);
    }
    // The message uses the resource name in package:type/entry form rather than the bare integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
