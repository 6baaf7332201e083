/*
 * Gives typed access to one row of the sign-in history list: a title, an initiate time, and three
 * count texts. The row's root LinearLayout is also exposed as the root field. Both inflate
 * overloads call bind. bind looks up five child ids in order and builds the binding only when all
 * are found. Otherwise it throws a NullPointerException naming the first id that was not.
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

import com.briretix.student.lib.R;

public final class LayoutSignInHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView initiateTime;

  @NonNull
  public final TextView onlineNum;

  /**
   * This refers to the same view as rootView. bind casts the root to fill it and does no lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView signedNum;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userNum;

  private LayoutSignInHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView initiateTime, @NonNull TextView onlineNum, @NonNull LinearLayout root,
      @NonNull TextView signedNum, @NonNull TextView title, @NonNull TextView userNum) {
    this.rootView = rootView;
    this.initiateTime = initiateTime;
    this.onlineNum = onlineNum;
    this.root = root;
    this.signedNum = signedNum;
    this.title = title;
    this.userNum = userNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView below rather than by the inflater. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_sign_in_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups. When one returns null, the break leaves id
    // naming that view for the message below.
    missingId: {
      id = R.id.initiate_time;
      TextView initiateTime = ViewBindings.findChildViewById(rootView, id);
      if (initiateTime == null) {
        break missingId;
      }

      id = R.id.online_num;
      TextView onlineNum = ViewBindings.findChildViewById(rootView, id);
      if (onlineNum == null) {
        break missingId;
      }

      // This step sits between the lookups, but it cannot break to the error path. A root that is
      // not a LinearLayout fails here with ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.signed_num;
      TextView signedNum = ViewBindings.findChildViewById(rootView, id);
      if (signedNum == null) {
        break missingId;
      }

      // The title id is searched for only among this row's descendants, so another view with the
      // same id elsewhere on screen does not interfere.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_num;
      TextView userNum = ViewBindings.findChildViewById(rootView, id);
      if (userNum == null) {
        break missingId;
      }

      // Most arguments are TextViews, so swapping two of them would compile unnoticed. The order
      // must match the constructor's parameters.
      return new LayoutSignInHistoryItemBinding((LinearLayout) rootView, initiateTime, onlineNum,
          root, signedNum, title, userNum);
    }
    // The resource name replaces the raw integer so the exception pinpoints which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
