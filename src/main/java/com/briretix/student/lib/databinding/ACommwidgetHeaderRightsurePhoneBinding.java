/*
 * Binds the views of a header layout that has a back control, a title and a confirm text, with a
 * LinearLayout root. The inflate overloads inflate the layout and hand the root to bind. bind
 * checks each required child in a fixed order, uses the root itself as llTitle, and either builds
 * the binding or throws and names the missing child.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ACommwidgetHeaderRightsurePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerBack;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView sureTextView;

  private ACommwidgetHeaderRightsurePhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView headerBack, @NonNull TextView headerTitle, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlBack, @NonNull TextView sureTextView) {
    this.rootView = rootView;
    this.headerBack = headerBack;
    this.headerTitle = headerTitle;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.sureTextView = sureTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommwidgetHeaderRightsurePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommwidgetHeaderRightsurePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating with attach false, so root stays the inflated view
    // and not the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.a_commwidget_header_rightsure_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommwidgetHeaderRightsurePhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.headerBack;
      ImageView headerBack = ViewBindings.findChildViewById(rootView, id);
      if (headerBack == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root serves as llTitle without a lookup and cannot be reported missing. If the root is
      // not a LinearLayout, the casts throw ClassCastException.
      LinearLayout llTitle = (LinearLayout) rootView;

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.sureTextView;
      TextView sureTextView = ViewBindings.findChildViewById(rootView, id);
      if (sureTextView == null) {
        break missingId;
      }

      return new ACommwidgetHeaderRightsurePhoneBinding((LinearLayout) rootView, headerBack,
          headerTitle, llTitle, rlBack, sureTextView);
    }
    // For example, if headerBack is missing, the block is left at once and the message names
    // headerBack; headerTitle, rlBack and sureTextView are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
