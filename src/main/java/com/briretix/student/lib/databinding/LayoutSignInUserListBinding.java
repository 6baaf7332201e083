/*
 * Collects the views of R.layout.layout_sign_in_user_list: a LinearLayout root with a RecyclerView
 * userList and three TextViews, userNum, userTips and usersEmpty. The inflate overloads create the
 * tree and delegate to bind; bind also works on a tree inflated elsewhere, and it returns a
 * binding only when all four children are found, throwing NullPointerException otherwise.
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

public final class LayoutSignInUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView userNum;

  @NonNull
  public final TextView userTips;

  @NonNull
  public final TextView usersEmpty;

  /**
   * Private and called only after bind's checks, so none of the stored references is null.
   */
  private LayoutSignInUserListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView userList, @NonNull TextView userNum, @NonNull TextView userTips,
      @NonNull TextView usersEmpty) {
    this.rootView = rootView;
    this.userList = userList;
    this.userNum = userNum;
    this.userTips = userTips;
    this.usersEmpty = usersEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root LayoutParams from it, while attaching
    // stays under the caller's control; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sign_in_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInUserListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go user_list, user_num, user_tips, users_empty; the first null breaks out with id
    // still set to that child, so if both user_tips and users_empty were missing only user_tips is
    // reported.
    missingId: {
      id = R.id.user_list;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      id = R.id.user_num;
      TextView userNum = ViewBindings.findChildViewById(rootView, id);
      if (userNum == null) {
        break missingId;
      }

      id = R.id.user_tips;
      TextView userTips = ViewBindings.findChildViewById(rootView, id);
      if (userTips == null) {
        break missingId;
      }

      id = R.id.users_empty;
      TextView usersEmpty = ViewBindings.findChildViewById(rootView, id);
      if (usersEmpty == null) {
        break missingId;
      }

      return new LayoutSignInUserListBinding((LinearLayout) rootView, userList, userNum, userTips,
          usersEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
