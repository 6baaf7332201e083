/*
 * Binds the pad_personalcenter_privacy resource: an included header and a WebView under a
 * RelativeLayout root. bind first finds the header view and wraps it in its own binding through
 * ACommwidgetHeaderLeftbackRightxtBinding.bind. It then finds the WebView. A missing ID ends in a
 * NullPointerException naming it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class PadPersonalcenterPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a nested binding, not a raw view, so the header's own children are reached through
   * this object.
   */
  @NonNull
  public final ACommwidgetHeaderLeftbackRightxtBinding commHeader;

  @NonNull
  public final WebView webview;

  private PadPersonalcenterPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull ACommwidgetHeaderLeftbackRightxtBinding commHeader, @NonNull WebView webview) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadPersonalcenterPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadPersonalcenterPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pad_personalcenter_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadPersonalcenterPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View commHeader = ViewBindings.findChildViewById(rootView, R.id.commHeader);
      if (commHeader == null) {
        id = R.id.commHeader;
        break missingId;
      }
      // The header is wrapped before the WebView lookup. If webview then turns out missing, this
      // nested binding is discarded and the method throws.
      ACommwidgetHeaderLeftbackRightxtBinding binding_commHeader = ACommwidgetHeaderLeftbackRightxtBinding.bind(commHeader);

      WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webview == null) {
        id = R.id.webview;
        break missingId;
      }

      return new PadPersonalcenterPrivacyBinding((RelativeLayout) rootView, binding_commHeader,
          webview);
    }
    // Resolves the failing integer ID to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
