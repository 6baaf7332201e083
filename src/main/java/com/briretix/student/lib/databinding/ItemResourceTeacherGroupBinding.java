/*
 * Holds the seven views of the item_resource_teacher_group layout: a CardView root, a CircleImage,
 * four TextViews and a plain View. Inflating goes through bind, which looks up each child by id in
 * a fixed order and builds the holder only when all six are found, so every public field is
 * non-null once an instance exists.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ItemResourceTeacherGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImage ciHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final View vDivier;

  private ItemResourceTeacherGroupBinding(@NonNull CardView rootView,
      @NonNull CircleImage ciHeader, @NonNull TextView tvDate, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvPackageName, @NonNull View vDivier) {
    this.rootView = rootView;
    this.ciHeader = ciHeader;
    this.tvDate = tvDate;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvPackageName = tvPackageName;
    this.vDivier = vDivier;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResourceTeacherGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResourceTeacherGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it; the addView below attaches only when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_resource_teacher_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResourceTeacherGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id before checking the result, so a break leaves id naming the first
    // missing view; if tv_date and tv_name were both absent, the message would name tv_date.
    missingId: {
      id = R.id.ci_header;
      CircleImage ciHeader = ViewBindings.findChildViewById(rootView, id);
      if (ciHeader == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_package_name;
      TextView tvPackageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.v_divier;
      // v_divier is read as a plain View, so a view of any type with that id is accepted.
      View vDivier = ViewBindings.findChildViewById(rootView, id);
      if (vDivier == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; another root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemResourceTeacherGroupBinding((CardView) rootView, ciHeader, tvDate, tvName,
          tvNum, tvPackageName, vDivier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
