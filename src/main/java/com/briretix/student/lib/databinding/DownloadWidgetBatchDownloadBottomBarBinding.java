/*
 * Binds the download_widget_batch_download_bottom_bar layout by inflating it straight into a
 * caller-supplied parent, then binding against that parent. getRoot therefore returns the parent.
 * The four looked-up views are the AvailableSpaceWidget, the delete TextView, the select-all
 * CheckBox and the select-all LinearLayout, searched in that order. If any one is missing, bind
 * throws with that id's resource name, and no binding is created.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.download.widget.AvailableSpaceWidget;

/**
 * rootView is typed View and stored without a cast, so any view that contains the four ids can
 * serve as root.
 */
public final class DownloadWidgetBatchDownloadBottomBarBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvailableSpaceWidget widgetBatchDownloadBottomBarAvailableSpace;

  @NonNull
  public final TextView widgetBatchDownloadBottomBarDeleteButton;

  @NonNull
  public final CheckBox widgetBatchDownloadBottomBarSelectAllCheckbox;

  @NonNull
  public final LinearLayout widgetBatchDownloadBottomBarSelectAllLayout;

  private DownloadWidgetBatchDownloadBottomBarBinding(@NonNull View rootView,
      @NonNull AvailableSpaceWidget widgetBatchDownloadBottomBarAvailableSpace,
      @NonNull TextView widgetBatchDownloadBottomBarDeleteButton,
      @NonNull CheckBox widgetBatchDownloadBottomBarSelectAllCheckbox,
      @NonNull LinearLayout widgetBatchDownloadBottomBarSelectAllLayout) {
    this.rootView = rootView;
    this.widgetBatchDownloadBottomBarAvailableSpace = widgetBatchDownloadBottomBarAvailableSpace;
    this.widgetBatchDownloadBottomBarDeleteButton = widgetBatchDownloadBottomBarDeleteButton;
    this.widgetBatchDownloadBottomBarSelectAllCheckbox = widgetBatchDownloadBottomBarSelectAllCheckbox;
    this.widgetBatchDownloadBottomBarSelectAllLayout = widgetBatchDownloadBottomBarSelectAllLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the layout is always attached during inflation, so
   * parent is required.
   */
  @NonNull
  public static DownloadWidgetBatchDownloadBottomBarBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly despite the @NonNull annotation, so a null parent fails with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to parent; its return value is ignored
    // because binding runs on parent.
    inflater.inflate(R.layout.download_widget_batch_download_bottom_bar, parent);
    // Lookups run under parent, so the found views are reached through it, and getRoot on the
    // result is parent itself.
    return bind(parent);
  }

  @NonNull
  public static DownloadWidgetBatchDownloadBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Ordered checks: if both the delete button and the select-all layout are missing, the
    // exception names the delete button.
    missingId: {
      id = R.id.widget_batch_download_bottom_bar_available_space;
      AvailableSpaceWidget widgetBatchDownloadBottomBarAvailableSpace = ViewBindings.findChildViewById(rootView, id);
      if (widgetBatchDownloadBottomBarAvailableSpace == null) {
        break missingId;
      }

      id = R.id.widget_batch_download_bottom_bar_delete_button;
      TextView widgetBatchDownloadBottomBarDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (widgetBatchDownloadBottomBarDeleteButton == null) {
        break missingId;
      }

      id = R.id.widget_batch_download_bottom_bar_select_all_checkbox;
      CheckBox widgetBatchDownloadBottomBarSelectAllCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (widgetBatchDownloadBottomBarSelectAllCheckbox == null) {
        break missingId;
      }

      id = R.id.widget_batch_download_bottom_bar_select_all_layout;
      LinearLayout widgetBatchDownloadBottomBarSelectAllLayout = ViewBindings.findChildViewById(rootView, id);
      if (widgetBatchDownloadBottomBarSelectAllLayout == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so a parent of any ViewGroup
      // type works here.
      return new DownloadWidgetBatchDownloadBottomBarBinding(rootView,
          widgetBatchDownloadBottomBarAvailableSpace, widgetBatchDownloadBottomBarDeleteButton,
          widgetBatchDownloadBottomBarSelectAllCheckbox, widgetBatchDownloadBottomBarSelectAllLayout);
    }
    // Resolves the failing id to its resource name before throwing; no binding is returned in this
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
