/*
 * Binds R.layout.fragment_navigation_popwindow, whose RelativeLayout root holds four NavigButton
 * children and one plain View, all kept in final fields. The inflate overloads build the tree and
 * hand its root to bind. A missing child ends bind with a NullPointerException naming its id, so
 * every binding that is returned has all of its fields set.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;

public final class FragmentNavigationPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NavigButton imageAdd;

  @NonNull
  public final NavigButton nbClassPop;

  @NonNull
  public final NavigButton nbShopPop;

  @NonNull
  public final NavigButton nbUserPop;

  @NonNull
  public final View viewHide;

  private FragmentNavigationPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull NavigButton imageAdd, @NonNull NavigButton nbClassPop, @NonNull NavigButton nbShopPop,
      @NonNull NavigButton nbUserPop, @NonNull View viewHide) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.nbClassPop = nbClassPop;
    this.nbShopPop = nbShopPop;
    this.nbUserPop = nbUserPop;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the root afterward only when attachToParent is
    // true; in that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_navigation_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationPopwindowBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in the order image_add, nb_class_pop, nb_shop_pop, nb_user_pop, viewHide. The
    // first null breaks out of this block and leaves id on that view for the error below.
    missingId: {
      id = R.id.image_add;
      NavigButton imageAdd = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.nb_class_pop;
      NavigButton nbClassPop = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbClassPop == null) {
        break missingId;
      }

      id = R.id.nb_shop_pop;
      NavigButton nbShopPop = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbShopPop == null) {
        break missingId;
      }

      id = R.id.nb_user_pop;
      NavigButton nbUserPop = (NavigButton) ViewBindings.findChildViewById(rootView, id);
      if (nbUserPop == null) {
        break missingId;
      }

      id = R.id.viewHide;
      View viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new FragmentNavigationPopwindowBinding((RelativeLayout) rootView, imageAdd,
          nbClassPop, nbShopPop, nbUserPop, viewHide);
    }
    // Converts the failed id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
