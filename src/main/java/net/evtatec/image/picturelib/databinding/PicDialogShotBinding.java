/*
 * Binds the pic_dialog_shot layout on a LinearLayout root and exposes an ImageView named picture.
 * The root is exposed twice, through getRoot and through the public root field. bind searches only
 * for picture; the root needs no lookup because it is the view passed in.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class PicDialogShotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final LinearLayout root;

  private PicDialogShotBinding(@NonNull LinearLayout rootView, @NonNull ImageView picture,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.picture = picture;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicDialogShotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicDialogShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the explicit addView handles attachment.
    View root = inflater.inflate(R.layout.pic_dialog_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicDialogShotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The root view itself is cast and passed as both rootView and root, so the two refer to the
      // same object. findChildViewById searches only descendants, so it could not return the root
      // anyway.
      LinearLayout root = (LinearLayout) rootView;

      return new PicDialogShotBinding(root, picture, root);
    }
    // Reached only when picture is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
