/*
 * Binds the homework_toolbar_item_with_dot_pad layout to typed fields: inflate adds the layout's
 * views straight into a parent the caller supplies, then bind looks up three required children
 * under that parent. The parent therefore becomes the root returned by getRoot. The two
 * NavigButton fields and the plain dot view are resolved once and stay fixed, since every field is
 * final.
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

public final class HomeworkToolbarItemWithDotPadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NavigButton toolbarItemBackground;

  @NonNull
  public final View toolbarItemDot;

  @NonNull
  public final NavigButton toolbarItemForeground;

  private HomeworkToolbarItemWithDotPadBinding(@NonNull View rootView,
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
   * Inflating with a non-null parent and no attach flag attaches the inflated views to parent,
   * which is why bind receives parent rather than the inflater's return value.
   */
  @NonNull
  public static HomeworkToolbarItemWithDotPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null parent at run time, so this check fails fast with the
    // argument's name before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.homework_toolbar_item_with_dot_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkToolbarItemWithDotPadBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // and later lookups are skipped; for example, a missing dot reports toolbar_item_dot and never
    // checks the foreground.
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

      return new HomeworkToolbarItemWithDotPadBinding(rootView, toolbarItemBackground,
          toolbarItemDot, toolbarItemForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
