/*
 * Binds one folder entry of the layout_select_folder_item layout, whose root is a LinearLayout. A
 * caller either inflates the layout or hands in a root, and bind looks up six children by id, then
 * fills the root field from the root view. The only way to get an instance is through bind, so a
 * binding exists only when all six children were found.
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

public final class LayoutSelectFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so the lookup succeeds whatever widget class carries divide_line in
   * the XML.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout folderRoot;

  @NonNull
  public final ImageView iconFolder;

  @NonNull
  public final TextView name;

  /**
   * Also a plain View, so the lookup matches any widget type that has the place_view id.
   */
  @NonNull
  public final View placeView;

  /**
   * Holds the same object as rootView, set by a cast in bind, not found through a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutSelectFolderItemBinding(@NonNull LinearLayout rootView, @NonNull View divideLine,
      @NonNull ImageView expandArrow, @NonNull LinearLayout folderRoot,
      @NonNull ImageView iconFolder, @NonNull TextView name, @NonNull View placeView,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.divideLine = divideLine;
    this.expandArrow = expandArrow;
    this.folderRoot = folderRoot;
    this.iconFolder = iconFolder;
    this.name = name;
    this.placeView = placeView;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it size the root. The optional addView
    // then attaches it, and bind still receives the item root itself.
    View root = inflater.inflate(R.layout.layout_select_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectFolderItemBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order divide_line, expand_arrow, folder_root, icon_folder,
    // name, place_view. When one returns null, id still holds that id, and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.expand_arrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.folder_root;
      LinearLayout folderRoot = ViewBindings.findChildViewById(rootView, id);
      if (folderRoot == null) {
        break missingId;
      }

      id = R.id.icon_folder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.place_view;
      View placeView = ViewBindings.findChildViewById(rootView, id);
      if (placeView == null) {
        break missingId;
      }

      // This cast runs only after all six lookups have passed. A root of another type throws
      // ClassCastException here, not the missing-id NullPointerException.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutSelectFolderItemBinding((LinearLayout) rootView, divideLine, expandArrow,
          folderRoot, iconFolder, name, placeView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
