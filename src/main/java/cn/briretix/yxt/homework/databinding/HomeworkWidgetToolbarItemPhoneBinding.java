/*
 * Binds the two NavButton children of the phone toolbar item layout to typed fields, so callers
 * reach them without their own lookups. inflate adds the layout's views straight into the given
 * parent and then passes that parent to bind, so the parent itself becomes the root. bind builds
 * an instance only when both buttons are found below the root, and otherwise throws a
 * NullPointerException naming the absent id.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.button.NavButton;
import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetToolbarItemPhoneBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NavButton toolbarItemBackground;

  @NonNull
  public final NavButton toolbarItemForeground;

  private HomeworkWidgetToolbarItemPhoneBinding(@NonNull View rootView,
      @NonNull NavButton toolbarItemBackground, @NonNull NavButton toolbarItemForeground) {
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
  public static HomeworkWidgetToolbarItemPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here,
    // before any inflation, with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated views to parent,
    // which is why bind receives parent and not a separately returned view.
    inflater.inflate(R.layout.homework_widget_toolbar_item_phone, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetToolbarItemPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.toolbar_item_background;
      NavButton toolbarItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_item_foreground;
      NavButton toolbarItemForeground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarItemForeground == null) {
        break missingId;
      }

      return new HomeworkWidgetToolbarItemPhoneBinding(rootView, toolbarItemBackground,
          toolbarItemForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
