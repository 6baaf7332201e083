/*
 * Gives typed references to the views of the activity_main_phone layout, whose root is a
 * RelativeLayout. Its fields and lookup order match ActivityMainPadBinding, minus
 * vplaceHolderShadow. inflate creates the layout and passes its root to bind. bind returns a
 * binding with every field set, or throws naming the first required child it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * All fields are final and set once, so a binding keeps referencing the views it was built from.
 */
public final class ActivityMainPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountTipBar;

  @NonNull
  public final TextView accountTipText;

  @NonNull
  public final RelativeLayout addView;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final ImageView closeBar;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flNavigation;

  /**
   * main is a FrameLayout child distinct from the RelativeLayout root; the root is never matched
   * by findChildViewById.
   */
  @NonNull
  public final FrameLayout main;

  @NonNull
  public final RelativeLayout rlCheck;

  @NonNull
  public final View shadow;

  /**
   * Only bind constructs this, after every lookup succeeded; argument order must follow the field
   * list.
   */
  private ActivityMainPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountTipBar, @NonNull TextView accountTipText,
      @NonNull RelativeLayout addView, @NonNull TextView checkTv, @NonNull ImageView closeBar,
      @NonNull FrameLayout flMain, @NonNull FrameLayout flNavigation, @NonNull FrameLayout main,
      @NonNull RelativeLayout rlCheck, @NonNull View shadow) {
    this.rootView = rootView;
    this.accountTipBar = accountTipBar;
    this.accountTipText = accountTipText;
    this.addView = addView;
    this.checkTv = checkTv;
    this.closeBar = closeBar;
    this.flMain = flMain;
    this.flNavigation = flNavigation;
    this.main = main;
    this.rlCheck = rlCheck;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root unattached and without layout parameters generated
    // from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned even when a parent is given. Attaching
    // below calls addView on parent and so needs it non-null.
    View root = inflater.inflate(R.layout.activity_main_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainPhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null result breaks out with id still naming the view sought. Full success returns
    // inside the block, so the throw runs only for the first missing view in this order.
    missingId: {
      id = R.id.account_tip_bar;
      RelativeLayout accountTipBar = ViewBindings.findChildViewById(rootView, id);
      if (accountTipBar == null) {
        break missingId;
      }

      id = R.id.account_tip_text;
      TextView accountTipText = ViewBindings.findChildViewById(rootView, id);
      if (accountTipText == null) {
        break missingId;
      }

      id = R.id.addView;
      RelativeLayout addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.close_bar;
      ImageView closeBar = ViewBindings.findChildViewById(rootView, id);
      if (closeBar == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.fl_navigation;
      FrameLayout flNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flNavigation == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.rl_check;
      RelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Reached only when all lookups passed. The cast requires the RelativeLayout root itself.
      return new ActivityMainPhoneBinding((RelativeLayout) rootView, accountTipBar, accountTipText,
          addView, checkTv, closeBar, flMain, flNavigation, main, rlCheck, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
