/*
 * Wraps the list_item_teacher_phone_child layout in an object holding a typed reference to each of
 * its seven named child views, plus the RelativeLayout root. Both inflate overloads pass through
 * bind, which resolves the children one by one and builds the object only when every lookup
 * succeeded. Callers therefore get either a fully populated binding or an exception naming the
 * first id that could not be found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

/**
 * Only bind calls the private constructor, and it does so after checking every lookup, so each
 * public field refers to a non-null view found under the root.
 */
public final class ListItemTeacherPhoneChildBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CircleImage ivAvatar;

  public final ImageView ivSelectPhone;

  public final ImageView ivService;

  public final TextView labelAssistant;

  public final TextView tvAvatar;

  public final TextView tvTeacherName;

  public final View view;

  private ListItemTeacherPhoneChildBinding(RelativeLayout rootView, CircleImage ivAvatar,
      ImageView ivSelectPhone, ImageView ivService, TextView labelAssistant, TextView tvAvatar,
      TextView tvTeacherName, View view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelectPhone = ivSelectPhone;
    this.ivService = ivService;
    this.labelAssistant = labelAssistant;
    this.tvAvatar = tvAvatar;
    this.tvTeacherName = tvTeacherName;
    this.view = view;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  public static ListItemTeacherPhoneChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListItemTeacherPhoneChildBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachment is wanted, so the parent only supplies
    // layout params. The addView below does the attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_teacher_phone_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemTeacherPhoneChildBinding bind(View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelectPhone;
      ImageView ivSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhone == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.label_assistant;
      TextView labelAssistant = ViewBindings.findChildViewById(rootView, id);
      if (labelAssistant == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ListItemTeacherPhoneChildBinding((RelativeLayout) rootView, ivAvatar,
          ivSelectPhone, ivService, labelAssistant, tvAvatar, tvTeacherName, view);
    }
    // id still holds the last id tried. With both iv_service and view absent, the message names
    // iv_service because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
