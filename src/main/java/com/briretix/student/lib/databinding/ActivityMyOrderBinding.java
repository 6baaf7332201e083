/*
 * Binds the activity_my_order layout to typed fields: a LinearLayout root with two
 * RelativeLayouts, an ImageView, a FrameLayout, a second LinearLayout and a TextView. Both inflate
 * overloads end in bind. bind finds the six children by id in the order they are declared and
 * throws NullPointerException naming the first one absent, so a constructed binding never has a
 * null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backRl;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout qrCodeActivity;

  /**
   * backRl and rlBack come from different ids, back_rl and rlBack, and have different types. They
   * are separate views.
   */
  @NonNull
  public final LinearLayout rlBack;

  @NonNull
  public final TextView title;

  private ActivityMyOrderBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backRl,
      @NonNull ImageView btBack, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout qrCodeActivity, @NonNull LinearLayout rlBack,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backRl = backRl;
    this.btBack = btBack;
    this.flContainer = flContainer;
    this.qrCodeActivity = qrCodeActivity;
    this.rlBack = rlBack;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches directly. Attaching, when asked for, happens afterwards through
    // addView, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.back_rl;
      RelativeLayout backRl = ViewBindings.findChildViewById(rootView, id);
      if (backRl == null) {
        break missingId;
      }

      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // The generic lookup casts on assignment, so a fl_container view that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.qr_code_activity;
      RelativeLayout qrCodeActivity = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeActivity == null) {
        break missingId;
      }

      // This id is spelled in camel case, rlBack, while the ids around it use snake_case; the R.id
      // constant keeps that spelling.
      id = R.id.rlBack;
      LinearLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ActivityMyOrderBinding((LinearLayout) rootView, backRl, btBack, flContainer,
          qrCodeActivity, rlBack, title);
    }
    // Example: with back_rl and bt_back present but fl_container missing, id is R.id.fl_container
    // when the break lands here, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
