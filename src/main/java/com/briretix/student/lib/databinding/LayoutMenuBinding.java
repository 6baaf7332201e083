/*
 * Binds the menu layout, rooted in a LinearLayout that holds two list views and cancel and confirm
 * controls, to final public fields. The inflate overloads inflate that layout and call bind, which
 * resolves five ids in sequence and creates the binding only if each has a view; the first miss
 * ends the search and raises a NullPointerException naming that id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Each field is the live widget from the inflated tree, so adapters and listeners set through it
 * act directly on the displayed menu.
 */
public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCancel;

  @NonNull
  public final ListView lvLeft;

  @NonNull
  public final ListView lvRight;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOK;

  private LayoutMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCancel,
      @NonNull ListView lvLeft, @NonNull ListView lvRight, @NonNull TextView tvCancel,
      @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.imageCancel = imageCancel;
    this.lvLeft = lvLeft;
    this.lvRight = lvRight;
    this.tvCancel = tvCancel;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    // Passing true needs a non-null parent; the single-argument inflate passes a null parent with
    // false, so its view is returned detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    // id is set before each search so that, once the block is left early, it identifies the child
    // that could not be found.
    int id;
    missingId: {
      id = R.id.imageCancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.lvLeft;
      ListView lvLeft = ViewBindings.findChildViewById(rootView, id);
      if (lvLeft == null) {
        break missingId;
      }

      id = R.id.lvRight;
      ListView lvRight = ViewBindings.findChildViewById(rootView, id);
      if (lvRight == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all five children are found; a root of
      // another type throws ClassCastException here.
      return new LayoutMenuBinding((LinearLayout) rootView, imageCancel, lvLeft, lvRight, tvCancel,
          tvOK);
    }
    // If only tvOK is absent, the first four lookups succeed and id remains R.id.tvOK, so its
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
