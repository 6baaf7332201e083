/*
 * Wraps an inflated privacy list layout, a ConstraintLayout root with two required LinearLayout
 * children, in typed fields. Both inflate overloads inflate the layout and then call bind. bind
 * looks up each child by id and throws, naming the first missing id, before any binding is built.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPrivacyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llUserPrivacy;

  private FragmentPrivacyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPrivacy, @NonNull LinearLayout llUserPrivacy) {
    this.rootView = rootView;
    this.llPrivacy = llPrivacy;
    this.llUserPrivacy = llUserPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, so a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privacy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, and id still holds the id
    // that was not found.
    missingId: {
      id = R.id.ll__privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll__user_privacy;
      LinearLayout llUserPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llUserPrivacy == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentPrivacyListBinding((ConstraintLayout) rootView, llPrivacy, llUserPrivacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
