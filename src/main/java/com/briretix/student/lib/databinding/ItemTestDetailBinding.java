/*
 * Gives typed access to the views of the item_test_detail layout, whose RelativeLayout root
 * doubles as the rlParent field. The inflate overloads inflate the layout without attaching it,
 * add it to the parent if requested, and pass the root to bind. bind requires eight child views,
 * checking them one by one in field order. It throws on the first one that is absent, so the
 * holder it returns has every field non-null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;

public final class ItemTestDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout correctRelativeLayout;

  @NonNull
  public final CircleImage imageHead;

  @NonNull
  public final RelativeLayout rlGo;

  /**
   * Holds the same object as the root view, so rlParent and getRoot refer to one layout.
   */
  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final LinearLayout timeAndCorrectLinearLayout;

  @NonNull
  public final TextView tvCorrectTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final TextView tvTime;

  private ItemTestDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout correctRelativeLayout, @NonNull CircleImage imageHead,
      @NonNull RelativeLayout rlGo, @NonNull RelativeLayout rlParent,
      @NonNull LinearLayout timeAndCorrectLinearLayout, @NonNull TextView tvCorrectTime,
      @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTeacherName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.correctRelativeLayout = correctRelativeLayout;
    this.imageHead = imageHead;
    this.rlGo = rlGo;
    this.rlParent = rlParent;
    this.timeAndCorrectLinearLayout = timeAndCorrectLinearLayout;
    this.tvCorrectTime = tvCorrectTime;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root itself. The parent is added to
    // afterwards only when attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.item_test_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Storing the ID first lets the error path name this view if the lookup returns null, and it
      // skips every lookup after it.
      id = R.id.correctRelativeLayout;
      RelativeLayout correctRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (correctRelativeLayout == null) {
        break missingId;
      }

      id = R.id.imageHead;
      // imageHead must be a CircleImage from the common UI library. The binding then exposes that
      // exact type to callers.
      CircleImage imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.rlGo;
      RelativeLayout rlGo = ViewBindings.findChildViewById(rootView, id);
      if (rlGo == null) {
        break missingId;
      }

      // rlParent comes from a cast of the root, not a lookup, so it never sets id and cannot
      // trigger the missing-view error. A non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlParent = (RelativeLayout) rootView;

      id = R.id.timeAndCorrectLinearLayout;
      LinearLayout timeAndCorrectLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeAndCorrectLinearLayout == null) {
        break missingId;
      }

      id = R.id.tvCorrectTime;
      TextView tvCorrectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTeacherName;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast a second time here, and the same object is also passed as rlParent.
      return new ItemTestDetailBinding((RelativeLayout) rootView, correctRelativeLayout, imageHead,
          rlGo, rlParent, timeAndCorrectLinearLayout, tvCorrectTime, tvName, tvStatus, tvTeacherName,
          tvTime);
    }
    // For example, if tvStatus were absent, id would hold the tvStatus ID at the break.
    // getResourceName would expand it to its full name for the message, and the tvTeacherName and
    // tvTime lookups would never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
