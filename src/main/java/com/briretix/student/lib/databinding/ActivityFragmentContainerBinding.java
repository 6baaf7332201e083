/*
 * Binds the activity_fragment_container layout to typed fields, so callers reach its back button,
 * title bar, divider and fragment container without repeated lookups. inflate creates the view
 * tree and hands it to bind. bind looks up each required child by id and builds the binding only
 * when all seven are present. The root view must be a LinearLayout, because bind casts it to one.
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

public final class ActivityFragmentContainerBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView btBack;

  public final View divider;

  public final FrameLayout flContainer;

  public final ImageView ivCouponRule;

  public final RelativeLayout llTitle;

  public final RelativeLayout rlBack;

  public final TextView title;

  private ActivityFragmentContainerBinding(LinearLayout rootView, ImageView btBack, View divider,
      FrameLayout flContainer, ImageView ivCouponRule, RelativeLayout llTitle,
      RelativeLayout rlBack, TextView title) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.divider = divider;
    this.flContainer = flContainer;
    this.ivCouponRule = ivCouponRule;
    this.llTitle = llTitle;
    this.rlBack = rlBack;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The addView call below then attaches it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before it searches, so a break leaves id holding the first missing
    // one. For example, if fl_container is absent, the checks stop there, the exception names that
    // resource, and the later ids are never checked.
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivCouponRule;
      ImageView ivCouponRule = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponRule == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeed; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityFragmentContainerBinding((LinearLayout) rootView, btBack, divider,
          flContainer, ivCouponRule, llTitle, rlBack, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that carries the full resource name
    // from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
