/*
 * Gives typed access to the views of the dialog_share_to_student layout: a search input with a
 * clear icon, a ViewPager2 of options between two text views, a RecyclerView of selected items
 * with a count label, and close, cancel and sure controls. inflate builds the layout and passes
 * its root to bind, and bind can also be called on a tree that is already inflated. bind finds
 * thirteen child views by id. It takes the fourteenth field, root, from the layout root itself, so
 * an instance exists only when all thirteen lookups succeed.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.briretix.student.lib.R;

public final class DialogShareToStudentBinding implements ViewBinding {
  /**
   * The LinearLayout at the top of the layout; the public root field below refers to this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView optionsLeft;

  @NonNull
  public final ViewPager2 optionsList;

  @NonNull
  public final TextView optionsRight;

  /**
   * The same object as rootView. bind sets it by a cast rather than by id, so it can never be the
   * view reported as missing.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final LinearLayout searchRoot;

  @NonNull
  public final RecyclerView selectedList;

  @NonNull
  public final LinearLayout selectedListRoot;

  @NonNull
  public final TextView selectedNumber;

  @NonNull
  public final Button sure;

  @NonNull
  public final TextView title;

  /**
   * Private; bind is its only caller and passes the layout root twice, once as rootView and once
   * as root.
   */
  private DialogShareToStudentBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull ImageView clear, @NonNull ImageView close, @NonNull TextView optionsLeft,
      @NonNull ViewPager2 optionsList, @NonNull TextView optionsRight, @NonNull LinearLayout root,
      @NonNull EditText searchInput, @NonNull LinearLayout searchRoot,
      @NonNull RecyclerView selectedList, @NonNull LinearLayout selectedListRoot,
      @NonNull TextView selectedNumber, @NonNull Button sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.clear = clear;
    this.close = close;
    this.optionsLeft = optionsLeft;
    this.optionsList = optionsList;
    this.optionsRight = optionsRight;
    this.root = root;
    this.searchInput = searchInput;
    this.searchRoot = searchRoot;
    this.selectedList = selectedList;
    this.selectedListRoot = selectedListRoot;
    this.selectedNumber = selectedNumber;
    this.sure = sure;
    this.title = title;
  }

  /**
   * Returns the top-level LinearLayout, which is what a dialog shows or a parent adds.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root comes back detached and without
   * container layout params.
   */
  @NonNull
  public static DialogShareToStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareToStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_share_to_student, parent, false);
    // Attaching is done by hand, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root that contains all thirteen ids, each with the view class its field
   * declares; a view with the right id but a different class throws ClassCastException at its
   * assignment.
   */
  @NonNull
  public static DialogShareToStudentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.options_left;
      TextView optionsLeft = ViewBindings.findChildViewById(rootView, id);
      if (optionsLeft == null) {
        break missingId;
      }

      id = R.id.options_list;
      ViewPager2 optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = R.id.options_right;
      TextView optionsRight = ViewBindings.findChildViewById(rootView, id);
      if (optionsRight == null) {
        break missingId;
      }

      // The cast sits between lookups. A root of another type therefore throws ClassCastException
      // here, before search_input and the ids after it are checked, even if some of those are
      // missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_root;
      LinearLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.selected_list;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = R.id.selected_list_root;
      LinearLayout selectedListRoot = ViewBindings.findChildViewById(rootView, id);
      if (selectedListRoot == null) {
        break missingId;
      }

      id = R.id.selected_number;
      TextView selectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumber == null) {
        break missingId;
      }

      id = R.id.sure;
      Button sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so every argument is non-null.
      return new DialogShareToStudentBinding((LinearLayout) rootView, cancel, clear, close,
          optionsLeft, optionsList, optionsRight, root, searchInput, searchRoot, selectedList,
          selectedListRoot, selectedNumber, sure, title);
    }
    // id is the first id in the order above whose lookup returned null. For example, if
    // options_list and sure are both missing, options_list is named. The message carries the full
    // resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
