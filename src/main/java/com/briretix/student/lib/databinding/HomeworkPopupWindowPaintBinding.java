/*
 * Gives typed access to the views of the homework_popup_window_paint layout: one LinearLayout,
 * three paintsize Views, three RelativeLayouts that hold them, and thirteen plain Views named view
 * and view1 through view12. inflate creates the tree from R.layout.homework_popup_window_paint and
 * passes the root to bind. bind looks up all twenty children one after another and returns a
 * binding only when every one is present; otherwise it throws, naming the first missing ID in
 * lookup order. bind can also be used on a tree inflated elsewhere, provided its root is a
 * RelativeLayout.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class HomeworkPopupWindowPaintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPaintSize;

  @NonNull
  public final View paintsize1;

  @NonNull
  public final View paintsize2;

  @NonNull
  public final View paintsize3;

  @NonNull
  public final RelativeLayout rlPaintsize1;

  @NonNull
  public final RelativeLayout rlPaintsize2;

  @NonNull
  public final RelativeLayout rlPaintsize3;

  /**
   * The view fields are ordered as strings, not numbers: view, view1, view10, view11, view12, then
   * view2 to view9. The constructor and bind use the same order.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  @NonNull
  public final View view9;

  /**
   * Thirteen of the arguments are plain View, so a change here must keep the order identical to
   * the call in bind; swapping two View arguments still compiles.
   */
  private HomeworkPopupWindowPaintBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llPaintSize, @NonNull View paintsize1, @NonNull View paintsize2,
      @NonNull View paintsize3, @NonNull RelativeLayout rlPaintsize1,
      @NonNull RelativeLayout rlPaintsize2, @NonNull RelativeLayout rlPaintsize3,
      @NonNull View view, @NonNull View view1, @NonNull View view10, @NonNull View view11,
      @NonNull View view12, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6, @NonNull View view7, @NonNull View view8,
      @NonNull View view9) {
    this.rootView = rootView;
    this.llPaintSize = llPaintSize;
    this.paintsize1 = paintsize1;
    this.paintsize2 = paintsize2;
    this.paintsize3 = paintsize3;
    this.rlPaintsize1 = rlPaintsize1;
    this.rlPaintsize2 = rlPaintsize2;
    this.rlPaintsize3 = rlPaintsize3;
    this.view = view;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkPopupWindowPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkPopupWindowPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.homework_popup_window_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkPopupWindowPaintBinding bind(@NonNull View rootView) {
    int id;
    // Twenty lookups run inside this block, and the first null one leaves it with id still set, so
    // later lookups are skipped.
    missingId: {
      id = R.id.ll_paint_size;
      LinearLayout llPaintSize = ViewBindings.findChildViewById(rootView, id);
      if (llPaintSize == null) {
        break missingId;
      }

      id = R.id.paintsize1;
      View paintsize1 = ViewBindings.findChildViewById(rootView, id);
      if (paintsize1 == null) {
        break missingId;
      }

      id = R.id.paintsize2;
      View paintsize2 = ViewBindings.findChildViewById(rootView, id);
      if (paintsize2 == null) {
        break missingId;
      }

      id = R.id.paintsize3;
      View paintsize3 = ViewBindings.findChildViewById(rootView, id);
      if (paintsize3 == null) {
        break missingId;
      }

      id = R.id.rl_paintsize1;
      RelativeLayout rlPaintsize1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPaintsize1 == null) {
        break missingId;
      }

      id = R.id.rl_paintsize2;
      RelativeLayout rlPaintsize2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPaintsize2 == null) {
        break missingId;
      }

      id = R.id.rl_paintsize3;
      RelativeLayout rlPaintsize3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPaintsize3 == null) {
        break missingId;
      }

      // R.id.view is its own ID, separate from view1 to view12, and has its own required View.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Because of the string order, view10 is looked up before view2, so if both are missing the
      // exception names view10.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException; the arguments
      // follow the lexicographic order of the constructor.
      return new HomeworkPopupWindowPaintBinding((RelativeLayout) rootView, llPaintSize, paintsize1,
          paintsize2, paintsize3, rlPaintsize1, rlPaintsize2, rlPaintsize3, view, view1, view10,
          view11, view12, view2, view3, view4, view5, view6, view7, view8, view9);
    }
    // Converts the ID left in id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
