/*
 * Provides typed fields for a bottom dialog layout containing a clickable item text and a cancel
 * button text under a LinearLayout root. bind resolves both children by id and throws a
 * NullPointerException naming the first one it cannot find. The inflate overloads create the view
 * and pass it to bind.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutDialogYxtBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonuiYxtBottomDialogClickableCancelButton;

  @NonNull
  public final TextView commonuiYxtBottomDialogClickableItem;

  private CommonuiLayoutDialogYxtBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonuiYxtBottomDialogClickableCancelButton,
      @NonNull TextView commonuiYxtBottomDialogClickableItem) {
    this.rootView = rootView;
    this.commonuiYxtBottomDialogClickableCancelButton = commonuiYxtBottomDialogClickableCancelButton;
    this.commonuiYxtBottomDialogClickableItem = commonuiYxtBottomDialogClickableItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutDialogYxtBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutDialogYxtBottomDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so that attaching, when asked for, is a separate addView on a
    // parent that must not be null.
    View root = inflater.inflate(R.layout.commonui_layout_dialog_yxt_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutDialogYxtBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel button is searched first, so a layout lacking both views reports the cancel
      // button's id.
      id = R.id.commonui_yxt_bottom_dialog_clickable_cancel_button;
      TextView commonuiYxtBottomDialogClickableCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (commonuiYxtBottomDialogClickableCancelButton == null) {
        break missingId;
      }

      id = R.id.commonui_yxt_bottom_dialog_clickable_item;
      TextView commonuiYxtBottomDialogClickableItem = ViewBindings.findChildViewById(rootView, id);
      if (commonuiYxtBottomDialogClickableItem == null) {
        break missingId;
      }

      // Both children were found; the root cast requires a LinearLayout.
      return new CommonuiLayoutDialogYxtBottomDialogBinding((LinearLayout) rootView,
          commonuiYxtBottomDialogClickableCancelButton, commonuiYxtBottomDialogClickableItem);
    }
    // id still holds the id of the failed lookup when control reaches here through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
