/*
 * Gives typed access to the views of the dialog_single_select layout: a title, a RecyclerView of
 * choices, close, cancel and sure controls, and the root LinearLayout. inflate builds the layout
 * and passes it to bind. bind finds five child views by id, takes the root field from the layout
 * root itself, and returns an instance only when all five are found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DialogSingleSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView close;

  /**
   * The same object as rootView; bind assigns it by a cast, not by a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView selectList;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogSingleSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull ImageView close, @NonNull LinearLayout root, @NonNull RecyclerView selectList,
      @NonNull TextView sure, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.close = close;
    this.root = root;
    this.selectList = selectList;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false, so the result is its own root. Attaching is
   * done by hand afterward, so a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static DialogSingleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root that contains cancel, close, select_list, sure and title, each
   * with the class its field declares.
   */
  @NonNull
  public static DialogSingleSelectBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This cast runs after cancel and close are found. A root that is not a LinearLayout throws
      // ClassCastException here, before select_list, sure and title are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.select_list;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogSingleSelectBinding((LinearLayout) rootView, cancel, close, root, selectList,
          sure, title);
    }
    // id holds the first failed id in lookup order; for instance, close is named when both close
    // and title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
