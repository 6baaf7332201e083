/*
 * Holds typed references to the views of a dialog layout with a title, content text, an image, a
 * divider and a single ok button under a LinearLayout root. The one-argument inflate passes a null
 * parent and no attaching. Both inflate forms hand the new view to bind, which checks that all
 * five children exist before building the object.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutDialogIconAndOneBtnDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final View dividerB;

  @NonNull
  public final ImageView ivCouponRule;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  private CommonuiLayoutDialogIconAndOneBtnDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull View dividerB, @NonNull ImageView ivCouponRule,
      @NonNull TextView ok, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.dividerB = dividerB;
    this.ivCouponRule = ivCouponRule;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutDialogIconAndOneBtnDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutDialogIconAndOneBtnDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attaching is asked for, and addView follows, so
    // a true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.commonui_layout_dialog_icon_and_one_btn_dialog, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutDialogIconAndOneBtnDialogBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order; the first one that returns null breaks out with id
    // still holding its resource id.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider_b;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = R.id.ivCouponRule;
      ImageView ivCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponRule == null) {
        break missingId;
      }

      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new CommonuiLayoutDialogIconAndOneBtnDialogBinding((LinearLayout) rootView, content,
          dividerB, ivCouponRule, ok, title);
    }
    // The resource name of the missing id goes into the exception text; for example, a layout
    // lacking ok fails only after content, divider_b and ivCouponRule were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
