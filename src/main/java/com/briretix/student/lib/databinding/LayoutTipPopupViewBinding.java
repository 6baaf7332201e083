/*
 * Wraps layout_tip_popup_view: a ConstraintLayout root holding a LinearLayout and one TextView.
 * The inflate methods produce the root and hand it to bind. bind looks up the two children by ID
 * and throws at the first one it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutTipPopupViewBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. bind casts it to ConstraintLayout, so
   * the top element of the layout must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llTipArea;

  @NonNull
  public final TextView tvTip;

  private LayoutTipPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llTipArea, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.llTipArea = llTipArea;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTipPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTipPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters, and attaching is done next. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tip_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTipPopupViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it holds the missing ID. ll_tip_area is
    // checked before tv_tip, so it is reported if both are absent.
    missingId: {
      id = R.id.ll_tip_area;
      LinearLayout llTipArea = ViewBindings.findChildViewById(rootView, id);
      if (llTipArea == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The IDs ll_tip_area and tv_tip become the fields llTipArea and tvTip, and both are
      // non-null here.
      return new LayoutTipPopupViewBinding((ConstraintLayout) rootView, llTipArea, tvTip);
    }
    // This line is reached only through a break. The message names the resource of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
