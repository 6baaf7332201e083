/*
 * Ties the views of the tag layout to typed fields. inflate builds the view tree from
 * R.layout.layout_tag_view and passes its root to bind. bind looks up each required child by id
 * and either returns a binding holding all of them or throws, naming the first id it could not
 * find. Every field is final and set once in the private constructor, so a binding only exists
 * after every view was found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CustomFontTextView;

public final class LayoutTagViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView inquire;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rlSquare;

  @NonNull
  public final RelativeLayout tagBox;

  @NonNull
  public final CustomFontTextView tvTagView;

  private LayoutTagViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView inquire,
      @NonNull RelativeLayout parent, @NonNull RelativeLayout rlSquare,
      @NonNull RelativeLayout tagBox, @NonNull CustomFontTextView tvTagView) {
    this.rootView = rootView;
    this.inquire = inquire;
    this.parent = parent;
    this.rlSquare = rlSquare;
    this.tagBox = tagBox;
    this.tvTagView = tvTagView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply the root's layout params,
    // while the addView below does the attaching. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.layout_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.inquire;
      ImageView inquire = ViewBindings.findChildViewById(rootView, id);
      if (inquire == null) {
        break missingId;
      }

      // The root itself fills the parent field, so parent and getRoot() return the same object.
      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rl_square;
      RelativeLayout rlSquare = ViewBindings.findChildViewById(rootView, id);
      if (rlSquare == null) {
        break missingId;
      }

      id = R.id.tag_box;
      RelativeLayout tagBox = ViewBindings.findChildViewById(rootView, id);
      if (tagBox == null) {
        break missingId;
      }

      id = R.id.tv_tagView;
      CustomFontTextView tvTagView = ViewBindings.findChildViewById(rootView, id);
      if (tvTagView == null) {
        break missingId;
      }

      return new LayoutTagViewBinding((RelativeLayout) rootView, inquire, parent, rlSquare, tagBox,
          tvTagView);
    }
    // Reached only through a break, with id still holding the first lookup that failed. For
    // example, a layout with no rl_square view throws with that entry's resource name, and tag_box
    // and tv_tagView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
