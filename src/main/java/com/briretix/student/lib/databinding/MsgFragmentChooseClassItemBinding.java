/*
 * Binds the choose-class item layout, whose root is a LinearLayout, to typed fields for its
 * checkbox, card, relative layout and two text views. Both inflate overloads end in bind, which
 * finds each child by id and throws before construction if one is absent, so every instance holds
 * five non-null children.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class MsgFragmentChooseClassItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CardView classInfoCardview;

  @NonNull
  public final TextView className;

  @NonNull
  public final RelativeLayout rlClassInfo;

  @NonNull
  public final TextView stuNum;

  private MsgFragmentChooseClassItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CardView classInfoCardview,
      @NonNull TextView className, @NonNull RelativeLayout rlClassInfo,
      @NonNull TextView stuNum) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.classInfoCardview = classInfoCardview;
    this.className = className;
    this.rlClassInfo = rlClassInfo;
    this.stuNum = stuNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgFragmentChooseClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgFragmentChooseClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, because with it the inflater would return
    // the parent instead of the layout root. Attaching is done below, so here parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.msg_fragment_choose_class_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgFragmentChooseClassItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id naming the first missing child in the
    // order checked; a layout lacking both class_name and stu_num reports class_name.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.class_info_cardview;
      CardView classInfoCardview = ViewBindings.findChildViewById(rootView, id);
      if (classInfoCardview == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.rl_classInfo;
      RelativeLayout rlClassInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlClassInfo == null) {
        break missingId;
      }

      id = R.id.stu_num;
      TextView stuNum = ViewBindings.findChildViewById(rootView, id);
      if (stuNum == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new MsgFragmentChooseClassItemBinding((LinearLayout) rootView, checkbox,
          classInfoCardview, className, rlClassInfo, stuNum);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
