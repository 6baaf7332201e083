/*
 * Binds the title-bar widget layout, rooted at a RelativeLayout, with three required children and
 * two that may be absent. bind resolves the back layout, the right text button and the title in
 * that order and throws on the first one missing. It then looks up divider and llOrder without any
 * check and stores whatever it finds, null included. rlHeader is not a child lookup but the root
 * itself, so getRoot and rlHeader return the same view. Callers must null-check divider and
 * llOrder before use.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutWidgetTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commonuiWidgetTitleBarBackLayout;

  @NonNull
  public final TextView commonuiWidgetTitleBarRightTextBtn;

  @NonNull
  public final TextView commonuiWidgetTitleBarTitle;

  /**
   * Null when the inflated layout has no divider view; bind does not reject that case.
   */
  @Nullable
  public final View divider;

  @Nullable
  public final LinearLayout llOrder;

  /**
   * Same object as rootView, cast again in bind.
   */
  @NonNull
  public final RelativeLayout rlHeader;

  private CommonuiLayoutWidgetTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonuiWidgetTitleBarBackLayout,
      @NonNull TextView commonuiWidgetTitleBarRightTextBtn,
      @NonNull TextView commonuiWidgetTitleBarTitle, @Nullable View divider,
      @Nullable LinearLayout llOrder, @NonNull RelativeLayout rlHeader) {
    this.rootView = rootView;
    this.commonuiWidgetTitleBarBackLayout = commonuiWidgetTitleBarBackLayout;
    this.commonuiWidgetTitleBarRightTextBtn = commonuiWidgetTitleBarRightTextBtn;
    this.commonuiWidgetTitleBarTitle = commonuiWidgetTitleBarTitle;
    this.divider = divider;
    this.llOrder = llOrder;
    this.rlHeader = rlHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutWidgetTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commonui_layout_widget_title_bar, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutWidgetTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Only the three required lookups assign id. The optional lookups below pass their IDs inline,
    // so they can never change the error message.
    missingId: {
      id = R.id.commonui_widget_title_bar_back_layout;
      LinearLayout commonuiWidgetTitleBarBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonuiWidgetTitleBarBackLayout == null) {
        break missingId;
      }

      id = R.id.commonui_widget_title_bar_right_text_btn;
      TextView commonuiWidgetTitleBarRightTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonuiWidgetTitleBarRightTextBtn == null) {
        break missingId;
      }

      id = R.id.commonui_widget_title_bar_title;
      TextView commonuiWidgetTitleBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonuiWidgetTitleBarTitle == null) {
        break missingId;
      }

      // Optional views: may be absent in some layout variants
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);

      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, R.id.ll_order);

      // The root doubles as the header, so this cast and the one in the constructor call must
      // agree. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlHeader = (RelativeLayout) rootView;

      return new CommonuiLayoutWidgetTitleBarBinding((RelativeLayout) rootView,
          commonuiWidgetTitleBarBackLayout, commonuiWidgetTitleBarRightTextBtn,
          commonuiWidgetTitleBarTitle, divider, llOrder, rlHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
