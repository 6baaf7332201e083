/*
 * Binds the homework_toolbar_item_pad layout, whose two NavigButton children are inflated directly
 * into a parent the caller supplies. The binding's root is therefore that parent, not a new view.
 * inflate adds the children to parent and then binds against parent. bind also works on any view
 * that already contains both IDs.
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

public final class HomeworkToolbarItemPadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NavigButton toolbarItemBackground;

  @NonNull
  public final NavigButton toolbarItemForeground;

  private HomeworkToolbarItemPadBinding(@NonNull View rootView,
      @NonNull NavigButton toolbarItemBackground, @NonNull NavigButton toolbarItemForeground) {
    this.rootView = rootView;
    this.toolbarItemBackground = toolbarItemBackground;
    this.toolbarItemForeground = toolbarItemForeground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkToolbarItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because the layout's views are added to it and it becomes the
    // binding's root; a null parent is rejected before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so calling inflate twice on
    // the same parent adds a second set of children.
    inflater.inflate(R.layout.homework_toolbar_item_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkToolbarItemPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_item_background;
      NavigButton toolbarItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_item_foreground;
      NavigButton toolbarItemForeground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemForeground == null) {
        break missingId;
      }

      // rootView is stored without a cast because this binding's root type is plain View.
      return new HomeworkToolbarItemPadBinding(rootView, toolbarItemBackground,
          toolbarItemForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
