/*
 * Binds the item_build_class_select_duration layout to typed fields. The inflate methods build the
 * view tree and pass its root to bind. bind looks up the two required children, rlBg and tv, by id
 * and wraps them together with the RelativeLayout root. A missing child ends in an exception, so
 * no half-filled binding is ever returned.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemBuildClassSelectDurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView tv;

  private ItemBuildClassSelectDurationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlBg, @NonNull TextView tv) {
    this.rootView = rootView;
    this.rlBg = rlBg;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuildClassSelectDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to supply layout params, so the root's own
    // layout_* attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuildClassSelectDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate always returns the layout root, which bind needs,
    // rather than the parent. Attaching is done by the addView step, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_build_class_select_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuildClassSelectDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, R.id.rlBg);
      if (rlBg == null) {
        id = R.id.rlBg;
        break missingId;
      }

      TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
      if (tv == null) {
        id = R.id.tv;
        break missingId;
      }

      return new ItemBuildClassSelectDurationBinding((RelativeLayout) rootView, rlBg, tv);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, a
    // missing tv gives a message ending in id/tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
