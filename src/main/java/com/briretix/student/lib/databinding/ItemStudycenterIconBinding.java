/*
 * Binds the item_studycenter_icon layout, a FrameLayout root holding one required NavButton found
 * by the id nb_icon. The inflate overloads inflate the layout and pass its root to bind. bind
 * throws a NullPointerException naming nb_icon when that view is absent and otherwise returns the
 * holder.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.button.NavButton;

import com.briretix.student.lib.R;

public final class ItemStudycenterIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Never null in a built binding, since bind returns only after finding it.
   */
  @NonNull
  public final NavButton nbIcon;

  private ItemStudycenterIconBinding(@NonNull FrameLayout rootView, @NonNull NavButton nbIcon) {
    this.rootView = rootView;
    this.nbIcon = nbIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudycenterIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudycenterIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, and that root is
    // what bind expects.
    View root = inflater.inflate(R.layout.item_studycenter_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudycenterIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.nb_icon;
      NavButton nbIcon = ViewBindings.findChildViewById(rootView, id);
      if (nbIcon == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after the child lookup, so a missing nb_icon is reported
      // before a wrong root type would raise ClassCastException.
      return new ItemStudycenterIconBinding((FrameLayout) rootView, nbIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
