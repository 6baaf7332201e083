/*
 * Binds the views of layout_select_folder_item to typed fields. inflate builds the tree and passes
 * it to bind, which finds six children by ID in a fixed order and stops with a
 * NullPointerException naming the first ID it cannot find. The public root field is the top
 * LinearLayout itself, so it is cast rather than searched for, and it equals getRoot().
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

public final class LayoutSelectFolderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so a view of any class under this ID satisfies the lookup;
   * the same holds for placeView.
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

  @NonNull
  public final View placeView;

  /**
   * This is the same object as rootView and getRoot().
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
    // Produces a detached tree without container layout parameters; the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // Attaching is done explicitly below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectFolderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // The lookups run in the order divide_line, expand_arrow, folder_root, icon_folder, name,
    // place_view. Each lookup updates id first, so a break reports the one that failed.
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

      // The cast comes after all lookups, so a wrong root type raises ClassCastException rather
      // than a missing-ID error.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutSelectFolderItemBinding((LinearLayout) rootView, divideLine, expandArrow,
          folderRoot, iconFolder, name, placeView, root);
    }
    // For example, with the first four views present and name absent, id holds R.id.name and the
    // message reads "Missing required view with ID: " followed by something like package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
