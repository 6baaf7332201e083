/*
 * Binds the views of list_item_all_teacher to typed fields on a LinearLayout root. inflate
 * inflates the layout and passes the tree to bind. bind resolves ivAvatar, ivSelect, tvAvatar and
 * tvTeacherName by ID in that order and throws a NullPointerException naming the first one it
 * cannot find, so any instance it returns has all four set.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.CircleImage;

public final class ListItemAllTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as the CircleImage class from commonui; the layout's view under this ID
   * must be of that class.
   */
  @NonNull
  public final CircleImage ivAvatar;

  @NonNull
  public final CheckBox ivSelect;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvTeacherName;

  private ListItemAllTeacherBinding(@NonNull LinearLayout rootView, @NonNull CircleImage ivAvatar,
      @NonNull CheckBox ivSelect, @NonNull TextView tvAvatar, @NonNull TextView tvTeacherName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
    this.tvAvatar = tvAvatar;
    this.tvTeacherName = tvTeacherName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAllTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent and no container layout parameters; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always sees the layout root. attachToParent true
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_all_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllTeacherBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is updated before each of the four lookups, so breaking out leaves it at the first ID
    // that was not found.
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      CheckBox ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListItemAllTeacherBinding((LinearLayout) rootView, ivAvatar, ivSelect, tvAvatar,
          tvTeacherName);
    }
    // For example, if ivAvatar and ivSelect are found but tvAvatar is not, the message ends with a
    // name such as package:id/tvAvatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
