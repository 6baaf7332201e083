/*
 * Binds the layout_changepage layout: a RelativeLayout root with two ImageViews, two nested
 * RelativeLayouts and a TextView, each located by id. Inflating passes the root to bind, which
 * checks the five children in order and builds the binding only when none is null. A missing child
 * ends binding with a NullPointerException that carries the resource name of its id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the {@code layout_changepage.xml} layout resource. Provides
 * direct references to the views in the inflated layout.
 */
public final class LayoutChangepageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChangepage;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final RelativeLayout rlChangepage;

  @NonNull
  public final RelativeLayout rlMini;

  @NonNull
  public final TextView tvPage;

  /**
   * Stores the views found by bind; because every field is final, nothing reassigns them
   * afterwards.
   */
  private LayoutChangepageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChangepage, @NonNull ImageView imageDelete,
      @NonNull RelativeLayout rlChangepage, @NonNull RelativeLayout rlMini,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.imageChangepage = imageChangepage;
    this.imageDelete = imageDelete;
    this.rlChangepage = rlChangepage;
    this.rlMini = rlMini;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the next step adds it to parent when asked, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_changepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangepageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If rl_mini is absent, the three earlier views resolve, the
    // break leaves id as R.id.rl_mini, and tvPage is not searched.
    missingId: {
      id = R.id.image_changepage;
      ImageView imageChangepage = ViewBindings.findChildViewById(rootView, id);
      if (imageChangepage == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.rl_changepage;
      RelativeLayout rlChangepage = ViewBindings.findChildViewById(rootView, id);
      if (rlChangepage == null) {
        break missingId;
      }

      id = R.id.rl_mini;
      RelativeLayout rlMini = ViewBindings.findChildViewById(rootView, id);
      if (rlMini == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      return new LayoutChangepageBinding((RelativeLayout) rootView, imageChangepage, imageDelete,
          rlChangepage, rlMini, tvPage);
    }
    // Only reached through a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
