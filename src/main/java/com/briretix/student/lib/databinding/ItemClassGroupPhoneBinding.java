/*
 * Turns a class-group list item layout into typed references: a LinearLayout root holding a
 * ConstraintLayout content area, a corner image, several text views and an inner LinearLayout.
 * inflate builds R.layout.item_class_group_phone and passes the root to bind. bind looks up seven
 * children by ID and takes the root itself for rlParent. So rlParent and getRoot refer to one
 * view, and a built instance has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemClassGroupPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView cornerMark;

  @NonNull
  public final TextView holdTop;

  @NonNull
  public final TextView itemClassGroupInfo;

  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final TextView settingAlias;

  @NonNull
  public final LinearLayout topRoot;

  @NonNull
  public final TextView tvClassName;

  private ItemClassGroupPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView cornerMark, @NonNull TextView holdTop,
      @NonNull TextView itemClassGroupInfo, @NonNull LinearLayout rlParent,
      @NonNull TextView settingAlias, @NonNull LinearLayout topRoot,
      @NonNull TextView tvClassName) {
    this.rootView = rootView;
    this.content = content;
    this.cornerMark = cornerMark;
    this.holdTop = holdTop;
    this.itemClassGroupInfo = itemClassGroupInfo;
    this.rlParent = rlParent;
    this.settingAlias = settingAlias;
    this.topRoot = topRoot;
    this.tvClassName = tvClassName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object as the public rlParent field.
    return rootView;
  }

  @NonNull
  public static ItemClassGroupPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassGroupPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true it must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_class_group_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassGroupPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message below.
    int id;
    // Lookups stop at the first miss. For example, if content and corner_mark are found but
    // hold_top is not, id holds R.id.hold_top and the exception names it.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.corner_mark;
      ImageView cornerMark = ViewBindings.findChildViewById(rootView, id);
      if (cornerMark == null) {
        break missingId;
      }

      id = R.id.hold_top;
      TextView holdTop = ViewBindings.findChildViewById(rootView, id);
      if (holdTop == null) {
        break missingId;
      }

      id = R.id.item_class_group_info;
      TextView itemClassGroupInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemClassGroupInfo == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it can never be missing and leaves id
      // unchanged. The cast sits mid-sequence, so a non-LinearLayout root throws
      // ClassCastException before setting_alias is checked.
      LinearLayout rlParent = (LinearLayout) rootView;

      id = R.id.setting_alias;
      TextView settingAlias = ViewBindings.findChildViewById(rootView, id);
      if (settingAlias == null) {
        break missingId;
      }

      id = R.id.top_root;
      LinearLayout topRoot = ViewBindings.findChildViewById(rootView, id);
      if (topRoot == null) {
        break missingId;
      }

      id = R.id.tvClassName;
      TextView tvClassName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassName == null) {
        break missingId;
      }

      // The same root cast again, so the rootView and rlParent fields share one object.
      return new ItemClassGroupPhoneBinding((LinearLayout) rootView, content, cornerMark, holdTop,
          itemClassGroupInfo, rlParent, settingAlias, topRoot, tvClassName);
    }
    // Converts the ID left by the break into package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
