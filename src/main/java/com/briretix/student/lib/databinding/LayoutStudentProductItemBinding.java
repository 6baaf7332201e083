/*
 * Binds the views of the layout_student_product_item layout. inflate creates the layout and passes
 * its root to bind, which looks up five required children by ID, reuses the root LinearLayout as
 * the root field, and builds the binding through the private constructor. If a child is missing,
 * bind throws a NullPointerException naming that ID.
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

public final class LayoutStudentProductItemBinding implements ViewBinding {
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
   * This is the same object as the private rootView returned by getRoot().
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSevenDaysRefund;

  private LayoutStudentProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cover,
      @NonNull TextView dropCourse, @NonNull TextView name, @NonNull TextView price,
      @NonNull LinearLayout root, @NonNull TextView tvSevenDaysRefund) {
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
  public static LayoutStudentProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached whatever attachToParent is, and parent only lends layout
    // params. A true flag with a null parent fails at addView below.
    View root = inflater.inflate(R.layout.layout_student_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentProductItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required child view is missing.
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

      // The root is cast only after the first four lookups. So if the root is not a LinearLayout,
      // a missing cover, drop_course, name or price is still reported as a missing ID rather than
      // as a ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      // This is the last lookup. If only this view is missing, id still equals
      // R.id.tv_seven_days_refund when the block is left, and the message names it.
      id = R.id.tv_seven_days_refund;
      TextView tvSevenDaysRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvSevenDaysRefund == null) {
        break missingId;
      }

      return new LayoutStudentProductItemBinding((LinearLayout) rootView, cover, dropCourse, name,
          price, root, tvSevenDaysRefund);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
