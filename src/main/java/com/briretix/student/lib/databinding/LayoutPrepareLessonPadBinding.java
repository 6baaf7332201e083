/*
 * Wraps the layout_prepare_lesson_pad layout, whose root is a ShadowLayout holding two ImageViews.
 * inflate creates the view tree and passes it to bind. bind finds arrow and then close by ID and
 * fails with a NullPointerException naming the first one missing. The root is exposed twice,
 * through getRoot and through the public shadow field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;

public final class LayoutPrepareLessonPadBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView close;

  /**
   * The same object as rootView; bind fills it by casting the root rather than searching for it.
   */
  @NonNull
  public final ShadowLayout shadow;

  private LayoutPrepareLessonPadBinding(@NonNull ShadowLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView close, @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.close = close;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrepareLessonPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrepareLessonPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ShadowLayout root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_prepare_lesson_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrepareLessonPadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // No lookup is done here because the root itself carries this ID, and findChildViewById
      // searches only beneath the root; a root that is not a ShadowLayout fails this cast with
      // ClassCastException.
      ShadowLayout shadow = (ShadowLayout) rootView;

      return new LayoutPrepareLessonPadBinding((ShadowLayout) rootView, arrow, close, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
