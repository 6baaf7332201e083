/*
 * Binds layout_common_bottom_selection_dialog: a LinearLayout root with a RecyclerView
 * rv_option_list and a TextView tv_cancel. inflate() builds the view tree, and bind() checks the
 * two ids in that order, so when both are absent the error names rv_option_list.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.briretix.student.lib.R;

/**
 * Binding for layout_common_bottom_selection_dialog.
 */
public final class LayoutCommonBottomSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvOptionList;

  @NonNull
  public final TextView tvCancel;

  /**
   * Private, because instances come only from bind(), so both fields are always set.
   */
  private LayoutCommonBottomSelectionDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvOptionList, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvOptionList = rvOptionList;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static LayoutCommonBottomSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonBottomSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params. The root is attached below when asked, so
    // bind() gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_common_bottom_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonBottomSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still set to that view's id.
    missingId: {
      id = R.id.rv_option_list;
      RecyclerView rvOptionList = ViewBindings.findChildViewById(rootView, id);
      if (rvOptionList == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Both views were found; the root is cast to LinearLayout.
      return new LayoutCommonBottomSelectionDialogBinding((LinearLayout) rootView, rvOptionList, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
