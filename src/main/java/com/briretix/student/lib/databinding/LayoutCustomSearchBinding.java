/*
 * Wraps the view tree of layout_custom_search, whose LinearLayout root is also exposed as
 * searchBg. It holds four child views, found by ID: the clear and searchIcon ImageViews, the
 * searchBtn TextView and the searchInput EditText. inflate builds the tree and passes it to bind.
 * bind looks up the children in order and returns a binding only if all of them are found. Callers
 * attach listeners and read or set the input through the public fields.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutCustomSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  /**
   * Set in bind from the root itself, not by an ID lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout searchBg;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final ImageView searchIcon;

  /**
   * An EditText; callers read and set the search text through it.
   */
  @NonNull
  public final EditText searchInput;

  /**
   * Private; rootView and searchBg are the same object when passed by bind.
   */
  private LayoutCustomSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull LinearLayout searchBg, @NonNull TextView searchBtn, @NonNull ImageView searchIcon,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clear = clear;
    this.searchBg = searchBg;
    this.searchBtn = searchBtn;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent but does not attach; the addView below does.
    // That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A break therefore reports the first absent view, in the order
    // clear, search_btn, search_icon, search_input.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      // This cast runs after clear is found and before search_btn is checked. A root that is not a
      // LinearLayout throws ClassCastException here, even if later views are missing too.
      LinearLayout searchBg = (LinearLayout) rootView;

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_input;
      // The view under search_input must be an EditText to match this typed result.
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      // The root is passed twice, as the private rootView and again as searchBg.
      return new LayoutCustomSearchBinding((LinearLayout) rootView, clear, searchBg, searchBtn,
          searchIcon, searchInput);
    }
    // For example, if only search_icon is absent, id still holds R.id.search_icon, and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
