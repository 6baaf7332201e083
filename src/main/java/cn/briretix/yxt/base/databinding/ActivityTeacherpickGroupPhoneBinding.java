/*
 * Binds the activity_teacherpick_group_phone layout to typed fields. inflate builds the view tree
 * from that layout, optionally adds it to a parent, and hands the root to bind. bind looks up four
 * required children by id and stores them with the RelativeLayout root in a new instance. Any
 * missing child stops the lookups and raises an exception naming that id, so a returned binding
 * always has every field set.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.state.StateLayout;

public final class ActivityTeacherpickGroupPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to RelativeLayout,
   * so a layout with another root type fails there with a ClassCastException.
   */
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

  /**
   * Only bind calls this, and only after every child lookup succeeded, so no argument reaching it
   * is null.
   */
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
    // Inflates with no parent, so nothing is attached and the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeacherpickGroupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build layout
    // params; the explicit addView below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teacherpick_group_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeacherpickGroupPhoneBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break out of this labeled block it still holds
    // the id that was not found; lookups run in this order and only the first missing one is
    // reported.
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

      return new ActivityTeacherpickGroupPhoneBinding((RelativeLayout) rootView, elvTeacherGroup,
          llSelected, rvSelectedTeacherList, stateLayout);
    }
    // Only reached via break; getResourceName turns the failing id into its full resource name, so
    // a missing stateLayout gives a message ending in id/stateLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
