/*
 * Gives typed access to the views of the item_test_list_student layout, whose RelativeLayout root
 * is also exposed as rlParent. The inflate overloads inflate the layout unattached, add it to the
 * parent on request, and call bind. bind requires eleven views, rlParent taken from the root and
 * ten child views found by ID, and accepts rlContent and viewDiv as optional. The first required
 * child that is absent stops binding with an exception naming its ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemTestListStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageMore;

  /**
   * Nullable because bind accepts a null lookup result for rlContent, so callers must check it
   * before use.
   */
  @Nullable
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final TextView tvStartTime;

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
   * Nullable for the same reason as rlContent, since viewDiv is looked up without a null check.
   */
  @Nullable
  public final View viewDiv;

  /**
   * viewTip is typed as a plain View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View viewTip;

  private ItemTestListStudentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull ImageView imageMore, @Nullable RelativeLayout rlContent, @NonNull RelativeLayout rlMore,
      @NonNull RelativeLayout rlParent, @NonNull TextView tvStartTime,
      @NonNull TextView tvTestDate, @NonNull TextView tvTestName, @NonNull TextView tvTestStatus,
      @NonNull TextView tvTotalCount, @NonNull TextView tvTotalScore, @Nullable View viewDiv,
      @NonNull View viewTip) {
    this.rootView = rootView;
    this.image = image;
    this.imageMore = imageMore;
    this.rlContent = rlContent;
    this.rlMore = rlMore;
    this.rlParent = rlParent;
    this.tvStartTime = tvStartTime;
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
  public static ItemTestListStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestListStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching it so the returned root stays the layout root. With
    // attachToParent true, a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_test_list_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestListStudentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // Optional lookup. id is left at the image_more ID because a null result here never breaks
      // out.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, R.id.rlContent);

      id = R.id.rl_more;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it never changes id or reaches the
      // error path. A root of another type throws ClassCastException.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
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

      // viewDiv is optional, so its ID is never stored in id and its absence never stops binding.
      View viewDiv = ViewBindings.findChildViewById(rootView, R.id.viewDiv);

      // This is the last required view. If it is absent, id holds viewTip's ID and the message
      // names it, even though every earlier view was found.
      id = R.id.viewTip;
      View viewTip = ViewBindings.findChildViewById(rootView, id);
      if (viewTip == null) {
        break missingId;
      }

      // Reached only when all ten required lookups returned non-null. rlParent and the root passed
      // in are the same object.
      return new ItemTestListStudentBinding((RelativeLayout) rootView, image, imageMore, rlContent,
          rlMore, rlParent, tvStartTime, tvTestDate, tvTestName, tvTestStatus, tvTotalCount,
          tvTotalScore, viewDiv, viewTip);
    }
    // id holds the first required ID whose lookup failed. It is never the ID of rlContent or
    // viewDiv, which are never stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
