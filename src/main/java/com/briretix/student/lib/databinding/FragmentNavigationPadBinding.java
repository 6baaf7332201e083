/*
 * Binds the views of the fragment_navigation_pad layout to typed fields under a LinearLayout root.
 * The inflate overloads inflate that layout and pass its root to bind. bind finds each view by ID
 * in field order and throws a NullPointerException naming the first one missing; if all are found,
 * it builds the binding through the private constructor. The binding keeps only these references
 * and has no other state.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.NavigButton;
import com.briretix.student.lib.view.NavigButtonSmallIcon;

public final class FragmentNavigationPadBinding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NavigButton nbClassGroup;

  @NonNull
  public final NavigButton nbExcerise;

  @NonNull
  public final NavigButton nbHomepage;

  @NonNull
  public final NavigButton nbLc;

  @NonNull
  public final NavigButton nbLess;

  /**
   * Declared as NavigButtonSmallIcon, not NavigButton, so bind expects that class under the nb_msg
   * ID.
   */
  @NonNull
  public final NavigButtonSmallIcon nbMsg;

  @NonNull
  public final NavigButton nbShop;

  /**
   * Declared as CircleImage although the other nb fields are navigation button types, so the view
   * under nb_user must be a CircleImage.
   */
  @NonNull
  public final CircleImage nbUser;

  @NonNull
  public final NavigButton nbZy;

  @NonNull
  public final RelativeLayout rlUser;

  private FragmentNavigationPadBinding(@NonNull LinearLayout rootView,
      @NonNull NavigButton nbClassGroup, @NonNull NavigButton nbExcerise,
      @NonNull NavigButton nbHomepage, @NonNull NavigButton nbLc, @NonNull NavigButton nbLess,
      @NonNull NavigButtonSmallIcon nbMsg, @NonNull NavigButton nbShop, @NonNull CircleImage nbUser,
      @NonNull NavigButton nbZy, @NonNull RelativeLayout rlUser) {
    this.rootView = rootView;
    this.nbClassGroup = nbClassGroup;
    this.nbExcerise = nbExcerise;
    this.nbHomepage = nbHomepage;
    this.nbLc = nbLc;
    this.nbLess = nbLess;
    this.nbMsg = nbMsg;
    this.nbShop = nbShop;
    this.nbUser = nbUser;
    this.nbZy = nbZy;
    this.rlUser = rlUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavigationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent is used only for layout params, and attaching is
    // left to the addView call.
    View root = inflater.inflate(R.layout.fragment_navigation_pad, parent, false);
    // Requires a non-null parent when true, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigationPadBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view not found. For
      // example, with nb_lc and nb_zy both absent, nb_lc is checked first and reported.
      id = R.id.nb_class_group;
      // The generic lookup casts at this assignment, so a view of another class under this ID
      // throws ClassCastException instead of taking the break.
      NavigButton nbClassGroup = ViewBindings.findChildViewById(rootView, id);
      if (nbClassGroup == null) {
        break missingId;
      }

      id = R.id.nb_excerise;
      NavigButton nbExcerise = ViewBindings.findChildViewById(rootView, id);
      if (nbExcerise == null) {
        break missingId;
      }

      id = R.id.nb_homepage;
      NavigButton nbHomepage = ViewBindings.findChildViewById(rootView, id);
      if (nbHomepage == null) {
        break missingId;
      }

      id = R.id.nb_lc;
      NavigButton nbLc = ViewBindings.findChildViewById(rootView, id);
      if (nbLc == null) {
        break missingId;
      }

      id = R.id.nb_less;
      NavigButton nbLess = ViewBindings.findChildViewById(rootView, id);
      if (nbLess == null) {
        break missingId;
      }

      id = R.id.nb_msg;
      NavigButtonSmallIcon nbMsg = ViewBindings.findChildViewById(rootView, id);
      if (nbMsg == null) {
        break missingId;
      }

      id = R.id.nb_shop;
      NavigButton nbShop = ViewBindings.findChildViewById(rootView, id);
      if (nbShop == null) {
        break missingId;
      }

      id = R.id.nb_user;
      CircleImage nbUser = ViewBindings.findChildViewById(rootView, id);
      if (nbUser == null) {
        break missingId;
      }

      id = R.id.nb_zy;
      NavigButton nbZy = ViewBindings.findChildViewById(rootView, id);
      if (nbZy == null) {
        break missingId;
      }

      id = R.id.rlUser;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, after all
      // ten children were found.
      return new FragmentNavigationPadBinding((LinearLayout) rootView, nbClassGroup, nbExcerise,
          nbHomepage, nbLc, nbLess, nbMsg, nbShop, nbUser, nbZy, rlUser);
    }
    // getResourceName turns the numeric ID into a package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
