/*
 * Binds the item_ask_class layout: inflate builds it and bind resolves two image views and two
 * text views by id beneath the LinearLayout root, storing them in final fields. All four are
 * required; the first absent one stops the search and is named in the thrown exception.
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

public final class ItemAskClassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivClass;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final TextView tvGroupname;

  private ItemAskClassBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivClass, @NonNull TextView teacherName, @NonNull TextView tvGroupname) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivClass = ivClass;
    this.teacherName = teacherName;
    this.tvGroupname = tvGroupname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, if given, only provides layout parameters to the inflater; the view is added to it
   * afterwards only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemAskClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ask_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskClassBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_check, iv_class, teacherName, tv_groupname; because id is set before each
    // lookup, a layout missing both teacherName and tv_groupname reports teacherName.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_class;
      ImageView ivClass = ViewBindings.findChildViewById(rootView, id);
      if (ivClass == null) {
        break missingId;
      }

      id = R.id.teacherName;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tv_groupname;
      TextView tvGroupname = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupname == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ItemAskClassBinding((LinearLayout) rootView, ivCheck, ivClass, teacherName,
          tvGroupname);
    }
    // getResourceName turns the integer id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
