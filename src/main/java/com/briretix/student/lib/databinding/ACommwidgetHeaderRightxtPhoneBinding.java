/*
 * Binds the views of a header layout with close, back, title, right action and search controls
 * under a RelativeLayout root. Each inflate overload inflates the layout and passes the root to
 * bind. bind looks up six children in a fixed order and uses the root itself as llTitle. It builds
 * the binding only when every lookup succeeds; otherwise it throws and names the first id not
 * found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ACommwidgetHeaderRightxtPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final TextView headerRightAction;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView searchClass;

  private ACommwidgetHeaderRightxtPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView close, @NonNull ImageView headerBack,
      @NonNull TextView headerRightAction, @NonNull TextView headerTitle,
      @NonNull RelativeLayout llTitle, @NonNull RelativeLayout rlBack,
      @NonNull ImageView searchClass) {
    this.rootView = rootView;
    this.close = close;
    this.headerBack = headerBack;
    this.headerRightAction = headerRightAction;
    this.headerTitle = headerTitle;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.searchClass = searchClass;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommwidgetHeaderRightxtPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetHeaderRightxtPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the inflated view, since attaching inside inflate
    // would return the parent. The view is then added by hand. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.a_commwidget_header_rightxt_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommwidgetHeaderRightxtPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.headerBack;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.headerRightAction;
      TextView headerRightAction = ViewBindings.findChildViewById(rootView, id);
      if (headerRightAction == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // llTitle is the root itself and is never looked up, so it cannot cause the missing-view
      // error. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout llTitle = (RelativeLayout) rootView;

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      // The field searchClass is filled from the id search_class; it is the last child checked.
      id = R.id.search_class;
      ImageView searchClass = ViewBindings.findChildViewById(rootView, id);
      if (searchClass == null) {
        break missingId;
      }

      return new ACommwidgetHeaderRightxtPhoneBinding((RelativeLayout) rootView, close, headerBack,
          headerRightAction, headerTitle, llTitle, rlBack, searchClass);
    }
    // For example, if close, headerBack, headerRightAction, headerTitle and rlBack are all found
    // but search_class is not, id holds R.id.search_class. The message then ends in that resource
    // name, in the form package:id/search_class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
