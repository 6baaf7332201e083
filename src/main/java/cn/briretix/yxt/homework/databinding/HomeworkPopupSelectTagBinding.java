/*
 * Binds the tag selection popup layout: a RelativeLayout root with six child views. These are a
 * header RelativeLayout, a CustomFontTextView for the tag, add and delete ImageViews, a divider
 * View and a RecyclerView. The inflate overloads inflate it and delegate to bind. bind looks the
 * six children up by id in the same order as the fields and builds the binding only if all are
 * found.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CustomFontTextView;
import cn.briretix.yxt.homework.R;

/**
 * HomeworkPopupSelectTagBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_popup_select_tag.xml</p>
 *
 * 提供对布局中带有 {@code id} 的子控件的强类型访问。
 */
public final class HomeworkPopupSelectTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivAddTag;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final RelativeLayout rlTagHeader;

  @NonNull
  public final CustomFontTextView tvTag;

  private HomeworkPopupSelectTagBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView ivAddTag, @NonNull ImageView ivDelete, @NonNull RecyclerView rcv,
      @NonNull RelativeLayout rlTagHeader, @NonNull CustomFontTextView tvTag) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAddTag = ivAddTag;
    this.ivDelete = ivDelete;
    this.rcv = rcv;
    this.rlTagHeader = rlTagHeader;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkPopupSelectTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkPopupSelectTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout params; attachment happens through addView
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.homework_popup_select_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkPopupSelectTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Search order decides the reported id: with divider present and iv_add_tag absent, the
      // break happens at the second check and the exception names iv_add_tag even if later views
      // are absent too.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_add_tag;
      ImageView ivAddTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTag == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_tag_header;
      RelativeLayout rlTagHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlTagHeader == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      // The lookup result is cast to CustomFontTextView on assignment, so a plain TextView with
      // this id throws ClassCastException rather than taking the break path.
      CustomFontTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new HomeworkPopupSelectTagBinding((RelativeLayout) rootView, divider, ivAddTag,
          ivDelete, rcv, rlTagHeader, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
