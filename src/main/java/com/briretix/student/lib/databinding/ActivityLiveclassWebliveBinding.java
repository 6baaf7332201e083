/*
 * Binds the weblive layout's FrameLayout root with an ImageView and two RelativeLayouts, a close
 * area and a container. Both inflate overloads inflate the layout and delegate to bind, which
 * looks up the three children in order and calls the private constructor only if all are found.
 * Otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityLiveclassWebliveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout webliveContainer;

  /**
   * Private, so instances come only from bind and each field is a resolved non-null view.
   */
  private ActivityLiveclassWebliveBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView2, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout webliveContainer) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.rlClose = rlClose;
    this.webliveContainer = webliveContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveclassWebliveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveclassWebliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes layout params; addView below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_liveclass_weblive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveclassWebliveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks to the throw with id still set to that view's id. If imageView2 is
    // found but rl_close is not, weblive_container is never checked and the message names
    // rl_close.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.weblive_container;
      RelativeLayout webliveContainer = ViewBindings.findChildViewById(rootView, id);
      if (webliveContainer == null) {
        break missingId;
      }

      // The cast expects a FrameLayout root; any other type throws ClassCastException here.
      return new ActivityLiveclassWebliveBinding((FrameLayout) rootView, imageView2, rlClose,
          webliveContainer);
    }
    // The captured id is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
