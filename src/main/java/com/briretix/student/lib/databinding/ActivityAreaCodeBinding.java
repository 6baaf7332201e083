/*
 * Binds the activity_area_code layout: a LinearLayout root with an IndexableLayout, a StateLayout
 * and two included sub-layouts. Each included sub-layout is wrapped in its own binding object.
 * bind looks up the direct views first. It then hands each included root to that sub-layout's
 * bind, so a missing view can be reported from either level.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ActivityAreaCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexableLayout areaCodeList;

  @NonNull
  public final StateLayout emptyView;

  /**
   * A nested binding rather than a view. Its own fields give access to the children of the
   * included header layout.
   */
  @NonNull
  public final LayoutHeaderBinding headerRoot;

  /**
   * Nested binding for the included search layout, built the same way as headerRoot.
   */
  @NonNull
  public final LayoutCustomSearchBinding searchRoot;

  private ActivityAreaCodeBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableLayout areaCodeList, @NonNull StateLayout emptyView,
      @NonNull LayoutHeaderBinding headerRoot, @NonNull LayoutCustomSearchBinding searchRoot) {
    this.rootView = rootView;
    this.areaCodeList = areaCodeList;
    this.emptyView = emptyView;
    this.headerRoot = headerRoot;
    this.searchRoot = searchRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the root is added to parent below, and only
    // when requested.
    View root = inflater.inflate(R.layout.activity_area_code, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.area_code_list;
      IndexableLayout areaCodeList = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeList == null) {
        break missingId;
      }

      id = R.id.empty_view;
      StateLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_root;
      // Fetched first as a plain View, so a missing include is reported as header_root before the
      // nested bind runs.
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // The nested bind runs its own lookups. A view missing inside the header is reported by that
      // call with its own id, before search_root is even checked.
      LayoutHeaderBinding binding_headerRoot = LayoutHeaderBinding.bind(headerRoot);

      id = R.id.search_root;
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }
      // Same pattern for the search include: fetch its root, then delegate to its own binding.
      LayoutCustomSearchBinding binding_searchRoot = LayoutCustomSearchBinding.bind(searchRoot);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAreaCodeBinding((LinearLayout) rootView, areaCodeList, emptyView,
          binding_headerRoot, binding_searchRoot);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
