/*
 * Holds typed references to the image and invite text views of the widget_invite layout. inflate
 * attaches the layout to a required parent and binds against that parent, so getRoot returns the
 * container that was passed in. bind fails fast with the resource name of the first view it cannot
 * find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class WidgetInviteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvInvite;

  private WidgetInviteBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull TextView tvInvite) {
    this.rootView = rootView;
    this.image = image;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetInviteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why parent rather
    // than the inflated result is passed to bind.
    inflater.inflate(R.layout.widget_invite, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetInviteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then tv_invite. id always holds the ID being searched, so the error
    // after the block names whichever view was missing.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      return new WidgetInviteBinding(rootView, image, tvInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
