/*
 * Binds the msg_view_preview_picture layout: a ConstraintLayout root and one ViewPager2,
 * view_pager_content. Both inflate overloads call bind. bind verifies the pager exists before the
 * private constructor stores it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briretix.student.lib.R;

public final class MsgViewPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPagerContent;

  private MsgViewPreviewPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to apply to until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgViewPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root comes back. Attaching happens through addView below.
    View root = inflater.inflate(R.layout.msg_view_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgViewPreviewPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager_content;
      ViewPager2 viewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MsgViewPreviewPictureBinding((ConstraintLayout) rootView, viewPagerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing pager is reported as NullPointerException whose message carries
    // view_pager_content's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
