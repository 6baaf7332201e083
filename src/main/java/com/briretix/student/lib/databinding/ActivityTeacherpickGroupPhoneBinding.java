/*
 * Binds the activity_teacherpick_group_phone layout to typed view references. The inflate
 * overloads build the view tree from that layout, optionally add it to a parent, and pass the root
 * to bind. Bind finds four child views by id and stores them with the root in an immutable
 * instance. If any view is absent, bind throws instead of returning, so a caller gets either every
 * field set or no object.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

/**
 * 选择老师
 */
public final class ActivityTeacherpickGroupPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView elvTeacherGroup;

  @NonNull
  public final FrameLayout llSelected;

  @NonNull
  public final RecyclerView rvSelectedTeacherList;

  @NonNull
  public final StateLayout stateLayout;

  private ActivityTeacherpickGroupPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView elvTeacherGroup, @NonNull FrameLayout llSelected,
      @NonNull RecyclerView rvSelectedTeacherList, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.elvTeacherGroup = elvTeacherGroup;
    this.llSelected = llSelected;
    this.rvSelectedTeacherList = rvSelectedTeacherList;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeacherpickGroupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherpickGroupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, still supplies layout params for the root even though it is not
    // attached here. Attaching is done by hand below, so attachToParent true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_teacherpick_group_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherpickGroupPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the first view not found; with
    // both elvTeacherGroup and stateLayout absent, the message names elvTeacherGroup.
    missingId: {
      id = R.id.elvTeacherGroup;
      ExpandableListView elvTeacherGroup = ViewBindings.findChildViewById(rootView, id);
      if (elvTeacherGroup == null) {
        break missingId;
      }

      id = R.id.ll_selected;
      FrameLayout llSelected = ViewBindings.findChildViewById(rootView, id);
      if (llSelected == null) {
        break missingId;
      }

      id = R.id.rvSelectedTeacherList;
      RecyclerView rvSelectedTeacherList = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedTeacherList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even after
      // all four children were found.
      return new ActivityTeacherpickGroupPhoneBinding((RelativeLayout) rootView, elvTeacherGroup,
          llSelected, rvSelectedTeacherList, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
