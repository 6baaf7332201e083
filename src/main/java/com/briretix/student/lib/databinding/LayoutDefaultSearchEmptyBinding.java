/*
 * Wraps layout_default_search_empty in a binding that holds its LinearLayout root, one ImageView
 * and one TextView. inflate builds the tree and delegates to bind. bind resolves each child by id
 * and throws NullPointerException naming the first absent one; otherwise it constructs the binding
 * through the private constructor.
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

public final class LayoutDefaultSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyBg;

  /**
   * Not a child found by id: bind stores the root here, so emptyRoot is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final TextView emptyTips;

  private LayoutDefaultSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyBg, @NonNull LinearLayout emptyRoot, @NonNull TextView emptyTips) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.emptyRoot = emptyRoot;
    this.emptyTips = emptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets parent's layout params but is added only if attachToParent is true, and in that
   * case parent must not be null.
   */
  @NonNull
  public static LayoutDefaultSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_default_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultSearchEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_bg;
      ImageView emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a LinearLayout therefore
      // throws ClassCastException before empty_tips is checked. A LinearLayout root lacking both
      // children reports empty_bg.
      LinearLayout emptyRoot = (LinearLayout) rootView;

      id = R.id.empty_tips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      return new LayoutDefaultSearchEmptyBinding((LinearLayout) rootView, emptyBg, emptyRoot,
          emptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
