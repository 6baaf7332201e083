/*
 * Binds the group-info settings layout, which has seven required children: a back image, a done
 * button, two EditText fields for name and remarks, a remarks-count text, a title bar and a title
 * text. inflate builds R.layout.fragment_set_group_info and passes the root to bind. bind finds
 * each child by id in order, stops at the first one missing, and throws an exception naming it.
 * The root must be a LinearLayout, because bind casts it to one.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentSetGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button done;

  /**
   * Must be an EditText in the layout; a plain TextView under group_name fails the cast in bind
   * with ClassCastException.
   */
  @NonNull
  public final EditText groupName;

  @NonNull
  public final EditText groupRemarks;

  @NonNull
  public final TextView groupRemarksNumber;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so every field is non-null by construction: bind calls this only after all seven
   * lookups succeed.
   */
  private FragmentSetGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button done, @NonNull EditText groupName, @NonNull EditText groupRemarks,
      @NonNull TextView groupRemarksNumber, @NonNull RelativeLayout llTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.groupName = groupName;
    this.groupRemarks = groupRemarks;
    this.groupRemarksNumber = groupRemarksNumber;
    this.llTitle = llTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params come from a parent and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent only as the source of layout params, and attaching is done by hand so
    // bind gets the inflated root.
    View root = inflater.inflate(R.layout.fragment_set_group_info, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetGroupInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // When every lookup succeeds, the method returns inside this block, so the lines after it run
    // only after a break.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.group_name;
      EditText groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_remarks;
      EditText groupRemarks = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarks == null) {
        break missingId;
      }

      // For example, with back, done, group_name and group_remarks found but group_remarks_number
      // absent, the chain breaks here and the message names group_remarks_number.
      id = R.id.group_remarks_number;
      TextView groupRemarksNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarksNumber == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSetGroupInfoBinding((LinearLayout) rootView, back, done, groupName,
          groupRemarks, groupRemarksNumber, llTitle, title);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
