/*
 * Binds fragment_privacy, whose root element is itself a WebView, so the binding holds that one
 * view twice: as the root and as activityMain. bind does no child lookup; it only checks for null
 * and casts.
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

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  /**
   * The same object as rootView. A layout whose root is not a WebView makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final WebView activityMain;

  private FragmentPrivacyBinding(@NonNull WebView rootView, @NonNull WebView activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // No child lookup runs here that would fail on null, and casting null succeeds, so this check
    // keeps a null root from being stored. It throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView activityMain = (WebView) rootView;

    return new FragmentPrivacyBinding(activityMain, activityMain);
  }
}
