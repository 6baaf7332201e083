/*
 * Binds the item_class_group_pad layout for a LinearLayout root. inflate builds the tree and bind
 * fills nine fields: eight come from id lookups among the root's descendants, and rlParent is the
 * root itself. Required lookups run in field order, and the first missing one makes bind throw
 * with that id's resource name. A returned binding therefore always has every field set, and
 * rlParent and getRoot() are always the same object.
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

public final class ItemClassGroupPadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classAlias;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Required ImageView; bind fails if corner_mark is absent or of another class.
   */
  @NonNull
  public final ImageView cornerMark;

  @NonNull
  public final TextView holdTop;

  /**
   * Always the root view itself, not a separate child, so changes made through rlParent affect the
   * whole item.
   */
  @NonNull
  public final LinearLayout rlParent;

  @NonNull
  public final TextView settingAlias;

  @NonNull
  public final LinearLayout topRoot;

  @NonNull
  public final TextView tvClassName;

  /**
   * Typed as plain View, so any widget class carrying id viewTip satisfies the lookup.
   */
  @NonNull
  public final View viewTip;

  private ItemClassGroupPadBinding(@NonNull LinearLayout rootView, @NonNull TextView classAlias,
      @NonNull ConstraintLayout content, @NonNull ImageView cornerMark, @NonNull TextView holdTop,
      @NonNull LinearLayout rlParent, @NonNull TextView settingAlias,
      @NonNull LinearLayout topRoot, @NonNull TextView tvClassName, @NonNull View viewTip) {
    this.rootView = rootView;
    this.classAlias = classAlias;
    this.content = content;
    this.cornerMark = cornerMark;
    this.holdTop = holdTop;
    this.rlParent = rlParent;
    this.settingAlias = settingAlias;
    this.topRoot = topRoot;
    this.tvClassName = tvClassName;
    this.viewTip = viewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassGroupPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding; its root has no parent layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassGroupPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root. Passing attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_class_group_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassGroupPadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks follow field order. If both class_alias and viewTip are missing, only class_alias
      // is reported.
      TextView classAlias = ViewBindings.findChildViewById(rootView, R.id.class_alias);
      if (classAlias == null) {
        id = R.id.class_alias;
        break missingId;
      }

      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }

      ImageView cornerMark = ViewBindings.findChildViewById(rootView, R.id.corner_mark);
      if (cornerMark == null) {
        id = R.id.corner_mark;
        break missingId;
      }

      TextView holdTop = ViewBindings.findChildViewById(rootView, R.id.hold_top);
      if (holdTop == null) {
        id = R.id.hold_top;
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, since findChildViewById searches below
      // rootView; this step can only fail by ClassCastException, never by breaking out of the
      // block.
      LinearLayout rlParent = (LinearLayout) rootView;

      TextView settingAlias = ViewBindings.findChildViewById(rootView, R.id.setting_alias);
      if (settingAlias == null) {
        id = R.id.setting_alias;
        break missingId;
      }

      LinearLayout topRoot = ViewBindings.findChildViewById(rootView, R.id.top_root);
      if (topRoot == null) {
        id = R.id.top_root;
        break missingId;
      }

      TextView tvClassName = ViewBindings.findChildViewById(rootView, R.id.tvClassName);
      if (tvClassName == null) {
        id = R.id.tvClassName;
        break missingId;
      }

      View viewTip = ViewBindings.findChildViewById(rootView, R.id.viewTip);
      if (viewTip == null) {
        id = R.id.viewTip;
        break missingId;
      }

      // The root is cast again for the rootView field, so rlParent and the root are one object.
      return new ItemClassGroupPadBinding((LinearLayout) rootView, classAlias, content, cornerMark,
          holdTop, rlParent, settingAlias, topRoot, tvClassName, viewTip);
    }
    // Converts the id to its package:type/name string so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
