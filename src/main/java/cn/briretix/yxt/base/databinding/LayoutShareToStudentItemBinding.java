/*
 * Binds the views of layout_share_to_student_item to typed fields, with a RelativeLayout as the
 * root. Both inflate overloads inflate the layout and delegate to bind. bind searches below the
 * root for eleven children by ID in a fixed order and gives up at the first absent one, throwing a
 * NullPointerException with its resource name. The public root field is the top view itself,
 * obtained by a cast between two lookups. Every field is final and set once by the private
 * constructor, which only bind calls.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.CircleImage;

public final class LayoutShareToStudentItemBinding implements ViewBinding {
  /**
   * Holds the top RelativeLayout, returned by getRoot and also stored in the public root field.
   */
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
   * This field uses CircleImage from the commonui package, so the layout must declare that class,
   * or a subclass, under this ID.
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
   * This is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView title;

  private LayoutShareToStudentItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bachelor, @NonNull CheckBox checkbox, @NonNull LinearLayout checkboxLl,
      @NonNull ImageView expandableArrow, @NonNull CircleImage header, @NonNull ImageView inquire,
      @NonNull ImageView ivStudentService, @NonNull TextView labelAssistant,
      @NonNull LinearLayout llTitle, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout root, @NonNull TextView title) {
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
    // Inflates detached and with no parent layout parameters; the caller must add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareToStudentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters so that bind receives the layout root; adding
    // to parent happens below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_share_to_student_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareToStudentItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups run in order from bachelor to title. Storing each ID in id before its lookup
    // lets a break report exactly the first missing view.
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
      // The lookup's return type is inferred from the variable, so a view of another class under
      // header throws ClassCastException here instead of being reported as missing.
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

      // This cast sits between the rl_header and title lookups but does not touch id. A wrong root
      // type raises ClassCastException, not a missing-ID error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed and the root is a RelativeLayout.
      return new LayoutShareToStudentItemBinding((RelativeLayout) rootView, bachelor, checkbox,
          checkboxLl, expandableArrow, header, inquire, ivStudentService, labelAssistant, llTitle,
          rlHeader, root, title);
    }
    // For example, if every view but label_assistant is present, id holds R.id.label_assistant and
    // the message ends with a name like package:id/label_assistant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
