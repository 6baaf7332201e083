/*
 * Holds final references to the R.layout.layout_sign_in_initiating tree: a LinearLayout root, a
 * RecyclerView, a submit TextView and a ShadowLayout. The inflate overloads build the tree and
 * pass it to bind, which also works on existing trees; bind checks the three children in order and
 * either returns a filled binding or throws NullPointerException naming the first missing id.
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

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;

public final class LayoutSignInInitiatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView durationList;

  @NonNull
  public final TextView initiatingSubmit;

  @NonNull
  public final ShadowLayout submitShadow;

  /**
   * Reached only from bind, after all three children were found.
   */
  private LayoutSignInInitiatingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView durationList, @NonNull TextView initiatingSubmit,
      @NonNull ShadowLayout submitShadow) {
    this.rootView = rootView;
    this.durationList = durationList;
    this.initiatingSubmit = initiatingSubmit;
    this.submitShadow = submitShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInInitiatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInInitiatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the parent only supplies LayoutParams, and
    // the manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sign_in_initiating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInInitiatingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the child that was missing;
    // duration_list is checked first, then initiating_submit, then submit_shadow.
    missingId: {
      id = R.id.duration_list;
      RecyclerView durationList = ViewBindings.findChildViewById(rootView, id);
      if (durationList == null) {
        break missingId;
      }

      id = R.id.initiating_submit;
      TextView initiatingSubmit = ViewBindings.findChildViewById(rootView, id);
      if (initiatingSubmit == null) {
        break missingId;
      }

      id = R.id.submit_shadow;
      ShadowLayout submitShadow = ViewBindings.findChildViewById(rootView, id);
      if (submitShadow == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new LayoutSignInInitiatingBinding((LinearLayout) rootView, durationList,
          initiatingSubmit, submitShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
