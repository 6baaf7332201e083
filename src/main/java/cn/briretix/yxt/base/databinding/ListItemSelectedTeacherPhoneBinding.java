/*
 * Holds typed references to an avatar image, a service icon and an avatar text under a
 * LinearLayout root. Callers either inflate the layout through an inflate overload or pass an
 * existing root to bind. Both paths end in bind, which looks up every child by ID and either
 * returns a fully populated binding or throws.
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

public final class ListItemSelectedTeacherPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImage ivAvatar;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final TextView tvAvatar;

  private ListItemSelectedTeacherPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImage ivAvatar, @NonNull ImageView ivService, @NonNull TextView tvAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivService = ivService;
    this.tvAvatar = tvAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSelectedTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSelectedTeacherPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the parent supply layout
    // parameters, and the inflated item root stays the value passed to bind. Attaching is done by
    // hand below. A true attachToParent with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.list_item_selected_teacher_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSelectedTeacherPhoneBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      CircleImage ivAvatar = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order. If ivAvatar is found but iv_service is not, the block exits
      // with id still holding R.id.iv_service, so that name is the one the exception reports.
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ListItemSelectedTeacherPhoneBinding((LinearLayout) rootView, ivAvatar, ivService,
          tvAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
