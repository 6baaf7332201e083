/*
 * Binds the views of a header layout that has a back control, a title and a right-hand action
 * text. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child by id and uses the root itself as llTitle. It then builds the binding, or throws
 * and names the first child it could not find.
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

public final class ACommwidgetHeaderLeftbackRightxtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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

  private ACommwidgetHeaderLeftbackRightxtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView headerBack, @NonNull TextView headerRightAction,
      @NonNull TextView headerTitle, @NonNull RelativeLayout llTitle,
      @NonNull RelativeLayout rlBack) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerRightAction = headerRightAction;
    this.headerTitle = headerTitle;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommwidgetHeaderLeftbackRightxtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetHeaderLeftbackRightxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the root by hand keeps root as the inflated
    // view, because attaching inside inflate would return the parent. The parent still shapes the
    // layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.a_commwidget_header_leftback_rightxt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommwidgetHeaderLeftbackRightxtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      // llTitle is the root itself, so it needs no lookup and is never reported missing. If the
      // layout's root is not a RelativeLayout, this cast and the one below throw
      // ClassCastException.
      RelativeLayout llTitle = (RelativeLayout) rootView;

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      return new ACommwidgetHeaderLeftbackRightxtBinding((RelativeLayout) rootView, headerBack,
          headerRightAction, headerTitle, llTitle, rlBack);
    }
    // For example, if headerBack, headerRightAction and headerTitle are found but rlBack is not,
    // id still holds R.id.rlBack. The message then ends in its resource name, in the form
    // package:id/rlBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
