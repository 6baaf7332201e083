/*
 * Binds the activity_privacy_content layout: a ConstraintLayout root with a RelativeLayout, an
 * ImageView, a TextView, a WebView and an optional plain View. bind fetches the divider without
 * checking it. It then looks up the four required views in order and throws NullPointerException
 * naming the first absent one, so every field except divider is non-null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityPrivacyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind stores whatever the lookup returns, so this may be null and callers must check it before
   * use.
   */
  @Nullable
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private ActivityPrivacyContentBinding(@NonNull ConstraintLayout rootView,
      @Nullable View divider, @NonNull ImageView ivBack, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivBack = ivBack;
    this.rlHeader = rlHeader;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is a separate addView when asked for, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_privacy_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyContentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      // The divider is optional and may be absent from the layout.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      // The divider lookup above does not touch id, so id is first set here and a missing divider
      // is never named in the error.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      // The generic lookup casts on assignment, so a view with the webview id that is not a
      // WebView throws ClassCastException.
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // divider is passed through even when null. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new ActivityPrivacyContentBinding((ConstraintLayout) rootView, divider, ivBack,
          rlHeader, tvTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
