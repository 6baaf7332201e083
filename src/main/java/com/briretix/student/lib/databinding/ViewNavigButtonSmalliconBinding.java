/*
 * Binds the view_navig_button_smallicon layout, whose LinearLayout root holds two ImageViews and a
 * TextView; cover_image is looked up as a plain ImageView. Inflation and binding meet in bind,
 * which resolves each child by id and throws a NullPointerException naming the first missing one.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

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
    // Shorthand for inflating with no parent, so the returned root is detached and carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigButtonSmalliconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_navig_button_smallicon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed lookup can leave the new view already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static ViewNavigButtonSmalliconBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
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

      // The root is cast to LinearLayout; if the layout's top element is another type, this throws
      // ClassCastException instead of the missing-view error.
      return new ViewNavigButtonSmalliconBinding((LinearLayout) rootView, coverImage, remind, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
