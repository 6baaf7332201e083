/*
 * Binds the recent_collection_layout under its RelativeLayout root. The children are a SearchView,
 * a RecyclerView, a select-all row, a CheckBox, and a no-data image inside its own RelativeLayout.
 * Inflation leads to bind, which fetches the six children by id in a fixed order. The binding is
 * created only when every one exists; otherwise bind throws, naming the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.briretix.student.lib.R;

public final class RecentCollectionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final RelativeLayout noDataRl;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout selectAll;

  private RecentCollectionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView noDataImage, @NonNull RelativeLayout noDataRl,
      @NonNull RecyclerView recycleView, @NonNull SearchView search,
      @NonNull LinearLayout selectAll) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.noDataImage = noDataImage;
    this.noDataRl = noDataRl;
    this.recycleView = recycleView;
    this.search = search;
    this.selectAll = selectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentCollectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent only provides layout params. The manual addView below requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.recent_collection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentCollectionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each step records its id first, so breaking out leaves id pointing at the child that was not
    // found, and the constructor is never reached.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_rl;
      RelativeLayout noDataRl = ViewBindings.findChildViewById(rootView, id);
      if (noDataRl == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake-case ids around it, and must match the
      // layout exactly.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.select_all;
      LinearLayout selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new RecentCollectionLayoutBinding((RelativeLayout) rootView, checkbox, noDataImage,
          noDataRl, recycleView, search, selectAll);
    }
    // Only reached after a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
