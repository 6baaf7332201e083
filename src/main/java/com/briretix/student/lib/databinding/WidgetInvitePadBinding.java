/*
 * Binds the image and tv_invite views of the widget_invite_pad layout, in the same way as the
 * non-pad invite binding but against its own layout resource. inflate attaches the layout to a
 * non-null parent and binds from that parent, which becomes the root. bind throws naming the first
 * missing child.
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

public final class WidgetInvitePadBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvInvite;

  private WidgetInvitePadBinding(@NonNull View rootView, @NonNull ImageView image,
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
  public static WidgetInvitePadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into parent attaches the layout immediately, so bind then searches the parent's
    // subtree for the two IDs.
    inflater.inflate(R.layout.widget_invite_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetInvitePadBinding bind(@NonNull View rootView) {
    int id;
    // If either lookup returns null, control leaves the block with id still set to that view's ID,
    // and the resource-name lookup below reports it.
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

      return new WidgetInvitePadBinding(rootView, image, tvInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
