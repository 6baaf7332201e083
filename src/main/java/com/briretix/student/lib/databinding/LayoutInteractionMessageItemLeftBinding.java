/*
 * Gives typed access to R.layout.layout_interaction_message_item_left: a RelativeLayout root, an
 * ImageView and three TextViews. bind finds the four children by id in order and throws on the
 * first that is missing. rlRoot is the root view itself, cast once. The inflate overloads create
 * the view tree and pass it to bind, so a caller gets either all fields or an exception.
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

public final class LayoutInteractionMessageItemLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivProhibition;

  /**
   * Same instance as rootView and getRoot; bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvColon;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvSender;

  /**
   * Private, so bind is the only place instances are made, after its null checks.
   */
  private LayoutInteractionMessageItemLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivProhibition, @NonNull RelativeLayout rlRoot, @NonNull TextView tvColon,
      @NonNull TextView tvRole, @NonNull TextView tvSender) {
    this.rootView = rootView;
    this.ivProhibition = ivProhibition;
    this.rlRoot = rlRoot;
    this.tvColon = tvColon;
    this.tvRole = tvRole;
    this.tvSender = tvSender;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInteractionMessageItemLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInteractionMessageItemLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the item root rather than parent, though parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_interaction_message_item_left, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInteractionMessageItemLeftBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_prohibition, tv_colon, tv_role, tv_sender; if tv_role is missing,
    // tv_sender is never searched and the message names tv_role.
    missingId: {
      id = R.id.iv_prohibition;
      ImageView ivProhibition = ViewBindings.findChildViewById(rootView, id);
      if (ivProhibition == null) {
        break missingId;
      }

      // The cast runs after iv_prohibition is found, so a wrong root type throws
      // ClassCastException only once that lookup succeeds.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_colon;
      TextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      // rootView is passed both as the private root and through rlRoot.
      return new LayoutInteractionMessageItemLeftBinding((RelativeLayout) rootView, ivProhibition,
          rlRoot, tvColon, tvRole, tvSender);
    }
    // Names the id held when the block was left through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
