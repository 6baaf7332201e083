/*
 * Binds schedule_item_layout. Its root is kept as a plain View, so bind casts nothing at the root
 * and accepts any root class. Eight children are required and one, divider, is optional. A missing
 * required child makes bind throw with that child's id. A missing divider only leaves that field
 * null. Either inflate overload ends in bind, and the private constructor runs only after all
 * required lookups succeed.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ScheduleItemLayoutBinding implements ViewBinding {
  /**
   * Typed View rather than a layout class, so getRoot returns View and bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView classNameTv;

  @NonNull
  public final TextView dateHourTv;

  /**
   * The only field that may be null; callers must check it before use.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final LinearLayout livingRoot;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llLookback;

  @NonNull
  public final TextView tvClassTeacher;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final LinearLayout waitRoot;

  /**
   * Private, so instances come only from bind; divider is the only argument that may be null.
   */
  private ScheduleItemLayoutBinding(@NonNull View rootView, @NonNull TextView classNameTv,
      @NonNull TextView dateHourTv, @Nullable View divider, @NonNull LinearLayout livingRoot,
      @NonNull LinearLayout llImage, @NonNull LinearLayout llLookback,
      @NonNull TextView tvClassTeacher, @NonNull TextView tvDelete,
      @NonNull LinearLayout waitRoot) {
    this.rootView = rootView;
    this.classNameTv = classNameTv;
    this.dateHourTv = dateHourTv;
    this.divider = divider;
    this.livingRoot = livingRoot;
    this.llImage = llImage;
    this.llLookback = llLookback;
    this.tvClassTeacher = tvClassTeacher;
    this.tvDelete = tvDelete;
    this.waitRoot = waitRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own root, while parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.schedule_item_layout, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and reaches the throw, with id naming the lookup that just
    // failed.
    missingId: {
      id = R.id.class_name_tv;
      TextView classNameTv = ViewBindings.findChildViewById(rootView, id);
      if (classNameTv == null) {
        break missingId;
      }

      id = R.id.date_hour_tv;
      TextView dateHourTv = ViewBindings.findChildViewById(rootView, id);
      if (dateHourTv == null) {
        break missingId;
      }

      // The divider is optional and may be null.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // id was not reassigned for the optional divider, so an absent divider never reaches the
      // throw. If this lookup fails, id is R.id.living_root.
      id = R.id.living_root;
      LinearLayout livingRoot = ViewBindings.findChildViewById(rootView, id);
      if (livingRoot == null) {
        break missingId;
      }

      id = R.id.ll_image;
      LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
      if (llImage == null) {
        break missingId;
      }

      id = R.id.ll_lookback;
      LinearLayout llLookback = ViewBindings.findChildViewById(rootView, id);
      if (llLookback == null) {
        break missingId;
      }

      // A view with this id that is not a TextView fails the cast on assignment instead of
      // returning null.
      id = R.id.tv_classTeacher;
      TextView tvClassTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvClassTeacher == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.wait_root;
      LinearLayout waitRoot = ViewBindings.findChildViewById(rootView, id);
      if (waitRoot == null) {
        break missingId;
      }

      // rootView is passed uncast, so binding succeeds for any root class as long as the required
      // children are found.
      return new ScheduleItemLayoutBinding(rootView, classNameTv, dateHourTv, divider, livingRoot,
          llImage, llLookback, tvClassTeacher, tvDelete, waitRoot);
    }
    // getResourceName turns the failing id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
