/*
 * Binds the layout_circular_progress_bar_inner layout, a LinearLayout root with two TextViews,
 * content and tips. bind looks up those two by id and fills progressBarRoot with the root view
 * itself, so progressBarRoot and getRoot return the same object. A missing TextView ends binding
 * with a NullPointerException naming its id.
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

/**
 * A view binding for the {@code layout_circular_progress_bar_inner.xml} layout resource.
 * Provides direct references to the views in the inflated layout.
 */
public final class LayoutCircularProgressBarInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout progressBarRoot;

  @NonNull
  public final TextView tips;

  private LayoutCircularProgressBarInnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout progressBarRoot, @NonNull TextView tips) {
    this.rootView = rootView;
    this.content = content;
    this.progressBarRoot = progressBarRoot;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCircularProgressBarInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCircularProgressBarInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added with addView only when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_circular_progress_bar_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCircularProgressBarInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is reused directly instead of being searched by id, so progressBarRoot has no
      // missing-view case. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout progressBarRoot = (LinearLayout) rootView;

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      return new LayoutCircularProgressBarInnerBinding((LinearLayout) rootView, content,
          progressBarRoot, tips);
    }
    // id here is content or tips, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
