/*
 * Binds the layout_select_class_type layout, whose root is a RelativeLayout holding three
 * LinearLayouts and a RelativeLayout title area. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves the four children in a fixed order and builds the binding
 * only if all of them are present.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutSelectClassTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout liveRoot;

  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final RelativeLayout rlTitle;

  private LayoutSelectClassTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout liveRoot, @NonNull LinearLayout llAudio, @NonNull LinearLayout llVideo,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.liveRoot = liveRoot;
    this.llAudio = llAudio;
    this.llVideo = llVideo;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectClassTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectClassTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation, not by the inflater. The view passed
    // to bind is therefore always the RelativeLayout root.
    View root = inflater.inflate(R.layout.layout_select_class_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectClassTypeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run live_root, llAudio, llVideo, rlTitle. The first one that returns null stops the
    // chain, so with llAudio and llVideo both absent, only llAudio appears in the exception
    // message.
    missingId: {
      id = R.id.live_root;
      LinearLayout liveRoot = ViewBindings.findChildViewById(rootView, id);
      if (liveRoot == null) {
        break missingId;
      }

      id = R.id.llAudio;
      LinearLayout llAudio = ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A layout whose root is not a
      // RelativeLayout throws ClassCastException at this point.
      return new LayoutSelectClassTypeBinding((RelativeLayout) rootView, liveRoot, llAudio,
          llVideo, rlTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message can say
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
