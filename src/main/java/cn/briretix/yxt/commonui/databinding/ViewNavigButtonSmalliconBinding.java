/*
 * Binds the small-icon navigation button layout: a LinearLayout root holding a cover ImageView, a
 * remind ImageView and a text label. Callers either inflate the layout resource, optionally adding
 * it to a parent, or pass an existing view to bind. Both paths end in bind, the only place the
 * private constructor is called. bind requires all three children, checked in declaration order,
 * and fails on the first absent one using its resource name.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class ViewNavigButtonSmalliconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView remind;

  @NonNull
  public final TextView text;

  private ViewNavigButtonSmalliconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView remind, @NonNull TextView text) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.remind = remind;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigButtonSmalliconBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created detached, and the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigButtonSmalliconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_navig_button_smallicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigButtonSmalliconBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // When all three IDs are present, id ends as R.id.text but goes unused, because the method
      // returns before reaching the throw.
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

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

      // A root that is not a LinearLayout passes the lookups above and then fails here with a
      // ClassCastException.
      return new ViewNavigButtonSmalliconBinding((LinearLayout) rootView, coverImage, remind, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
