/*
 * Gives typed access to the views of the dialog_add_quick_comment layout. Callers get an instance
 * from inflate, which builds the view tree and passes it to bind, or they call bind directly on a
 * tree that is already inflated. bind resolves the seven child views once, and the private
 * constructor stores them in final fields. If any child is absent, construction fails with a
 * NullPointerException naming the first missing ID, so every field of a returned binding is
 * non-null.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.homework.R;

public final class DialogAddQuickCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addRoot;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divideLine;

  @NonNull
  public final StateLayout emptyView;

  @NonNull
  public final RecyclerView quickCommentList;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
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
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddQuickCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent so the inflater can build layout params for the root, but always with
    // attach set to false. Attaching happens separately below, so the value returned is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.dialog_add_quick_comment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddQuickCommentBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The ID is assigned before each lookup so that, on a break, id still holds the view that
      // was not found.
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

      // The three TextView arguments share a type, so swapping cancelButton, sureButton or title
      // here would still compile; the order must match the constructor's parameters.
      return new DialogAddQuickCommentBinding((ConstraintLayout) rootView, addRoot, cancelButton,
          divideLine, emptyView, quickCommentList, sureButton, title);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name for
    // the message, in the form package:id/cancel_button when the cancel button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
