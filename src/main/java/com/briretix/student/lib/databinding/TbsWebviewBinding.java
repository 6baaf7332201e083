/*
 * Binds the tbs_webview resource, whose root is itself the WebView; bind therefore performs no
 * child lookups and stores the same object as both root and activityMain.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;
import com.tencent.smtt.sdk.WebView;

public final class TbsWebviewBinding implements ViewBinding {
  private final WebView rootView;

  public final WebView activityMain;

  private TbsWebviewBinding(WebView rootView, WebView activityMain) {
    this.rootView = rootView;
    this.activityMain = activityMain;
  }

  @Override
  public WebView getRoot() {
    return rootView;
  }

  public static TbsWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TbsWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tbs_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TbsWebviewBinding bind(View rootView) {
    // With no ID lookups there is no missing-ID path, so a null argument is the only failure
    // reported, and it is caught before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    WebView activityMain = (WebView) rootView;

    return new TbsWebviewBinding(activityMain, activityMain);
  }
}
