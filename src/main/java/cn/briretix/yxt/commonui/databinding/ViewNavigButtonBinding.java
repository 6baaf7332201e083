/*
 * Binds the navigation button layout, giving typed access to its root view, a cover image, a
 * remind image and a text label. bind checks the three children in a fixed order and stops at the
 * first one that is absent, so at most one missing ID is reported per call. Unlike the other
 * navigation button bindings, the root is kept as a plain View with no cast, so any root type is
 * accepted.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class ViewNavigButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView remind;

  @NonNull
  public final TextView text;

  private ViewNavigButtonBinding(@NonNull View rootView, @NonNull ImageView coverImage,
      @NonNull ImageView remind, @NonNull TextView text) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.remind = remind;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps parent's layout parameters while
    // leaving attachment up to attachToParent.
    View root = inflater.inflate(R.layout.view_navig_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Reached only when cover_image was found. If remind is then missing, id still holds
      // R.id.remind at the break, so the exception names remind and text is never looked up.
      id = R.id.remind;
      ImageView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView is stored uncast because the field type is View.
      return new ViewNavigButtonBinding(rootView, coverImage, remind, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
