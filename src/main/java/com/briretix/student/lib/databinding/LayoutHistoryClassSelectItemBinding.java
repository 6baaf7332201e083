/*
 * Gives typed access to one item of R.layout.layout_history_class_select_item: a LinearLayout root
 * with two icons, a name, a divider and a mark. bind finds the five children by id in order and
 * throws on the first that is missing. The root field is not looked up but is the root view cast
 * to LinearLayout. The inflate overloads build the view tree and route it through bind.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

public final class LayoutHistoryClassSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView classIcon;

  @NonNull
  public final TextView className;

  /**
   * Typed as plain View, so any widget under R.id.divider passes the lookup without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView expiredMark;

  /**
   * Same object as rootView and getRoot, assigned from the root in bind with no lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Private, so every instance has passed the null checks in bind.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryClassSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the item root even when parent is given, and the parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.layout_history_class_select_item, parent, false);
    // Needs a non-null parent when true; the one-argument overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryClassSelectItemBinding bind(@NonNull View rootView) {
    int id;
    // Order is class_icon, class_name, divider, expired_mark, select_icon; a missing expired_mark
    // leaves id at R.id.expired_mark and skips select_icon.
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

      // No null check is needed because rootView is annotated non-null; a wrong root type throws
      // ClassCastException here, before the last lookup.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.select_icon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      // rootView goes in twice, as the private root and as the public root field.
      return new LayoutHistoryClassSelectItemBinding((LinearLayout) rootView, classIcon, className,
          divider, expiredMark, root, selectIcon);
    }
    // Turns the id held at the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
