/*
 * Binds R.layout.view_invite, a LinearLayout root holding four required TextViews. Both inflate
 * overloads end in bind, which finds the views in the order tv_invite_group, tv_invite_mobile,
 * tv_invite_pc, tv_invite_title. It stops at the first absent view and throws with its resource
 * name; only when all four exist does it construct the binding.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ViewInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvInviteGroup;

  @NonNull
  public final TextView tvInviteMobile;

  @NonNull
  public final TextView tvInvitePc;

  @NonNull
  public final TextView tvInviteTitle;

  private ViewInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvInviteGroup,
      @NonNull TextView tvInviteMobile, @NonNull TextView tvInvitePc,
      @NonNull TextView tvInviteTitle) {
    this.rootView = rootView;
    this.tvInviteGroup = tvInviteGroup;
    this.tvInviteMobile = tvInviteMobile;
    this.tvInvitePc = tvInvitePc;
    this.tvInviteTitle = tvInviteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachment off gives the root layout parameters that match parent's
    // layout type. addView below attaches it on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID searched for. For
    // example, if tv_invite_pc and tv_invite_title are both absent, the message names tv_invite_pc
    // because it is checked first.
    missingId: {
      id = R.id.tv_invite_group;
      TextView tvInviteGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteGroup == null) {
        break missingId;
      }

      id = R.id.tv_invite_mobile;
      TextView tvInviteMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMobile == null) {
        break missingId;
      }

      id = R.id.tv_invite_pc;
      TextView tvInvitePc = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitePc == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      TextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      return new ViewInviteBinding((LinearLayout) rootView, tvInviteGroup, tvInviteMobile,
          tvInvitePc, tvInviteTitle);
    }
    // Resolves the numeric ID to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
