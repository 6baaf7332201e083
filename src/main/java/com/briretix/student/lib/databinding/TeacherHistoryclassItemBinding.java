/*
 * Gives typed, final references to the views of the teacher_historyclass_item resource. The two
 * inflate overloads end in bind, which finds eleven required views by id in a fixed order. It
 * constructs the binding only when all are present, and otherwise throws a NullPointerException
 * naming the first missing resource. The root must be a RelativeLayout, and fields are set once by
 * the private constructor.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class TeacherHistoryclassItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled by casting the inflated root. A layout whose root is not a
   * RelativeLayout fails in bind with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Two separate CardView children are required, one under cardView and one under
   * cardview_history. Both must exist for bind to succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cardviewHistory;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final ImageView teacherMoreBtn;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHistoryDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUploadedFlag;

  /**
   * Private so that bind, having found all eleven views, is the only way to build an instance.
   */
  private TeacherHistoryclassItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull CardView cardviewHistory, @NonNull View divider,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rl2, @NonNull ImageView teacherMoreBtn,
      @NonNull TextView tvCreateTime, @NonNull TextView tvDesc,
      @NonNull TextView tvHistoryDuration, @NonNull TextView tvName,
      @NonNull TextView tvUploadedFlag) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cardviewHistory = cardviewHistory;
    this.divider = divider;
    this.ivCover = ivCover;
    this.rl2 = rl2;
    this.teacherMoreBtn = teacherMoreBtn;
    this.tvCreateTime = tvCreateTime;
    this.tvDesc = tvDesc;
    this.tvHistoryDuration = tvHistoryDuration;
    this.tvName = tvName;
    this.tvUploadedFlag = tvUploadedFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root is left detached and without container layout params until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static TeacherHistoryclassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeacherHistoryclassItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater only borrows parent for layout params. A container
    // that adds children itself can call this with attachToParent false and still get correctly
    // sized roots.
    View root = inflater.inflate(R.layout.teacher_historyclass_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any addView, so a lookup failure can leave an attached root behind in parent.
    return bind(root);
  }

  @NonNull
  public static TeacherHistoryclassItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups follow constructor order, and the first null breaks out with id naming the absent
      // view.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardview_history;
      CardView cardviewHistory = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHistory == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.teacher_more_btn;
      ImageView teacherMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (teacherMoreBtn == null) {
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

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root
      // element to be a RelativeLayout.
      return new TeacherHistoryclassItemBinding((RelativeLayout) rootView, cardView,
          cardviewHistory, divider, ivCover, rl2, teacherMoreBtn, tvCreateTime, tvDesc,
          tvHistoryDuration, tvName, tvUploadedFlag);
    }
    // id keeps the resource last assigned. For example, if only tvName is missing, the ten earlier
    // lookups pass and the message names R.id.tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
