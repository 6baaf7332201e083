/*
 * Binds the activity_select_folder layout. Its ConstraintLayout root holds a RecyclerView, an
 * included header layout, a TextView, a LinearLayout and an ImageView. header is a nested binding:
 * bind finds the include's root view and passes it to IncludeHeaderBinding.bind. The lookups run
 * in field order and stop at the first absent id, which the thrown NullPointerException names.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.databinding.IncludeHeaderBinding;

public final class ActivitySelectFolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView folderList;

  /**
   * A binding object for the included header, not a view. Its own fields reach the header's inner
   * views.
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
   * Only bind calls this, after every lookup and the nested header binding have succeeded.
   */
  private ActivitySelectFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView folderList, @NonNull IncludeHeaderBinding header,
      @NonNull TextView name, @NonNull LinearLayout nameRoot, @NonNull ImageView typeIcon) {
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
    // The parent provides layout params only. A non-null parent is required when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_select_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.folder_list;
      RecyclerView folderList = ViewBindings.findChildViewById(rootView, id);
      if (folderList == null) {
        break missingId;
      }

      id = R.id.header;
      // The include is first found as a plain View by its root id before it is wrapped in its own
      // binding.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before name, name_root and type_icon are looked up. Any exception from the nested
      // bind propagates before those checks happen.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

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

      // The cast throws a ClassCastException if the view given to bind is not a ConstraintLayout.
      return new ActivitySelectFolderBinding((ConstraintLayout) rootView, folderList, binding_header,
          name, nameRoot, typeIcon);
    }
    // For example, if name_root is absent after folder_list, header and name were found, id still
    // holds name_root, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
