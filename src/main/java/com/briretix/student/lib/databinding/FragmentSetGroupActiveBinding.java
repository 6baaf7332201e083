/*
 * Binds the group-activity settings layout, which has six required children: a back image, a done
 * button, begin and end text views, a title bar and a title text. inflate builds
 * R.layout.fragment_set_group_active and hands the root to bind. bind finds each child by id in a
 * fixed order and throws naming the first one missing. The root is cast to LinearLayout, so a
 * layout with another root type fails in bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentSetGroupActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView groupActiveBegin;

  @NonNull
  public final TextView groupActiveEnd;

  /**
   * The view with id ll_title must be a RelativeLayout, because the lookup result is cast to that
   * type.
   */
  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after all six children were found; each argument is stored
   * as given.
   */
  private FragmentSetGroupActiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button done, @NonNull TextView groupActiveBegin, @NonNull TextView groupActiveEnd,
      @NonNull RelativeLayout llTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.groupActiveBegin = groupActiveBegin;
    this.groupActiveEnd = groupActiveEnd;
    this.llTitle = llTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetGroupActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetGroupActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_set_group_active, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetGroupActiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Lookup order is back, done, group_active_begin, group_active_end, ll_title, title. For
    // example, if both the begin and end views are missing, the exception names
    // group_active_begin.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.group_active_begin;
      TextView groupActiveBegin = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveBegin == null) {
        break missingId;
      }

      id = R.id.group_active_end;
      TextView groupActiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveEnd == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six were found. The cast throws ClassCastException for a
      // non-LinearLayout root.
      return new FragmentSetGroupActiveBinding((LinearLayout) rootView, back, done,
          groupActiveBegin, groupActiveEnd, llTitle, title);
    }
    // id still holds the failed lookup, and getResourceName gives its full package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
