/*
 * Binds the six views of one history-class selection item, whose root is a LinearLayout. inflate
 * inflates the layout and passes it to bind. bind looks up the five child views by ID, takes the
 * root by casting, and throws with the first missing ID's name if a lookup returns null.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

/**
 * A view binding for {@link cn.briretix.yxt.live.R.layout.layout_history_class_select_item} ViewBinding objects.
 */
public final class LayoutHistoryClassSelectItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the public field root below refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classIcon;

  @NonNull
  public final TextView className;

  /**
   * Declared as plain View, so any view type with ID divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expiredMark;

  /**
   * Set from the same rootView that fills the private field, so root and getRoot() give the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selectIcon;

  private LayoutHistoryClassSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView classIcon, @NonNull TextView className, @NonNull View divider,
      @NonNull TextView expiredMark, @NonNull LinearLayout root, @NonNull ImageView selectIcon) {
    this.rootView = rootView;
    this.classIcon = classIcon;
    this.className = className;
    this.divider = divider;
    this.expiredMark = expiredMark;
    this.root = root;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryClassSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryClassSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; attaching
    // happens in the addView below.
    View root = inflater.inflate(R.layout.layout_history_class_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryClassSelectItemBinding bind(@NonNull View rootView) {
    // Remembers the ID of the latest lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.class_icon;
      ImageView classIcon = ViewBindings.findChildViewById(rootView, id);
      if (classIcon == null) {
        break missingId;
      }

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.expired_mark;
      TextView expiredMark = ViewBindings.findChildViewById(rootView, id);
      if (expiredMark == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, because it is the root itself. A root that is not a
      // LinearLayout throws ClassCastException here, before select_icon is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      return new LayoutHistoryClassSelectItemBinding((LinearLayout) rootView, classIcon, className,
          divider, expiredMark, root, selectIcon);
    }
    // Reached only by a break, e.g. a missing expired_mark gives "Missing required view with ID:
    // …:id/expired_mark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
