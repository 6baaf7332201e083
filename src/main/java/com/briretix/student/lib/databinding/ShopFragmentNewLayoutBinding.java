/*
 * Wraps the shop_fragment_new_layout resource: inflate builds the tree, and bind returns its
 * RelativeLayout root together with the one required StateLayout child, or throws naming the
 * missing ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class ShopFragmentNewLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout shopLayout;

  public final StateLayout slError;

  private ShopFragmentNewLayoutBinding(RelativeLayout rootView,
      RelativeLayout shopLayout, StateLayout slError) {
    this.rootView = rootView;
    this.shopLayout = shopLayout;
    this.slError = slError;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShopFragmentNewLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShopFragmentNewLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shop_fragment_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShopFragmentNewLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself is the shopLayout view. It is cast rather than looked up because
      // findChildViewById never returns the root, so shopLayout and rootView are the same object.
      RelativeLayout shopLayout = (RelativeLayout) rootView;

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      return new ShopFragmentNewLayoutBinding((RelativeLayout) rootView, shopLayout, slError);
    }
    // id can only be R.id.sl_error here, the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
