/*
 * Gives typed access to the fragment_history_class layout, whose root is a ConstraintLayout.
 * inflate inflates the layout and passes the root to bind. bind finds a RecyclerView, a
 * SwipeRefreshLayout and a StateLayout by id. It also finds the history_class_header view and
 * wraps it in a LayoutHistoryClassHeaderPadBinding. Construction happens only after all four
 * lookups succeed. Otherwise a NullPointerException names the first missing id.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;

public final class FragmentHistoryClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView classListView;

  /**
   * A nested binding rather than a view, so the header's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutHistoryClassHeaderPadBinding historyClassHeader;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Private; bind passes in the header already wrapped, never the raw view.
   */
  private FragmentHistoryClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView classListView,
      @NonNull LayoutHistoryClassHeaderPadBinding historyClassHeader,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.classListView = classListView;
    this.historyClassHeader = historyClassHeader;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent only for layout params; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_history_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.classListView;
      // Searches only below the root; a root that is not a ViewGroup makes this first lookup fail.
      RecyclerView classListView = ViewBindings.findChildViewById(rootView, id);
      if (classListView == null) {
        break missingId;
      }

      id = R.id.history_class_header;
      View historyClassHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyClassHeader == null) {
        break missingId;
      }
      // The header is bound as soon as its view is found, before refreshLayout is looked up.
      // Anything this call throws therefore comes before the later checks, and id is not involved.
      LayoutHistoryClassHeaderPadBinding binding_historyClassHeader = LayoutHistoryClassHeaderPadBinding.bind(historyClassHeader);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Reached only with all four pieces present. The cast requires a ConstraintLayout root.
      return new FragmentHistoryClassBinding((ConstraintLayout) rootView, classListView,
          binding_historyClassHeader, refreshLayout, stateLayout);
    }
    // Example: if classListView and the header are found but refreshLayout is not, id holds
    // R.id.refreshLayout, and the message ends with its package:id/refreshLayout style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
