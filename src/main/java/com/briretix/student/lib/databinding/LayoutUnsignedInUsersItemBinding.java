/*
 * Binds the layout_unsigned_in_users_item tree: a LinearLayout root holding a CircleImage and a
 * TextView. inflate creates the tree detached, adds it to parent if asked, and hands it to bind.
 * bind fetches both children by id and fails with the missing id's name if one is absent. It then
 * stores them, together with the root, in a holder whose fields never change.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class LayoutUnsignedInUsersItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage userHeader;

  @NonNull
  public final TextView userName;

  /**
   * userRoot is the same object as rootView returned by getRoot(), not a separate child view.
   */
  @NonNull
  public final LinearLayout userRoot;

  private LayoutUnsignedInUsersItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImage userHeader, @NonNull TextView userName,
      @NonNull LinearLayout userRoot) {
    this.rootView = rootView;
    this.userHeader = userHeader;
    this.userName = userName;
    this.userRoot = userRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnsignedInUsersItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnsignedInUsersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_unsigned_in_users_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnsignedInUsersItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // If user_header is absent, the block exits before user_name is looked up, so only the first
    // missing view is ever reported.
    missingId: {
      id = R.id.user_header;
      CircleImage userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // userRoot is taken from rootView by cast rather than searched for by id, so it can never
      // trigger the missing-view error.
      LinearLayout userRoot = (LinearLayout) rootView;

      return new LayoutUnsignedInUsersItemBinding((LinearLayout) rootView, userHeader, userName,
          userRoot);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
