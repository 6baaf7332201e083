/*
 * Binds the activity_select_folder layout, a ConstraintLayout root holding a RecyclerView, a
 * TextView, a LinearLayout, an ImageView and an included header. The header is found as a plain
 * view and wrapped in its own IncludeHeaderBinding before the remaining lookups run. bind returns
 * only when every child was found, and otherwise throws, naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivitySelectFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView folderList;

  /**
   * Nested binding for the included header, built in bind from the view found under R.id.header
   * rather than holding that view directly.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameRoot;

  @NonNull
  public final ImageView typeIcon;

  /**
   * The constructor receives the header as an IncludeHeaderBinding, so bind must finish the nested
   * bind before it can construct this object.
   */
  private ActivitySelectFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView folderList, @NonNull IncludeHeaderBinding header, @NonNull TextView name,
      @NonNull LinearLayout nameRoot, @NonNull ImageView typeIcon) {
    this.rootView = rootView;
    this.folderList = folderList;
    this.header = header;
    this.name = name;
    this.nameRoot = nameRoot;
    this.typeIcon = typeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.folder_list;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.header;
      // This lookup is typed as View because only its presence is checked here; its inner views
      // are resolved by IncludeHeaderBinding.bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind runs before name, name_root and type_icon are looked up, so anything it
      // throws surfaces before those lookups.
      IncludeHeaderBinding bindingHeader = IncludeHeaderBinding.bind(header);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_root;
      LinearLayout nameRoot = ViewBindings.findChildViewById(rootView, id);
      if (nameRoot == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. The nested
      // header binding is passed in place of a raw view.
      return new ActivitySelectFolderBinding((ConstraintLayout) rootView, folderList, bindingHeader,
          name, nameRoot, typeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
