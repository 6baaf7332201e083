/*
 * Holds typed references to the four TextViews of the view_invite layout, whose root is a
 * LinearLayout. inflate creates the layout and passes its root to bind. bind finds each required
 * child by ID and constructs the instance, and getRoot returns that LinearLayout.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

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
    // attachToParent is never passed to the inflater; the parent only supplies layout params, and
    // addView performs the attach afterwards when requested.
    View root = inflater.inflate(R.layout.view_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInviteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order tv_invite_group, tv_invite_mobile, tv_invite_pc, tv_invite_title,
    // and the first null breaks out with id still holding that view's ID.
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewInviteBinding((LinearLayout) rootView, tvInviteGroup, tvInviteMobile,
          tvInvitePc, tvInviteTitle);
    }
    // The ID becomes its resource name for the message, so a layout lacking tv_invite_pc reports
    // that name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
