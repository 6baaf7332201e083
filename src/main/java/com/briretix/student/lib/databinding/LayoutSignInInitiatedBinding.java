/*
 * Wraps the R.layout.layout_sign_in_initiated tree, a LinearLayout root whose descendants include
 * five TextViews, an offline CheckBox, a CircularProgressBar and a ShadowLayout, in one object
 * with final fields. Both inflate overloads build the tree and hand it to bind, and bind also
 * accepts a tree that already exists, so every instance comes out of bind. bind finds each
 * required child by id in a fixed order and either returns a complete binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CircularProgressBar;

public final class LayoutSignInInitiatedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView initiatedSubmit;

  @NonNull
  public final TextView initiatedTitle;

  @NonNull
  public final CheckBox offlineSwitch;

  @NonNull
  public final TextView offlineTips;

  @NonNull
  public final CircularProgressBar progressBar;

  @NonNull
  public final TextView signInCurrentUserName;

  @NonNull
  public final TextView signInPreviousUserName;

  @NonNull
  public final ShadowLayout submitShadow;

  /**
   * Private, so instances exist only after bind has checked every child; the constructor just
   * stores the references it is given.
   */
  private LayoutSignInInitiatedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView initiatedSubmit, @NonNull TextView initiatedTitle,
      @NonNull CheckBox offlineSwitch, @NonNull TextView offlineTips,
      @NonNull CircularProgressBar progressBar, @NonNull TextView signInCurrentUserName,
      @NonNull TextView signInPreviousUserName, @NonNull ShadowLayout submitShadow) {
    this.rootView = rootView;
    this.initiatedSubmit = initiatedSubmit;
    this.initiatedTitle = initiatedTitle;
    this.offlineSwitch = offlineSwitch;
    this.offlineTips = offlineTips;
    this.progressBar = progressBar;
    this.signInCurrentUserName = signInCurrentUserName;
    this.signInPreviousUserName = signInPreviousUserName;
    this.submitShadow = submitShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInInitiatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInInitiatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can turn the root's layout attributes into matching
    // LayoutParams; attaching is done separately below, and attachToParent true with a null parent
    // fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_sign_in_initiated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInInitiatedBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a failed lookup it still holds the id that was not found.
    int id;
    // The first null result breaks out of this labeled block and skips the remaining lookups, so
    // only the earliest missing id in this order is reported.
    missingId: {
      id = R.id.initiated_submit;
      TextView initiatedSubmit = ViewBindings.findChildViewById(rootView, id);
      if (initiatedSubmit == null) {
        break missingId;
      }

      id = R.id.initiated_title;
      TextView initiatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (initiatedTitle == null) {
        break missingId;
      }

      id = R.id.offline_switch;
      CheckBox offlineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (offlineSwitch == null) {
        break missingId;
      }

      id = R.id.offline_tips;
      TextView offlineTips = ViewBindings.findChildViewById(rootView, id);
      if (offlineTips == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sign_in_current_user_name;
      TextView signInCurrentUserName = ViewBindings.findChildViewById(rootView, id);
      if (signInCurrentUserName == null) {
        break missingId;
      }

      id = R.id.sign_in_previous_user_name;
      TextView signInPreviousUserName = ViewBindings.findChildViewById(rootView, id);
      if (signInPreviousUserName == null) {
        break missingId;
      }

      id = R.id.submit_shadow;
      ShadowLayout submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new LayoutSignInInitiatedBinding((LinearLayout) rootView, initiatedSubmit,
          initiatedTitle, offlineSwitch, offlineTips, progressBar, signInCurrentUserName,
          signInPreviousUserName, submitShadow);
    }
    // Example: with offline_tips absent, id is still R.id.offline_tips, and getResourceName yields
    // a name of the form package:id/offline_tips for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
