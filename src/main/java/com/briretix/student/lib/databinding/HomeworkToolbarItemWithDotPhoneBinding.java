/*
 * Binds the homework_toolbar_item_with_dot_phone layout to typed fields: inflate adds the layout's
 * views directly into a parent the caller gives, and bind then resolves three required children
 * beneath that parent. The parent is kept as the root, and the background button, dot view and
 * foreground button are found once and held in final fields.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

public final class HomeworkToolbarItemWithDotPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NavigButton toolbarItemBackground;

  @NonNull
  public final View toolbarItemDot;

  @NonNull
  public final NavigButton toolbarItemForeground;

  private HomeworkToolbarItemWithDotPhoneBinding(@NonNull View rootView,
      @NonNull NavigButton toolbarItemBackground, @NonNull View toolbarItemDot,
      @NonNull NavigButton toolbarItemForeground) {
    this.rootView = rootView;
    this.toolbarItemBackground = toolbarItemBackground;
    this.toolbarItemDot = toolbarItemDot;
    this.toolbarItemForeground = toolbarItemForeground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A non-null parent makes the two-argument inflate attach the new views to it, so the binding's
   * root is parent itself and the inflated result is not kept.
   */
  @NonNull
  public static HomeworkToolbarItemWithDotPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Reports a null parent by name at run time, which the annotation alone does not enforce,
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.homework_toolbar_item_with_dot_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkToolbarItemWithDotPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup so that breaking out of this labeled block leaves it
    // holding the view that was not found; for example, a missing background stops the search at
    // once and reports toolbar_item_background.
    missingId: {
      id = R.id.toolbar_item_background;
      NavigButton toolbarItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_item_dot;
      View toolbarItemDot = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemDot == null) {
        break missingId;
      }

      id = R.id.toolbar_item_foreground;
      NavigButton toolbarItemForeground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemForeground == null) {
        break missingId;
      }

      return new HomeworkToolbarItemWithDotPhoneBinding(rootView, toolbarItemBackground,
          toolbarItemDot, toolbarItemForeground);
    }
    // getResourceName gives the package:type/entry form, so the message ends in id/ followed by
    // the missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
