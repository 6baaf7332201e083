/*
 * Binds the msg_view_image_gridview layout: a RelativeLayout root holding one RecyclerView,
 * rv_image. bind checks for the RecyclerView first, so every instance has both references set.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class MsgViewImageGridviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvImage;

  private MsgViewImageGridviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvImage) {
    this.rootView = rootView;
    this.rvImage = rvImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgViewImageGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root's layout_ attributes unapplied until a caller places
    // the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgViewImageGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the optional attachment happens through
    // addView.
    View root = inflater.inflate(R.layout.msg_view_image_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgViewImageGridviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new MsgViewImageGridviewBinding((RelativeLayout) rootView, rvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
