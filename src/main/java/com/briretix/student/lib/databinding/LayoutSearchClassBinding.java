/*
 * Gives typed access to the views of the layout_search_class layout, either by inflating the
 * layout or by wrapping a root that is already inflated. Both inflate overloads end in bind, and
 * bind is the only place that calls the private constructor, so every instance holds all four
 * views non-null. If any required child cannot be found, bind throws a NullPointerException that
 * names the first id it failed to find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutSearchClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ImageView searchIv;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout searchRoot;

  @NonNull
  public final EditText searchText;

  private LayoutSearchClassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchClear, @NonNull ImageView searchIv,
      @NonNull ConstraintLayout searchRoot, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.searchClear = searchClear;
    this.searchIv = searchIv;
    this.searchRoot = searchRoot;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is handed the parent but always told not to attach. The parent can then supply
    // layout params, and the returned View is the layout's own root, which is what bind expects.
    // Attaching is left to addView, so passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_search_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchClassBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the id that
    // failed. For example, if search_clear is found but search_iv is not, the exception names
    // search_iv, and search_text is never checked.
    missingId: {
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // This cast runs before search_text is looked up. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even when search_text is also absent.
      ConstraintLayout searchRoot = (ConstraintLayout) rootView;

      id = R.id.search_text;
      EditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new LayoutSearchClassBinding((ConstraintLayout) rootView, searchClear, searchIv,
          searchRoot, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
