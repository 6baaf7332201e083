/*
 * Gives typed access to the popup-window delete layout, which has a LinearLayout root holding one
 * required TextView. Both inflate overloads end in bind, and bind is also the entry point for a
 * view that is already inflated. bind looks the text view up by ID and throws rather than return a
 * binding with a null field.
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

public final class CommonuiLayoutPopupWindowDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commonuiPopupWindowDeleteTextview;

  private CommonuiLayoutPopupWindowDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonuiPopupWindowDeleteTextview) {
    this.rootView = rootView;
    this.commonuiPopupWindowDeleteTextview = commonuiPopupWindowDeleteTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutPopupWindowDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutPopupWindowDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the returned view is the layout root rather than the
    // parent, while the parent still supplies layout params. Attaching is done by hand next, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.commonui_layout_popup_window_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutPopupWindowDeleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.commonui_popup_window_delete_textview;
      TextView commonuiPopupWindowDeleteTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonuiPopupWindowDeleteTextview == null) {
        break missingId;
      }

      return new CommonuiLayoutPopupWindowDeleteBinding((LinearLayout) rootView,
          commonuiPopupWindowDeleteTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
