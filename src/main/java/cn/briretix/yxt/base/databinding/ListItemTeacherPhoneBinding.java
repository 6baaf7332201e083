/*
 * Binds a teacher row with an avatar image and text, a selection icon, a service icon, an
 * assistant label, a name text and a plain View, all under a RelativeLayout root. Both inflate
 * overloads end in bind, which looks up the seven children by ID in declaration order. A binding
 * is returned only when every lookup succeeds. Otherwise bind throws a NullPointerException naming
 * the first missing ID.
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

public final class ListItemTeacherPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImage ivAvatar;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TextView labelAssistant;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvTeacherName;

  /**
   * Typed only as View, so callers get View methods on it and must cast for anything more
   * specific.
   */
  @NonNull
  public final View view;

  private ListItemTeacherPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImage ivAvatar, @NonNull ImageView ivSelect, @NonNull ImageView ivService,
      @NonNull TextView labelAssistant, @NonNull TextView tvAvatar, @NonNull TextView tvTeacherName,
      @NonNull View view) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivSelect = ivSelect;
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
  public static ListItemTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate hand back the item root for bind while the parent
    // still sets layout parameters. Attachment is a separate addView call that throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.list_item_teacher_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherPhoneBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on a break it names the failing view. For example, if
    // ivAvatar and ivSelect resolve but iv_service does not, id holds R.id.iv_service, and
    // getResourceName turns it into the full package:type/entry name for the message.
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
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

      // Only reached when all seven views were found; the cast needs a RelativeLayout root.
      return new ListItemTeacherPhoneBinding((RelativeLayout) rootView, ivAvatar, ivSelect,
          ivService, labelAssistant, tvAvatar, tvTeacherName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
