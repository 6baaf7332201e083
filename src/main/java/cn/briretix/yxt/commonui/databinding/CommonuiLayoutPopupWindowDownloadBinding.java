/*
 * Binds the download popup layout, whose root is a BubbleLayout from the com.daasuu.bl library,
 * and exposes that root and its one required TextView. Either inflate overload passes the new root
 * to bind, which resolves the child by ID and hands both views to the private constructor, so
 * every binding has its text view set.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

import com.daasuu.bl.BubbleLayout;

public final class CommonuiLayoutPopupWindowDownloadBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final TextView commonuiPopupWindowDownloadTextview;

  private CommonuiLayoutPopupWindowDownloadBinding(@NonNull BubbleLayout rootView,
      @NonNull TextView commonuiPopupWindowDownloadTextview) {
    this.rootView = rootView;
    this.commonuiPopupWindowDownloadTextview = commonuiPopupWindowDownloadTextview;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutPopupWindowDownloadBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutPopupWindowDownloadBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commonui_layout_popup_window_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutPopupWindowDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out to one shared error path. id still holds
    // the ID that was being searched, so the message names the exact missing view.
    missingId: {
      id = R.id.commonui_popup_window_download_textview;
      TextView commonuiPopupWindowDownloadTextview = ViewBindings.findChildViewById(rootView, id);
      if (commonuiPopupWindowDownloadTextview == null) {
        break missingId;
      }

      // The cast assumes the root is a BubbleLayout; binding any other root type throws
      // ClassCastException.
      return new CommonuiLayoutPopupWindowDownloadBinding((BubbleLayout) rootView,
          commonuiPopupWindowDownloadTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
