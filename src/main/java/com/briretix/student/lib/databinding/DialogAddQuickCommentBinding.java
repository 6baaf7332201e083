/*
 * Binds the dialog_add_quick_comment layout, a ConstraintLayout root, and exposes seven child
 * views: a LinearLayout, three TextViews, a plain View, a StateLayout and a RecyclerView. Callers
 * reach it through inflate, which inflates the resource and hands the root to bind, or through
 * bind on an existing view. bind checks the ids in a fixed order and throws NullPointerException
 * with the resource name of the first missing one. A returned instance therefore never holds a
 * null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class DialogAddQuickCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addRoot;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divideLine;

  /**
   * Declared as StateLayout; the assignment in bind casts to that type, so a view of another type
   * under empty_view throws ClassCastException.
   */
  @NonNull
  public final StateLayout emptyView;

  @NonNull
  public final RecyclerView quickCommentList;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after confirming each view exists; the fields are final and never
   * reassigned.
   */
  private DialogAddQuickCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addRoot, @NonNull TextView cancelButton, @NonNull View divideLine,
      @NonNull StateLayout emptyView, @NonNull RecyclerView quickCommentList,
      @NonNull TextView sureButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.addRoot = addRoot;
    this.cancelButton = cancelButton;
    this.divideLine = divideLine;
    this.emptyView = emptyView;
    this.quickCommentList = quickCommentList;
    this.sureButton = sureButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddQuickCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no layout parameters come from a parent and
    // addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddQuickCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent still shapes the root's layout parameters,
    // and the flag below decides whether the view is added.
    View root = inflater.inflate(R.layout.dialog_add_quick_comment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddQuickCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Search order is add_root, cancel_button, divide_line, empty_view, quick_comment_list,
    // sure_button, then title; id is updated before each search, so a break carries the failing id
    // out of the block.
    missingId: {
      id = R.id.add_root;
      LinearLayout addRoot = ViewBindings.findChildViewById(rootView, id);
      if (addRoot == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.empty_view;
      StateLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.quick_comment_list;
      RecyclerView quickCommentList = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentList == null) {
        break missingId;
      }

      id = R.id.sure_button;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven views were found; the cast requires the layout root to be a ConstraintLayout, or
      // it throws ClassCastException.
      return new DialogAddQuickCommentBinding((ConstraintLayout) rootView, addRoot, cancelButton,
          divideLine, emptyView, quickCommentList, sureButton, title);
    }
    // Reached only by a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
