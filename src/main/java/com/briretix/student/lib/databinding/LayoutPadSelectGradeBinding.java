/*
 * Binds the views of layout_pad_select_grade. inflate inflates the layout and passes its root to
 * bind, which looks up five required children and builds the binding with the root cast to
 * RelativeLayout. If any child is missing, bind throws and no binding is made; the final fields
 * never change afterwards.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.widget.wheelpicker.WheelPicker;

import com.briretix.student.lib.R;

public final class LayoutPadSelectGradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final RelativeLayout pickerTitle;

  @NonNull
  public final RelativeLayout rlPicker;

  @NonNull
  public final TextView sure;

  /**
   * Must be a WheelPicker or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final WheelPicker wheelPicker;

  private LayoutPadSelectGradeBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout pickerTitle, @NonNull RelativeLayout rlPicker, @NonNull TextView sure,
      @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.pickerTitle = pickerTitle;
    this.rlPicker = rlPicker;
    this.sure = sure;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadSelectGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the view is added by hand through
   * parent.addView.
   */
  @NonNull
  public static LayoutPadSelectGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards keeps root as the layout's
    // own root view, which bind expects.
    View root = inflater.inflate(R.layout.layout_pad_select_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadSelectGradeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookup order is cancel, picker_title, rl_picker, sure, wheel_picker; when several are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.picker_title;
      RelativeLayout pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.rl_picker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (wheelPicker == null) {
        break missingId;
      }

      // The cast runs only after all five children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new LayoutPadSelectGradeBinding((RelativeLayout) rootView, cancel, pickerTitle,
          rlPicker, sure, wheelPicker);
    }
    // Converts the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
