/*
 * Gives typed access to the R.layout.layout_sign_in_records tree: a LinearLayout root holding an
 * empty TextView and two RecyclerViews, recordsList and tabList. Every instance is produced by
 * bind, reached either directly or through the inflate overloads, and bind refuses to build one
 * unless all three children are present.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutSignInRecordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final RecyclerView recordsList;

  @NonNull
  public final RecyclerView tabList;

  /**
   * Stores the already checked references; no lookups happen here.
   */
  private LayoutSignInRecordsBinding(@NonNull LinearLayout rootView, @NonNull TextView empty,
      @NonNull RecyclerView recordsList, @NonNull RecyclerView tabList) {
    this.rootView = rootView;
    this.empty = empty;
    this.recordsList = recordsList;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches afterwards only on request; a null parent
    // with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_sign_in_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInRecordsBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null leaves the block with id still set to that child's id, so the
    // message after the block names it; for example, a missing tab_list yields a name ending in
    // id/tab_list.
    missingId: {
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.records_list;
      RecyclerView recordsList = ViewBindings.findChildViewById(rootView, id);
      if (recordsList == null) {
        break missingId;
      }

      id = R.id.tab_list;
      RecyclerView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutSignInRecordsBinding((LinearLayout) rootView, empty, recordsList, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
