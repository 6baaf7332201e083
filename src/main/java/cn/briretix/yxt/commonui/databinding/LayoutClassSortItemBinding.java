/*
 * Binds the layout_class_sort_item layout: inflate builds the tree, and bind collects the divider,
 * select icon and sort-name text by id into an immutable holder. The root view is stored twice,
 * privately for getRoot and publicly as root, and both are the same LinearLayout.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

public final class LayoutClassSortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView sortName;

  private LayoutClassSortItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout root, @NonNull ImageView selectIcon, @NonNull TextView sortName) {
    this.rootView = rootView;
    this.divider = divider;
    this.root = root;
    this.selectIcon = selectIcon;
    this.sortName = sortName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params. A true flag
    // adds the root afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_class_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassSortItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checks run divider, select_icon, sort_name, and the first absent one is the id reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root doubles as the root field. A root that is not a LinearLayout throws
      // ClassCastException here, before select_icon is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.sort_name;
      TextView sortName = ViewBindings.findChildViewById(rootView, id);
      if (sortName == null) {
        break missingId;
      }

      return new LayoutClassSortItemBinding((LinearLayout) rootView, divider, root, selectIcon,
          sortName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
