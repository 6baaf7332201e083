/*
 * Holds typed references to the views of the fragment_detail layout, whose root must be a
 * LinearLayout. Callers get an instance from an inflate overload, which inflates the layout and
 * passes its root to bind, or by calling bind on a view inflated elsewhere. bind looks up eight
 * required children by ID in a fixed order. It either builds the binding or throws on the first
 * child that is absent, so every public field is non-null once an instance exists.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so any other root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classNum;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final LinearLayout rlSortBar;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvList;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private FragmentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView classNum,
      @NonNull FrameLayout content, @NonNull ImageView imageSort,
      @NonNull RelativeLayout rlSort, @NonNull LinearLayout rlSortBar,
      @NonNull TextView textSort, @NonNull TextView tvDesc, @NonNull TextView tvList) {
    this.rootView = rootView;
    this.classNum = classNum;
    this.content = content;
    this.imageSort = imageSort;
    this.rlSort = rlSort;
    this.rlSortBar = rlSortBar;
    this.textSort = textSort;
    this.tvDesc = tvDesc;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done explicitly below, so attachToParent set to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, with id still holding the
    // ID that was not found. For example, if content is absent after class_num was found, the
    // message names the content resource.
    missingId: {
      id = R.id.class_num;
      TextView classNum = ViewBindings.findChildViewById(rootView, id);
      if (classNum == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_sort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rl_sort_bar;
      LinearLayout rlSortBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSortBar == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      return new FragmentDetailBinding((LinearLayout) rootView, classNum, content, imageSort,
          rlSort, rlSortBar, textSort, tvDesc, tvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
