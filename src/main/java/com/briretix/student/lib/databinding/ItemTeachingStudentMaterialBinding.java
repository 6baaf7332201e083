/*
 * Gives typed access to the views of the item_teaching_student_material layout, which has a
 * ConstraintLayout root. The inflate overloads inflate the layout without attaching it, add it to
 * the parent on request, and hand the root to bind. bind looks up nine required children in a
 * fixed order and stops at the first one that is absent. It also looks up two optional views whose
 * null results are accepted. The resulting holder exposes every view through final fields.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CircleProgressBar;

public final class ItemTeachingStudentMaterialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleProgressBar circleProgressBar;

  /**
   * Nullable: divider and vLine are looked up without a check, so layouts that omit them bind with
   * these fields set to null.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llDesc;

  @NonNull
  public final TextView tvCountDuration;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @Nullable
  public final View vLine;

  private ItemTeachingStudentMaterialBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleProgressBar circleProgressBar, @Nullable View divider,
      @NonNull ImageView ivCollect, @NonNull ImageView ivDownload, @NonNull ImageView ivType,
      @NonNull LinearLayout llDesc, @NonNull TextView tvCountDuration, @NonNull TextView tvIndex,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @Nullable View vLine) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
    this.divider = divider;
    this.ivCollect = ivCollect;
    this.ivDownload = ivDownload;
    this.ivType = ivType;
    this.llDesc = llDesc;
    this.tvCountDuration = tvCountDuration;
    this.tvIndex = tvIndex;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeachingStudentMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeachingStudentMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the layout root rather than the
    // parent becomes the binding's root. A true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_teaching_student_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeachingStudentMaterialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and only the first absent required view is reported. For
    // example, if both circleProgressBar and tv_title are absent, the exception names
    // circleProgressBar alone.
    missingId: {
      id = R.id.circleProgressBar;
      CircleProgressBar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      // Optional view. id keeps the previous required ID because this result is never checked
      // against null.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      // ll_desc is bound as a LinearLayout. A view with that ID but a different class would fail
      // the typed lookup instead of producing the missing-view error.
      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.tv_count_duration;
      TextView tvCountDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDuration == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Optional like divider. Absence leaves vLine null without leaving the block.
      View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);

      // Reached only when all nine required lookups succeeded. The cast requires the layout root
      // to be a ConstraintLayout.
      return new ItemTeachingStudentMaterialBinding((ConstraintLayout) rootView, circleProgressBar,
          divider, ivCollect, ivDownload, ivType, llDesc, tvCountDuration, tvIndex, tvTitle, tvType,
          vLine);
    }
    // id still holds the ID of the required view whose lookup returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
