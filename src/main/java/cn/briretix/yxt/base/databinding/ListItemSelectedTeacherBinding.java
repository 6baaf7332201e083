/*
 * Binds the views of list_item_selected_teacher to typed fields on a LinearLayout root. inflate
 * inflates the layout and passes the tree to bind. bind finds ivAvatar, ivDelete, tvAvatar and
 * tvTeacherName by ID in that order and throws a NullPointerException naming the first one
 * missing, so a returned instance always has all four.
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
import cn.briretix.yxt.commonui.view.CircleImage;

public final class ListItemSelectedTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as the CircleImage class from commonui; the view under this ID must be of
   * that class.
   */
  @NonNull
  public final CircleImage ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvTeacherName;

  private ListItemSelectedTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImage ivAvatar, @NonNull ImageView ivDelete, @NonNull TextView tvAvatar,
      @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvAvatar = tvAvatar;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectedTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree without container layout parameters; placing getRoot() is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectedTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps bind working on the layout root, and attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_selected_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectedTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each ID is stored before its lookup, so a break leaves id at the first view that could not
    // be found.
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ListItemSelectedTeacherBinding((LinearLayout) rootView, ivAvatar, ivDelete,
          tvAvatar, tvTeacherName);
    }
    // For example, with ivAvatar present and ivDelete absent, id holds R.id.ivDelete and the
    // message ends with a name like package:id/ivDelete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
