/*
 * Binds the privacy-acceptance layout, whose root is a FrameLayout, to a holder with three
 * TextViews: agree, disagree and tvContent. The inflate methods load layout_acceptprivacy and pass
 * the root to bind. bind resolves the three views in a fixed order and builds the holder only when
 * all three are found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutAcceptprivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView tvContent;

  private LayoutAcceptprivacyBinding(@NonNull FrameLayout rootView, @NonNull TextView agree,
      @NonNull TextView disagree, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAcceptprivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAcceptprivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the branch below attaches it. So when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_acceptprivacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAcceptprivacyBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in the order agree, disagree, tv_content. Each lookup overwrites id
    // first, so if several are missing the error names the first one in that order; for example,
    // with both disagree and tv_content absent, it reports disagree.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout with a different root class throws
      // ClassCastException here.
      return new LayoutAcceptprivacyBinding((FrameLayout) rootView, agree, disagree, tvContent);
    }
    // This line runs only after a break. It converts the last id tried into a resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
