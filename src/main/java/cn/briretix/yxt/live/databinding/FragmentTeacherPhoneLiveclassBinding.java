/*
 * Binds the fragment_teacher_phone_liveclass layout: inflate builds the view tree, and bind
 * resolves five views under the ConstraintLayout root by id and stores them in final fields. A
 * lookup that finds nothing stops binding and throws a NullPointerException carrying that id's
 * resource name, so every field of a returned instance refers to a real view.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;

/**
 * A view binding class for the layout "R.layout.fragment_teacher_phone_liveclass".
 */
public final class FragmentTeacherPhoneLiveclassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as RelativeLayout, so the view with the llClassCount id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llClassCount;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvClassList;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvClassCount;

  /**
   * Reached only from bind after all five lookups succeeded, so no field is null.
   */
  private FragmentTeacherPhoneLiveclassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llClassCount, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView rvClassList, @NonNull StateLayout stateLayout,
      @NonNull TextView tvClassCount) {
    this.rootView = rootView;
    this.llClassCount = llClassCount;
    this.refreshLayout = refreshLayout;
    this.rvClassList = rvClassList;
    this.stateLayout = stateLayout;
    this.tvClassCount = tvClassCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeacherPhoneLiveclassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes stay unresolved until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherPhoneLiveclassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is this layout's root; parent, when given,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_teacher_phone_liveclass, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherPhoneLiveclassBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Because id is assigned before each lookup, a missing tvClassCount leaves id equal to
    // R.id.tvClassCount after the first four lookups succeed.
    missingId: {
      id = R.id.llClassCount;
      RelativeLayout llClassCount = ViewBindings.findChildViewById(rootView, id);
      if (llClassCount == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvClassList;
      RecyclerView rvClassList = ViewBindings.findChildViewById(rootView, id);
      if (rvClassList == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvClassCount;
      TextView tvClassCount = ViewBindings.findChildViewById(rootView, id);
      if (tvClassCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentTeacherPhoneLiveclassBinding((ConstraintLayout) rootView, llClassCount,
          refreshLayout, rvClassList, stateLayout, tvClassCount);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
