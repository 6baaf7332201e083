/*
 * Wraps the layout_quick_comment_item layout, giving typed access to a content TextView and a
 * deleteButton ImageView under a LinearLayout root. Callers get an instance in one of two ways:
 * from inflate, which inflates and then binds, or from bind on an existing root. bind looks up
 * content before deleteButton and throws if either is missing.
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

public final class LayoutQuickCommentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView deleteButton;

  private LayoutQuickCommentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.content = content;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, so bind always
    // receives the item root rather than the parent.
    View root = inflater.inflate(R.layout.layout_quick_comment_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickCommentItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so if content is found but delete_button is not, the exception
    // message names delete_button.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutQuickCommentItemBinding((LinearLayout) rootView, content, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
