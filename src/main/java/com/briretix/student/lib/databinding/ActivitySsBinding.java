/*
 * Wraps the activity_ss layout, whose root is itself a WebView. Because of that, getRoot and
 * activityMain return the same view object. inflate builds the tree detached, optionally attaches
 * it, then calls bind, which needs no child lookup.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

/**
 * A view binding for layout/activity_ss.xml.
 * This class provides type-safe access to all views with IDs in the layout.
 */
public final class ActivitySsBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * The view with ID activity_main.
   */
  @NonNull
  public final WebView activityMain;

  private ActivitySsBinding(@NonNull WebView rootView, @NonNull WebView activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsBinding bind(@NonNull View rootView) {
    // Needed because the cast below lets null through silently, which would yield a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as the activity_main view, so any root that is not a WebView fails
    // here with ClassCastException.
    WebView activityMain = (WebView) rootView;

    return new ActivitySsBinding((WebView) rootView, activityMain);
  }
}
