/*
 * Binds a group row containing an expand icon, a group icon, a selection icon, a class-name
 * container, a group name text and a plain View, under a LinearLayout root. Both inflate overloads
 * reach bind, which resolves the six children by ID in order. It either returns a binding holding
 * all of them or throws, naming the first one that is absent. The constructor is private and only
 * bind calls it, so no binding exists with a null child field.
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

public final class ListItemTeacherGroupPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivGroup;

  @NonNull
  public final ImageView ivSelectPhone;

  @NonNull
  public final LinearLayout llClassName;

  @NonNull
  public final TextView tvGroupName;

  /**
   * The child with ID view is kept as a bare View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View view;

  private ListItemTeacherGroupPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivExpand, @NonNull ImageView ivGroup, @NonNull ImageView ivSelectPhone,
      @NonNull LinearLayout llClassName, @NonNull TextView tvGroupName, @NonNull View view) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivGroup = ivGroup;
    this.ivSelectPhone = ivSelectPhone;
    this.llClassName = llClassName;
    this.tvGroupName = tvGroupName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherGroupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherGroupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout parameters and returns
    // the item root itself; addView follows only when asked, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.list_item_teacher_group_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherGroupPhoneBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_group;
      ImageView ivGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivGroup == null) {
        break missingId;
      }

      id = R.id.ivSelectPhone;
      ImageView ivSelectPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPhone == null) {
        break missingId;
      }

      id = R.id.ll_class_name;
      LinearLayout llClassName = ViewBindings.findChildViewById(rootView, id);
      if (llClassName == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      // This is the last lookup: if every earlier child resolves and this one is missing, id still
      // holds R.id.view and the message reports that resource's full name.
      if (view == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws a ClassCastException for any other root
      // type.
      return new ListItemTeacherGroupPhoneBinding((LinearLayout) rootView, ivExpand, ivGroup,
          ivSelectPhone, llClassName, tvGroupName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
