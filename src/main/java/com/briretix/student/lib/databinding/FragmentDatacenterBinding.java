/*
 * Wraps the fragment_datacenter layout, whose root is a FrameLayout, in fifteen typed child
 * references. These include text and image views for the title and finish controls, a file
 * ListView, a FragmentContainerView, a StateLayout, several containers and two divider Views.
 * inflate loads the layout and passes its root to bind. bind resolves each ID in field order and
 * builds the object only when all fifteen are present; otherwise it throws NullPointerException
 * naming the first missing ID. Every field is final and set once in the private constructor.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentDatacenterBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; this differs from the root field below, which is
   * a child found by R.id.root.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView confirmBtn;

  /**
   * divider and vDivier are both plain Views under different IDs, and each is required.
   */
  @NonNull public final View divider;

  @NonNull public final ImageView finishIv;

  @NonNull public final TextView finishTv;

  @NonNull public final FrameLayout flContainer;

  @NonNull public final ImageView ivHide;

  @NonNull public final LinearLayout llLeft;

  @NonNull public final ListView lvFile;

  @NonNull public final FragmentContainerView navHostFragment;

  /**
   * A ConstraintLayout found under R.id.root inside the layout, not the layout's top view; getRoot
   * returns rootView, not this.
   */
  @NonNull public final ConstraintLayout root;

  @NonNull public final StateLayout slError;

  @NonNull public final TextView titleParent;

  @NonNull public final RelativeLayout titleRl;

  @NonNull public final TextView titleTv;

  @NonNull public final View vDivier;

  private FragmentDatacenterBinding(
      @NonNull FrameLayout rootView,
      @NonNull TextView confirmBtn,
      @NonNull View divider,
      @NonNull ImageView finishIv,
      @NonNull TextView finishTv,
      @NonNull FrameLayout flContainer,
      @NonNull ImageView ivHide,
      @NonNull LinearLayout llLeft,
      @NonNull ListView lvFile,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull ConstraintLayout root,
      @NonNull StateLayout slError,
      @NonNull TextView titleParent,
      @NonNull RelativeLayout titleRl,
      @NonNull TextView titleTv,
      @NonNull View vDivier) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.divider = divider;
    this.finishIv = finishIv;
    this.finishTv = finishTv;
    this.flContainer = flContainer;
    this.ivHide = ivHide;
    this.llLeft = llLeft;
    this.lvFile = lvFile;
    this.navHostFragment = navHostFragment;
    this.root = root;
    this.slError = slError;
    this.titleParent = titleParent;
    this.titleRl = titleRl;
    this.titleTv = titleTv;
    this.vDivier = vDivier;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDatacenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDatacenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params. The root is added to
    // parent below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_datacenter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDatacenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, and id then names that view. If both
    // confirm_btn and v_divier are missing, only confirm_btn is reported.
    missingId: {
      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.finish_iv;
      ImageView finishIv = ViewBindings.findChildViewById(rootView, id);
      if (finishIv == null) {
        break missingId;
      }

      id = R.id.finish_tv;
      TextView finishTv = ViewBindings.findChildViewById(rootView, id);
      if (finishTv == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.lv_file;
      ListView lvFile = ViewBindings.findChildViewById(rootView, id);
      if (lvFile == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.root;
      // R.id.root here is a child ID searched under rootView, so the local named root is a
      // different view from rootView.
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.sl_error;
      // The generic lookup assigns to the local's type, so a view under sl_error that is not a
      // StateLayout fails with ClassCastException rather than yielding null.
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.title_parent;
      TextView titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      id = R.id.title_rl;
      RelativeLayout titleRl = ViewBindings.findChildViewById(rootView, id);
      if (titleRl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.v_divier;
      View vDivier = ViewBindings.findChildViewById(rootView, id);
      if (vDivier == null) {
        break missingId;
      }

      // The cast fails if the layout's top view is not a FrameLayout.
      return new FragmentDatacenterBinding(
          (FrameLayout) rootView,
          confirmBtn,
          divider,
          finishIv,
          finishTv,
          flContainer,
          ivHide,
          llLeft,
          lvFile,
          navHostFragment,
          root,
          slError,
          titleParent,
          titleRl,
          titleTv,
          vDivier);
    }
    // getResourceName gives the full resource name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
