/*
 * Binds the layout_moveview tree and exposes its RelativeLayout root twice, as rootView and as the
 * public parent field, together with four children found by ID. inflate creates the tree and calls
 * bind. bind takes parent straight from the root, then looks up rl_bg, scale, text_close and
 * tv_move, throwing with the first absent ID.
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

public final class LayoutMoveviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView and getRoot(): bind assigns it from the root itself, not from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ImageView scale;

  @NonNull
  public final ImageView textClose;

  @NonNull
  public final TextView tvMove;

  private LayoutMoveviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout rlBg, @NonNull ImageView scale, @NonNull ImageView textClose,
      @NonNull TextView tvMove) {
    this.rootView = rootView;
    this.parent = parent;
    this.rlBg = rlBg;
    this.scale = scale;
    this.textClose = textClose;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoveviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root, which bind needs for
    // both of its casts.
    View root = inflater.inflate(R.layout.layout_moveview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException at
      // once, before any missing child could be reported; the second cast below then cannot fail.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.scale;
      ImageView scale = ViewBindings.findChildViewById(rootView, id);
      if (scale == null) {
        break missingId;
      }

      id = R.id.text_close;
      ImageView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // parent and rootView receive the same instance here.
      return new LayoutMoveviewBinding((RelativeLayout) rootView, parent, rlBg, scale, textClose,
          tvMove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
