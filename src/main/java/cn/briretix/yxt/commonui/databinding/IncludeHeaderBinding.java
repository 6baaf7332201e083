/*
 * Holds typed references to the views of the include_header layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each child by id, fails on the first required one that is missing, and
 * passes the results to the private constructor. Instances are immutable. getRoot returns the
 * RelativeLayout the tree was bound from, which is also the object held in rlHeader.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

public final class IncludeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final ImageView promptButton;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout titleBtnLayout;

  @NonNull
  public final TextView tvTitle;

  private IncludeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView backText,
      @NonNull TextView confirmBtn, @NonNull View divider, @NonNull ImageView ivBack,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBack, @NonNull LinearLayout llOrder,
      @NonNull ImageView promptButton, @NonNull RelativeLayout rlHeader,
      @NonNull LinearLayout titleBtnLayout, @NonNull TextView tvTitle) {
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
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. Attaching is done by
    // hand below, so the tree is never added twice.
    View root = inflater.inflate(R.layout.include_header, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Required views are checked in this order, so when several are missing the error names only
      // the first. For example, with both back_text and tv_title absent, the message cites
      // back_text.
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

      // divider, ll_order and title_btn_layout are fetched without a null check. Binding still
      // succeeds when the layout lacks them, and those fields then hold null.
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

      // rlHeader is the root itself, cast rather than looked up. A root that is not a
      // RelativeLayout makes this throw ClassCastException before tv_title is checked.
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
    // Turns the id that broke out of the block into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
