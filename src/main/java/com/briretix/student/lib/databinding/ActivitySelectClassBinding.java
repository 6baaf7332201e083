/*
 * Binds the activity_select_class layout, a RelativeLayout root with an ImageView, a ListView,
 * four RelativeLayouts and two TextViews. Each inflate overload inflates the layout without
 * attaching and passes the root to bind. bind checks all eight children in a fixed order and
 * returns a populated binding or throws, naming the first absent id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivitySelectClassBinding implements ViewBinding {
  /**
   * Outer RelativeLayout of the layout, cast from the view given to bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ListView lvContent;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlSure;

  /**
   * Despite its name, this field is typed as RelativeLayout and is looked up under
   * R.id.stateLayout.
   */
  @NonNull
  public final RelativeLayout stateLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  /**
   * Four parameters are RelativeLayouts and two are TextViews, so bind must pass its arguments in
   * this exact order or same-typed fields would swap without any error.
   */
  private ActivitySelectClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDefault, @NonNull ListView lvContent, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlSure, @NonNull RelativeLayout stateLayout,
      @NonNull RelativeLayout title, @NonNull TextView tvSure, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.lvContent = lvContent;
    this.rlBack = rlBack;
    this.rlSure = rlSure;
    this.stateLayout = stateLayout;
    this.title = title;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. If attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectClassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // For example, if iv_default is present but lvContent and tvTip are both missing, id holds
    // R.id.lvContent when the break happens, and only that name is reported.
    missingId: {
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.lvContent;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlSure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      RelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivitySelectClassBinding((RelativeLayout) rootView, ivDefault, lvContent, rlBack,
          rlSure, stateLayout, title, tvSure, tvTip);
    }
    // Converts the failed id into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
