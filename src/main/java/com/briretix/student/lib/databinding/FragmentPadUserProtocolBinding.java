/*
 * Wraps the inflated fragment_pad_user_protocol layout, a LinearLayout that holds a header and a
 * WebView, in typed fields. Both inflate overloads end in bind. bind finds each child by id once
 * and passes them to the private constructor, so the fields do not change for the life of the
 * object.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadUserProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ACommwidgetHeaderLeftbackRightxtBinding header;

  @NonNull
  public final WebView webView;

  private FragmentPadUserProtocolBinding(@NonNull LinearLayout rootView,
      @NonNull ACommwidgetHeaderLeftbackRightxtBinding header, @NonNull WebView webView) {
    this.rootView = rootView;
    this.header = header;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadUserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadUserProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_pad_user_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadUserProtocolBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after any break id names the view that was
    // missing. header is checked before web_view.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ACommwidgetHeaderLeftbackRightxtBinding binding_header = ACommwidgetHeaderLeftbackRightxtBinding.bind(header);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPadUserProtocolBinding((LinearLayout) rootView, binding_header, webView);
    }
    // Turns the numeric id into its resource name for the message; a missing web_view gives text
    // ending in id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
