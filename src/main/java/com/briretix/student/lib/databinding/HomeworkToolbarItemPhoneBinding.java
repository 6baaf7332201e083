/*
 * Binds the homework_toolbar_item_phone layout, which has the same two NavigButton IDs as the pad
 * layout and is inflated the same way, straight into a caller-supplied parent. That parent becomes
 * the binding's root. inflate attaches the children and then binds against parent. bind can also
 * be given any view that already contains both IDs.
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

public final class HomeworkToolbarItemPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NavigButton toolbarItemBackground;

  @NonNull
  public final NavigButton toolbarItemForeground;

  private HomeworkToolbarItemPhoneBinding(@NonNull View rootView,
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
  public static HomeworkToolbarItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with NullPointerException("parent"), before inflation,
    // because parent is both the attach target and the returned root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent; each further call on the same
    // parent adds another pair of children.
    inflater.inflate(R.layout.homework_toolbar_item_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkToolbarItemPhoneBinding bind(@NonNull View rootView) {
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

      // No cast is needed because getRoot returns plain View, so any container passed to bind is
      // accepted as the root.
      return new HomeworkToolbarItemPhoneBinding(rootView, toolbarItemBackground,
          toolbarItemForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
