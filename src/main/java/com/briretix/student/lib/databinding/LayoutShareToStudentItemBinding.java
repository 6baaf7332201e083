/*
 * Binds one row of the layout_share_to_student_item layout, whose root is a RelativeLayout. Its
 * fields include image views, a CheckBox, a CircleImage, text views and containers. The inflate
 * overloads inflate the row and hand its root to bind. bind looks up eleven children by id in a
 * fixed order, takes the root field from the root view by cast, and calls the private constructor
 * only when every lookup succeeds. An instance therefore never holds a null view. The first id
 * that is absent is reported in a NullPointerException, and the lookups after it do not run.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class LayoutShareToStudentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bachelor;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxLl;

  @NonNull
  public final ImageView expandableArrow;

  /**
   * Typed as CircleImage from the commonui view package, so the header id must belong to a view of
   * that class or its subclass in the XML.
   */
  @NonNull
  public final CircleImage header;

  @NonNull
  public final ImageView inquire;

  @NonNull
  public final ImageView ivStudentService;

  @NonNull
  public final TextView labelAssistant;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * Filled by casting the root view in bind, so it is the same object as rootView and as getRoot's
   * result.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  /**
   * Reachable only from bind. Its thirteen parameters must line up with the argument order used
   * there, and several neighbours share a type, so a swap would not be caught by the compiler.
   */
  private LayoutShareToStudentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bachelor, @NonNull CheckBox checkbox, @NonNull LinearLayout checkboxLl,
      @NonNull ImageView expandableArrow, @NonNull CircleImage header, @NonNull ImageView inquire,
      @NonNull ImageView ivStudentService, @NonNull TextView labelAssistant,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout root,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bachelor = bachelor;
    this.checkbox = checkbox;
    this.checkboxLl = checkboxLl;
    this.expandableArrow = expandableArrow;
    this.header = header;
    this.inquire = inquire;
    this.ivStudentService = ivStudentService;
    this.labelAssistant = labelAssistant;
    this.llTitle = llTitle;
    this.rlHeader = rlHeader;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareToStudentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareToStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false still lets the parent supply layout params
    // for the row. The view returned is the row root, which is what the cast in bind requires.
    // Attaching, when asked, happens afterwards through addView.
    View root = inflater.inflate(R.layout.layout_share_to_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareToStudentItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run bachelor, checkbox, checkbox_ll, expandable_arrow, header, inquire,
    // iv_student_service, label_assistant, ll_title, rl_header, then title. id is set before each
    // one, so when header is missing, for instance, id equals R.id.header at the break and the
    // message names it.
    missingId: {
      id = R.id.bachelor;
      ImageView bachelor = ViewBindings.findChildViewById(rootView, id);
      if (bachelor == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkbox_ll;
      LinearLayout checkboxLl = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLl == null) {
        break missingId;
      }

      id = R.id.expandable_arrow;
      ImageView expandableArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandableArrow == null) {
        break missingId;
      }

      id = R.id.header;
      // The result is assigned to a CircleImage, so a view with this id of another class would
      // fail the cast rather than return null.
      CircleImage header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inquire;
      ImageView inquire = ViewBindings.findChildViewById(rootView, id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.iv_student_service;
      ImageView ivStudentService = ViewBindings.findChildViewById(rootView, id);
      if (ivStudentService == null) {
        break missingId;
      }

      id = R.id.label_assistant;
      TextView labelAssistant = ViewBindings.findChildViewById(rootView, id);
      if (labelAssistant == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      // This cast runs before title is looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, even if title is missing too.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The first argument casts rootView a second time. By this point the same cast has already
      // succeeded for root, so both hold one object.
      return new LayoutShareToStudentItemBinding((RelativeLayout) rootView, bachelor, checkbox,
          checkboxLl, expandableArrow, header, inquire, ivStudentService, labelAssistant, llTitle,
          rlHeader, root, title);
    }
    // Only a break reaches here, so id is the lookup that failed. getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
