/*
 * Binds the list_item_all_teacher tree: a LinearLayout root holding a CircleImage, a CheckBox and
 * two TextViews. inflate builds the tree detached, adds it to parent if asked, and passes it to
 * bind. bind looks up the four children by id in order and throws with the name of the first one
 * missing. Only if all four are found does it create an immutable holder, with the LinearLayout
 * available through getRoot().
 */
package com.briretix.student.lib.databinding;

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

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ListItemAllTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage ivAvatar;

  /**
   * ivSelect is typed CheckBox, so its checked state can be read and set directly through this
   * field.
   */
  @NonNull
  public final CheckBox ivSelect;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * The constructor is private: only bind creates instances, and only after every view was found.
   */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAllTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent, so bind gets the view it
    // casts. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.list_item_all_teacher, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAllTeacherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Example: with ivAvatar and ivSelect found but tvAvatar absent, id is R.id.tvAvatar at the
    // break, tvTeacherName is never searched, and the message names tvAvatar.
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

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ListItemAllTeacherBinding((LinearLayout) rootView, ivAvatar, ivSelect, tvAvatar,
          tvTeacherName);
    }
    // getResourceName gives the readable name of the failed id for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
