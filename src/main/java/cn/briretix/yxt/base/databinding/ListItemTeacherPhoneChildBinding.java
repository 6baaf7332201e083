/*
 * Binds a child teacher row made of an avatar image and text, a selection icon, a service icon, an
 * assistant label, a name text and a plain View, all under a RelativeLayout root. Inflation and
 * binding of an already inflated view both end in bind. bind checks the seven children in the
 * order they are declared and stops at the first one that cannot be found. A returned binding
 * therefore always has every field set.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.CircleImage;

public final class ListItemTeacherPhoneChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImage ivAvatar;

  @NonNull
  public final ImageView ivSelectPhone;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TextView labelAssistant;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Held as a plain View, so any View type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View view;

  private ListItemTeacherPhoneChildBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImage ivAvatar, @NonNull ImageView ivSelectPhone, @NonNull ImageView ivService,
      @NonNull TextView labelAssistant, @NonNull TextView tvAvatar, @NonNull TextView tvTeacherName,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelectPhone = ivSelectPhone;
    this.ivService = ivService;
    this.labelAssistant = labelAssistant;
    this.tvAvatar = tvAvatar;
    this.tvTeacherName = tvTeacherName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherPhoneChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherPhoneChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; the inflated root is what bind
    // receives, and addView attaches it afterwards only on request, failing with a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.list_item_teacher_phone_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherPhoneChildBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // If ivAvatar was found but nothing with this ID exists under the root, the jump happens now
      // and the exception names R.id.ivSelectPhone.
      id = R.id.ivSelectPhone;
      ImageView ivSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhone == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.label_assistant;
      TextView labelAssistant = ViewBindings.findChildViewById(rootView, id);
      if (labelAssistant == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The RelativeLayout cast matches getRoot's declared type and throws a ClassCastException if
      // the layout root is another type.
      return new ListItemTeacherPhoneChildBinding((RelativeLayout) rootView, ivAvatar,
          ivSelectPhone, ivService, labelAssistant, tvAvatar, tvTeacherName, view);
    }
    // getResourceName gives the full package:type/entry form of whichever ID was last assigned
    // before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
