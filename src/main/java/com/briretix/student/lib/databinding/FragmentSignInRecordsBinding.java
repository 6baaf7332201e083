/*
 * Binds the fragment_sign_in_records layout, whose FrameLayout root contains two included
 * sub-layouts. bind locates each included root by id and wraps it with that layout's own binding.
 * A missing included root makes bind throw a NullPointerException naming the id. Errors raised by
 * the nested bind calls pass through unchanged.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentSignInRecordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Both fields are nested bindings, so callers reach inner views through them.
   */
  @NonNull
  public final LayoutSignInRecordsBinding signInRecords;

  @NonNull
  public final LayoutSignInUserListBinding signInUserList;

  private FragmentSignInRecordsBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutSignInRecordsBinding signInRecords,
      @NonNull LayoutSignInUserListBinding signInUserList) {
    this.rootView = rootView;
    this.signInRecords = signInRecords;
    this.signInUserList = signInUserList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams; attaching is done only by the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_sign_in_records, parent, false);
    // When this is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRecordsBinding bind(@NonNull View rootView) {
    int id;
    // sign_in_records is resolved and bound before sign_in_user_list is looked up.
    missingId: {
      id = R.id.sign_in_records;
      View signInRecords = ViewBindings.findChildViewById(rootView, id);
      if (signInRecords == null) {
        break missingId;
      }
      // Exceptions from this nested bind propagate directly instead of passing through the message
      // below.
      LayoutSignInRecordsBinding binding_signInRecords = LayoutSignInRecordsBinding.bind(signInRecords);

      id = R.id.sign_in_user_list;
      View signInUserList = ViewBindings.findChildViewById(rootView, id);
      if (signInUserList == null) {
        break missingId;
      }
      LayoutSignInUserListBinding binding_signInUserList = LayoutSignInUserListBinding.bind(signInUserList);

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentSignInRecordsBinding((FrameLayout) rootView, binding_signInRecords,
          binding_signInUserList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
