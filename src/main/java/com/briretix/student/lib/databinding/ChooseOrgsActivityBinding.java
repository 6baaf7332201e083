/*
 * Binds the choose_orgs_activity layout, whose root is a RelativeLayout. It exposes a back
 * ImageView, a RecyclerView, two RelativeLayouts and a TextView. Inflating passes the root to
 * bind, which resolves each view by id in declaration order. Either every view is found and an
 * instance is built, or a NullPointerException names the first id that found nothing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ChooseOrgsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout rlSure;

  @NonNull
  public final TextView sure;

  @NonNull
  public final RelativeLayout title;

  /**
   * Private and called only from bind, so every field holds a view that was found.
   */
  private ChooseOrgsActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView recycler, @NonNull RelativeLayout rlSure, @NonNull TextView sure,
      @NonNull RelativeLayout title) {
    this.rootView = rootView;
    this.back = back;
    this.recycler = recycler;
    this.rlSure = rlSure;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseOrgsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseOrgsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated straight into parent. With attachToRoot false, the inflater
    // returns the layout root, which bind needs, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.choose_orgs_activity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself is not matched by findChildViewById, so each id must belong to a descendant of
   * rootView.
   */
  @NonNull
  public static ChooseOrgsActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rl_sure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The title field is a RelativeLayout, not a TextView; the text sits in the separate sure
      // field.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if all five lookups succeeded. A root that is not a RelativeLayout fails this
      // cast with ClassCastException.
      return new ChooseOrgsActivityBinding((RelativeLayout) rootView, back, recycler, rlSure, sure,
          title);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
