/*
 * Wraps the fragment_create_group_name layout: an included header held as its own binding, an add
 * Button, name and remarks EditTexts, and a remarks-number TextView, all under a LinearLayout
 * root. inflate loads the layout and hands the root to bind. bind looks up the five children by ID
 * and builds the object only when all are found; otherwise it throws with the missing ID's name.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentCreateGroupNameBinding implements ViewBinding {
  /**
   * The root given to bind; bind's cast means the layout's top view must be a LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Holds the wrapper returned by ACommwidgetHeaderRightxtPhoneBinding.bind, not the raw included
   * View.
   */
  @NonNull public final ACommwidgetHeaderRightxtPhoneBinding commHeader;

  @NonNull public final Button groupAdd;

  @NonNull public final EditText groupName;

  @NonNull public final EditText groupRemarks;

  @NonNull public final TextView groupRemarksNumber;

  private FragmentCreateGroupNameBinding(
      @NonNull LinearLayout rootView,
      @NonNull ACommwidgetHeaderRightxtPhoneBinding commHeader,
      @NonNull Button groupAdd,
      @NonNull EditText groupName,
      @NonNull EditText groupRemarks,
      @NonNull TextView groupRemarksNumber) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.groupAdd = groupAdd;
    this.groupName = groupName;
    this.groupRemarks = groupRemarks;
    this.groupRemarksNumber = groupRemarksNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateGroupNameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for the root's layout params. The root is added to parent below
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateGroupNameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup: break skips the remaining lookups
    // and the return, leaving id set to the ID that failed.
    missingId: {
      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // Wrapping happens after the null check, so only a found header view is passed on.
      ACommwidgetHeaderRightxtPhoneBinding binding_commHeader =
          ACommwidgetHeaderRightxtPhoneBinding.bind(commHeader);

      id = R.id.group_add;
      Button groupAdd = ViewBindings.findChildViewById(rootView, id);
      if (groupAdd == null) {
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

      id = R.id.group_remarks_number;
      TextView groupRemarksNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupRemarksNumber == null) {
        break missingId;
      }

      return new FragmentCreateGroupNameBinding(
          (LinearLayout) rootView,
          binding_commHeader,
          groupAdd,
          groupName,
          groupRemarks,
          groupRemarksNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
