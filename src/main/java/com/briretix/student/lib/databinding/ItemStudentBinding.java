/*
 * Holds the views of the item_student layout: a RelativeLayout root, a CircleImage, two
 * ImageViews, two nested RelativeLayouts, three TextViews and a plain View. Both inflate overloads
 * lead to bind, which looks up the nine children by id in field order and constructs the holder
 * only when every one is present, so no public field is null on a built instance.
 */
package com.briretix.student.lib.databinding;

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

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ItemStudentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView tvAddClass;

  @NonNull
  public final TextView tvLoginName;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as View, so the id may sit on a view of any type and callers get only View methods.
   */
  @NonNull
  public final View view;

  private ItemStudentBinding(@NonNull RelativeLayout rootView, @NonNull CircleImage ivHead,
      @NonNull ImageView ivMore, @NonNull ImageView market, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlMore, @NonNull TextView tvAddClass, @NonNull TextView tvLoginName,
      @NonNull TextView tvName, @NonNull View view) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivMore = ivMore;
    this.market = market;
    this.rl = rl;
    this.rlMore = rlMore;
    this.tvAddClass = tvAddClass;
    this.tvLoginName = tvLoginName;
    this.tvName = tvName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false gives the root layout params from parent without attaching
    // it; attachToParent true then adds it explicitly and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_student, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step records its id before the null check, so a break leaves id on the first absent
    // view; if only the last lookup, view, fails, the eight views already found are dropped and
    // the message names view.
    missingId: {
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

      id = R.id.tv_add_class;
      TextView tvAddClass = ViewBindings.findChildViewById(rootView, id);
      if (tvAddClass == null) {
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

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; another root type throws
      // ClassCastException instead of the missing-view error.
      return new ItemStudentBinding((RelativeLayout) rootView, ivHead, ivMore, market, rl, rlMore,
          tvAddClass, tvLoginName, tvName, view);
    }
    // getResourceName turns the saved id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
