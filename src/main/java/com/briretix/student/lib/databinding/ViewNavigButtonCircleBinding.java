/*
 * Binds the view_navig_button_circle layout to typed references: a LinearLayout root holding a
 * CircleImage, an ImageView and a TextView. Both inflate overloads end in bind, which is also the
 * entry point for a root inflated elsewhere. bind looks each child up by id and either returns a
 * fully populated object or throws a NullPointerException naming the first id it could not find.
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

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ViewNavigButtonCircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage coverImage;

  @NonNull
  public final ImageView remind;

  @NonNull
  public final TextView text;

  private ViewNavigButtonCircleBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImage coverImage, @NonNull ImageView remind, @NonNull TextView text) {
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
  public static ViewNavigButtonCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from any container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigButtonCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand still lets a non-null
    // parent supply layout params. Passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_navig_button_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigButtonCircleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.cover_image;
      CircleImage coverImage = ViewBindings.findChildViewById(rootView, id);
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

      return new ViewNavigButtonCircleBinding((LinearLayout) rootView, coverImage, remind, text);
    }
    // id still holds the last id tried, so if cover_image and remind resolve but text does not,
    // the message carries the full resource name of text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
