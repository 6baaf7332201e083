/*
 * Binds the pop_class_layout resource: two ImageViews and four TextViews under a LinearLayout
 * root. The inflate overloads inflate the layout, optionally attach it to a parent, and pass it to
 * bind. bind resolves the six children by ID in field order. It either constructs the binding or
 * throws a NullPointerException carrying the resource name of the first missing ID.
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

public final class PopClassLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and exposed only through it. No public field repeats the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomMoreImage;

  @NonNull
  public final TextView deleteClass;

  @NonNull
  public final TextView modifyAskTimes;

  @NonNull
  public final TextView modifyClassDate;

  @NonNull
  public final TextView modifyClassName;

  @NonNull
  public final ImageView topMoreImage;

  /**
   * Private. bind is the sole caller and passes only views it has already checked against null.
   */
  private PopClassLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomMoreImage, @NonNull TextView deleteClass,
      @NonNull TextView modifyAskTimes, @NonNull TextView modifyClassDate,
      @NonNull TextView modifyClassName, @NonNull ImageView topMoreImage) {
    this.rootView = rootView;
    this.bottomMoreImage = bottomMoreImage;
    this.deleteClass = deleteClass;
    this.modifyAskTimes = modifyAskTimes;
    this.modifyClassDate = modifyClassDate;
    this.modifyClassName = modifyClassName;
    this.topMoreImage = topMoreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopClassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopClassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params. Attaching happens in the next step,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pop_class_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopClassLayoutBinding bind(@NonNull View rootView) {
    // Receives the ID of the first failed lookup before break leaves the labeled block. The
    // success path returns from inside the block, so the lines after it run only on failure.
    int id;
    missingId: {
      // The order here fixes which ID is reported. If bottom_more_image and modify_class_date are
      // both missing, the error names bottom_more_image.
      ImageView bottomMoreImage = ViewBindings.findChildViewById(rootView, R.id.bottom_more_image);
      if (bottomMoreImage == null) {
        id = R.id.bottom_more_image;
        break missingId;
      }

      TextView deleteClass = ViewBindings.findChildViewById(rootView, R.id.delete_class);
      if (deleteClass == null) {
        id = R.id.delete_class;
        break missingId;
      }

      TextView modifyAskTimes = ViewBindings.findChildViewById(rootView, R.id.modify_ask_times);
      if (modifyAskTimes == null) {
        id = R.id.modify_ask_times;
        break missingId;
      }

      TextView modifyClassDate = ViewBindings.findChildViewById(rootView, R.id.modify_class_date);
      if (modifyClassDate == null) {
        id = R.id.modify_class_date;
        break missingId;
      }

      TextView modifyClassName = ViewBindings.findChildViewById(rootView, R.id.modify_class_name);
      if (modifyClassName == null) {
        id = R.id.modify_class_name;
        break missingId;
      }

      ImageView topMoreImage = ViewBindings.findChildViewById(rootView, R.id.top_more_image);
      if (topMoreImage == null) {
        id = R.id.top_more_image;
        break missingId;
      }

      // The cast to LinearLayout runs only after all six lookups succeed. A root of another type
      // throws ClassCastException here.
      return new PopClassLayoutBinding((LinearLayout) rootView, bottomMoreImage, deleteClass,
          modifyAskTimes, modifyClassDate, modifyClassName, topMoreImage);
    }
    // getResourceName returns the package:type/entry form, making the exception text name the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
