/*
 * Gives typed access to the sign-in panel's views, including a custom CircularProgressBar and a
 * ShadowLayout that wraps the submit text. Both inflate overloads delegate to bind. bind checks
 * ten child ids in a fixed order and constructs the binding only when all of them resolve.
 * Otherwise it throws a NullPointerException naming the first absent id. The root LinearLayout
 * appears both as getRoot's result and as the public root field, so both refer to one view.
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

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CircularProgressBar;

public final class LayoutSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The field is typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * This holds the same instance as rootView. bind casts the root instead of looking up a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView signInContent;

  @NonNull
  public final LinearLayout signInStatus;

  @NonNull
  public final TextView signInStatusBtn;

  @NonNull
  public final ImageView signInSuccess;

  @NonNull
  public final TextView submit;

  /**
   * findChildViewById is generic, so the cast to ShadowLayout happens at assignment in bind. A
   * view of another class with this id fails with ClassCastException, not the missing-id error.
   */
  @NonNull
  public final ShadowLayout submitShadow;

  @NonNull
  public final TextView title;

  private LayoutSignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull View line, @NonNull CircularProgressBar progressBar, @NonNull LinearLayout root,
      @NonNull TextView signInContent, @NonNull LinearLayout signInStatus,
      @NonNull TextView signInStatusBtn, @NonNull ImageView signInSuccess, @NonNull TextView submit,
      @NonNull ShadowLayout submitShadow, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.line = line;
    this.progressBar = progressBar;
    this.root = root;
    this.signInContent = signInContent;
    this.signInStatus = signInStatus;
    this.signInStatusBtn = signInStatusBtn;
    this.signInSuccess = signInSuccess;
    this.submit = submit;
    this.submitShadow = submitShadow;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent directly, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.layout_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups below run in sequence, and each records its id first. The first one that
    // returns null breaks out of the block with id still set to that view. The later ids are never
    // tried.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar must be an instance of the app's CircularProgressBar class. A stock
      // ProgressBar with this id would fail the implicit cast.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken as the root field here without any lookup. This step never breaks to the
      // error path.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sign_in_content;
      TextView signInContent = ViewBindings.findChildViewById(rootView, id);
      if (signInContent == null) {
        break missingId;
      }

      id = R.id.sign_in_status;
      LinearLayout signInStatus = ViewBindings.findChildViewById(rootView, id);
      if (signInStatus == null) {
        break missingId;
      }

      id = R.id.sign_in_status_btn;
      TextView signInStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInStatusBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_success;
      ImageView signInSuccess = ViewBindings.findChildViewById(rootView, id);
      if (signInSuccess == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.submit_shadow;
      ShadowLayout submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutSignInBinding((LinearLayout) rootView, close, line, progressBar, root,
          signInContent, signInStatus, signInStatusBtn, signInSuccess, submit, submitShadow, title);
    }
    // Control reaches this line only through a break, so id here is always the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
