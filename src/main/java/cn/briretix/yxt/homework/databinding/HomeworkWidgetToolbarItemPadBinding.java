/*
 * Binds the pad toolbar item layout, made of two NavButtons used as background and foreground.
 * inflate adds the layout's views into the caller's parent and binds that parent as the root. bind
 * finds the background button first and then the foreground one. It returns a binding only when
 * both exist, and otherwise throws with the resource name of the first missing id.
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

public final class HomeworkWidgetToolbarItemPadBinding implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * Looked up under toolbar_item_background; it has the same type as toolbarItemForeground and
   * differs only by id.
   */
  @NonNull
  public final NavButton toolbarItemBackground;

  @NonNull
  public final NavButton toolbarItemForeground;

  private HomeworkWidgetToolbarItemPadBinding(@NonNull View rootView,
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
  public static HomeworkWidgetToolbarItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since the parent receives the children and is
    // bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children are added to parent directly, so the parent must be a container that can hold
    // two NavButtons alongside any views it already has.
    inflater.inflate(R.layout.homework_widget_toolbar_item_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetToolbarItemPadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, and the id of each is stored first so the failure path can
    // name it.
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

      return new HomeworkWidgetToolbarItemPadBinding(rootView, toolbarItemBackground,
          toolbarItemForeground);
    }
    // Reached only after a break, with id holding either toolbar_item_background or
    // toolbar_item_foreground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
