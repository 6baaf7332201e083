/*
 * Binds the header layout's views to typed fields: inflate builds the view tree from
 * R.layout.include_header and hands its root to bind, which looks up each child by id and stops at
 * the first required one that is absent. The root RelativeLayout is kept privately, returned by
 * getRoot, and also published as rlHeader. Three views (divider, llOrder, titleBtnLayout) may be
 * absent from the layout and are then stored as null, so callers must null-check them before use.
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

import com.briretix.student.lib.R;

public final class IncludeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView confirmBtn;

  @Nullable
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBack;

  @Nullable
  public final LinearLayout llOrder;

  @NonNull
  public final ImageView promptButton;

  /**
   * Refers to the same object as the root returned by getRoot, not to a child found by id.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  @Nullable
  public final LinearLayout titleBtnLayout;

  @NonNull
  public final TextView tvTitle;

  private IncludeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView backText,
      @NonNull TextView confirmBtn, @Nullable View divider, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBack, @Nullable LinearLayout llOrder,
      @NonNull ImageView promptButton, @NonNull RelativeLayout rlHeader,
      @Nullable LinearLayout titleBtnLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backText = backText;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.llBack = llBack;
    this.llOrder = llOrder;
    this.promptButton = promptButton;
    this.rlHeader = rlHeader;
    this.titleBtnLayout = titleBtnLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached, with parent only supplying layout parameters, and is
   * added afterwards when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup first stores its id in id, so breaking out of this block leaves id
    // naming the view that was missing; for example, if back_text and confirm_btn are found but
    // iv_back is not, the exception below reports iv_back.
    missingId: {
      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      // Optional views (divider, ll_order, title_btn_layout) may be null
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, R.id.ll_order);

      id = R.id.prompt_button;
      ImageView promptButton = ViewBindings.findChildViewById(rootView, id);
      if (promptButton == null) {
        break missingId;
      }

      // The root itself serves as rl_header; this cast throws ClassCastException if bind is given
      // a view that is not a RelativeLayout.
      RelativeLayout rlHeader = (RelativeLayout) rootView;

      LinearLayout titleBtnLayout = ViewBindings.findChildViewById(rootView, R.id.title_btn_layout);

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeHeaderBinding((RelativeLayout) rootView, backText, confirmBtn, divider,
          ivBack, ivMore, llBack, llOrder, promptButton, rlHeader, titleBtnLayout, tvTitle);
    }
    // Reached only through a break, this turns the numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
