/*
 * Binds the views of layout_pad_student_product_item. inflate inflates the layout and calls bind,
 * which finds five required children under the root and builds the binding. The root LinearLayout
 * is exposed twice, privately as rootView for getRoot and publicly as the field root, so both name
 * the same view. A missing child makes bind throw; otherwise all six public fields hold live
 * views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutPadStudentProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView dropCourse;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  /**
   * Same object as rootView and getRoot(); it is taken from the root itself, not looked up by id,
   * so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSevenDaysRefund;

  private LayoutPadStudentProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull TextView dropCourse, @NonNull TextView name,
      @NonNull TextView price, @NonNull LinearLayout root, @NonNull TextView tvSevenDaysRefund) {
    this.rootView = rootView;
    this.cover = cover;
    this.dropCourse = dropCourse;
    this.name = name;
    this.price = price;
    this.root = root;
    this.tvSevenDaysRefund = tvSevenDaysRefund;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadStudentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true value leads to
   * parent.addView.
   */
  @NonNull
  public static LayoutPadStudentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs for its casts.
    View root = inflater.inflate(R.layout.layout_pad_student_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadStudentProductItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.drop_course;
      TextView dropCourse = ViewBindings.findChildViewById(rootView, id);
      if (dropCourse == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Taken by casting the root instead of a lookup; a root that is not a LinearLayout throws
      // ClassCastException here, before tv_seven_days_refund is checked.
      LinearLayout root = (LinearLayout) rootView;

      // Checked after the cast, so the reported order is cover, drop_course, name, price, then
      // tv_seven_days_refund.
      id = R.id.tv_seven_days_refund;
      TextView tvSevenDaysRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDaysRefund == null) {
        break missingId;
      }

      // rootView and root are passed as the same view, so the private and public fields share one
      // object.
      return new LayoutPadStudentProductItemBinding((LinearLayout) rootView, cover, dropCourse,
          name, price, root, tvSevenDaysRefund);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
