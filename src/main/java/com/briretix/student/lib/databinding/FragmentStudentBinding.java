/*
 * Gives typed access to the views of the fragment_student layout, so callers read fields instead
 * of repeating ID lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind resolves the eight required children by ID and stops with a
 * NullPointerException naming the first one it cannot find. The root must be a RelativeLayout,
 * because bind casts it before calling the private constructor, which sets every final field once.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentStudentBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView groupAdd;

  @NonNull
  public final View groupAddI;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final ListView list;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RelativeLayout llTitle;

  private FragmentStudentBinding(@NonNull RelativeLayout rootView, @NonNull TextView className,
      @NonNull View divider, @NonNull TextView groupAdd, @NonNull View groupAddI,
      @NonNull TextView groupCount, @NonNull ListView list, @NonNull LinearLayout llInfo,
      @NonNull RelativeLayout llTitle) {
    this.rootView = rootView;
    this.className = className;
    this.divider = divider;
    this.groupAdd = groupAdd;
    this.groupAddI = groupAddI;
    this.groupCount = groupCount;
    this.list = list;
    this.llInfo = llInfo;
    this.llTitle = llTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment happens below through addView;
    // when attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break leaves this block and skips the constructor, with id still holding the ID just
    // tried; for example, if both class_name and list are absent, only class_name is reported
    // because it is checked first.
    missingId: {
      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, R.id.class_name);
      if (className == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_add;
      TextView groupAdd = ViewBindings.findChildViewById(rootView, R.id.group_add);
      if (groupAdd == null) {
        break missingId;
      }

      id = R.id.group_add_i;
      View groupAddI = ViewBindings.findChildViewById(rootView, R.id.group_add_i);
      if (groupAddI == null) {
        break missingId;
      }

      id = R.id.group_count;
      TextView groupCount = ViewBindings.findChildViewById(rootView, R.id.group_count);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, R.id.ll_info);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentStudentBinding((RelativeLayout) rootView, className, divider, groupAdd,
          groupAddI, groupCount, list, llInfo, llTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
