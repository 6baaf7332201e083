/*
 * Holds typed references to the views of the qa_stu_pop layout: a LinearLayout root with two
 * images and one text view. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id and calls the private constructor, and any absent child
 * stops construction with an exception.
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

public final class QaStuPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomMoreImage;

  @NonNull
  public final TextView inquire;

  @NonNull
  public final ImageView topMoreImage;

  private QaStuPopBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomMoreImage,
      @NonNull TextView inquire, @NonNull ImageView topMoreImage) {
    this.rootView = rootView;
    this.bottomMoreImage = bottomMoreImage;
    this.inquire = inquire;
    this.topMoreImage = topMoreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QaStuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QaStuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only layout params, and attaching is done by hand below.
    // parent must therefore be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.qa_stu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QaStuPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it at the first missing child. When several
    // children are absent, only the earliest in this order is reported.
    missingId: {
      id = R.id.bottom_more_image;
      ImageView bottomMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomMoreImage == null) {
        break missingId;
      }

      id = R.id.inquire;
      TextView inquire = ViewBindings.findChildViewById(rootView, id);
      if (inquire == null) {
        break missingId;
      }

      id = R.id.top_more_image;
      ImageView topMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (topMoreImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new QaStuPopBinding((LinearLayout) rootView, bottomMoreImage, inquire, topMoreImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
