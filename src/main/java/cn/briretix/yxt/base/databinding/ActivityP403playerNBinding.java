/*
 * Binds the activity_p403player_n layout, a RelativeLayout root that holds a LinearLayout and two
 * RelativeLayouts found by id. The root is exposed twice, through getRoot and through the public
 * field root, and both refer to the same object. bind must find all three children or it throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class ActivityP403playerNBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout activityMain;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The same object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * bind passes the same view as both rootView and root.
   */
  private ActivityP403playerNBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activityMain, @NonNull RelativeLayout rlClose,
      @NonNull RelativeLayout rlTop, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.rlClose = rlClose;
    this.rlTop = rlTop;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP403playerNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP403playerNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_p403player_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP403playerNBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks run in the order activity_main, rlClose, rlTop. Only the first absent one is
      // reported.
      id = R.id.activity_main;
      LinearLayout activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // No lookup happens here because the root itself fills this field. It needs no null check,
      // and only the cast can fail.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ActivityP403playerNBinding((RelativeLayout) rootView, activityMain, rlClose, rlTop,
          root);
    }
    // id still holds the id of the lookup that returned null, because the root field never assigns
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
