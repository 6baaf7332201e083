/*
 * Binds the fragment_user_ht layout, holding ten of its children as final fields next to the
 * RelativeLayout root: a content FrameLayout, an ImageButton, four ImageViews, a RelativeLayout, a
 * CircleImage and two TextViews. The inflate overloads build the tree, attach it to parent only on
 * request, and pass it to bind. bind finds each child by id, stops at the first one absent and
 * throws with its resource name, so a constructed binding never holds a null view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class FragmentUserHtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Typed ImageButton; the typed assignment in bind rejects a view of another class under ib_edit.
   */
  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final ImageView imageRemind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivScan;

  /**
   * Declared as RelativeLayout, so the view under ll_head must be a RelativeLayout or a subclass
   * of it.
   */
  @NonNull
  public final RelativeLayout llHead;

  @NonNull
  public final ImageView msgTeacher;

  @NonNull
  public final CircleImage userHeader;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView userName;

  private FragmentUserHtBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageButton ibEdit, @NonNull ImageView imageRemind, @NonNull ImageView ivBack,
      @NonNull ImageView ivScan, @NonNull RelativeLayout llHead, @NonNull ImageView msgTeacher,
      @NonNull CircleImage userHeader, @NonNull TextView userId, @NonNull TextView userName) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ibEdit = ibEdit;
    this.imageRemind = imageRemind;
    this.ivBack = ivBack;
    this.ivScan = ivScan;
    this.llHead = llHead;
    this.msgTeacher = msgTeacher;
    this.userHeader = userHeader;
    this.userId = userId;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserHtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; the explicit
    // addView below then requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_ht, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserHtBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.fl_content;
      // fl_content, image_remind, user_header, user_id and user_name are the same ids
      // FragmentUserHsBinding uses, but this lookup only searches within the root given here.
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.image_remind;
      ImageView imageRemind = ViewBindings.findChildViewById(rootView, id);
      if (imageRemind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_head;
      RelativeLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.msg_teacher;
      ImageView msgTeacher = ViewBindings.findChildViewById(rootView, id);
      if (msgTeacher == null) {
        break missingId;
      }

      id = R.id.user_header;
      CircleImage userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all ten lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing id.
      return new FragmentUserHtBinding((RelativeLayout) rootView, flContent, ibEdit, imageRemind,
          ivBack, ivScan, llHead, msgTeacher, userHeader, userId, userName);
    }
    // Names only the first absent id in lookup order; if ib_edit and iv_scan were both missing,
    // the message would end in id/ib_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
