/*
 * Binds the children of the item_student_phone layout to typed fields, so a caller can reach each
 * one without its own lookups. A caller either inflates the layout through an inflate overload,
 * which ends in bind, or hands an already inflated root straight to bind. bind looks up thirteen
 * child ids in a fixed order and builds an instance only if every one is found, so all public
 * fields are non-null once an instance exists. The root must be a RelativeLayout because bind
 * casts it.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ItemStudentPhoneBinding implements ViewBinding {
  /**
   * The layout root, kept private and reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final CircleImage ivHead;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView market;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlMore;

  @NonNull
  public final LinearLayout studentEdit;

  @NonNull
  public final TextView tvAddClass;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final View view;

  /**
   * Private so that bind is the only way to build an instance, and it calls this only after all
   * thirteen views were found.
   */
  private ItemStudentPhoneBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull CircleImage ivHead, @NonNull ImageView ivMore, @NonNull ImageView market,
      @NonNull RelativeLayout rl, @NonNull RelativeLayout rlMore, @NonNull LinearLayout studentEdit,
      @NonNull TextView tvAddClass, @NonNull TextView tvDelete, @NonNull TextView tvLoginName,
      @NonNull TextView tvName, @NonNull TextView tvReset, @NonNull View view) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.market = market;
    this.rl = rl;
    this.rlMore = rlMore;
    this.studentEdit = studentEdit;
    this.tvAddClass = tvAddClass;
    this.tvDelete = tvDelete;
    this.tvLoginName = tvLoginName;
    this.tvName = tvName;
    this.tvReset = tvReset;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater still uses parent to build the root's
    // layout params but returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_student_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentPhoneBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name whichever view
    // was missing.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling to the
    // exception; lookups after the first missing view are never tried.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImage ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.market;
      ImageView market = ViewBindings.findChildViewById(rootView, id);
      if (market == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.student_edit;
      LinearLayout studentEdit = ViewBindings.findChildViewById(rootView, id);
      if (studentEdit == null) {
        break missingId;
      }

      id = R.id.tv_add_class;
      TextView tvAddClass = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClass == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_login_name;
      TextView tvLoginName = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemStudentPhoneBinding((RelativeLayout) rootView, divider, ivHead, ivMore, market,
          rl, rlMore, studentEdit, tvAddClass, tvDelete, tvLoginName, tvName, tvReset, view);
    }
    // getResourceName gives the full resource name, so a missing tv_name yields a message ending
    // in ":id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
