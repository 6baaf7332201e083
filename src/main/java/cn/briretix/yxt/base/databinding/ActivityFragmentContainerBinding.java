/*
 * Holds typed references to the views of the activity_fragment_container layout. The root is a
 * LinearLayout, and inside it are an ImageView, a plain View, a FrameLayout, two RelativeLayouts
 * and a TextView. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by id and builds the instance only when all six are found. getRoot returns the
 * root the instance was built from.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no public
   * field is ever null.
   */
  private ActivityFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btBack, @NonNull View divider, @NonNull FrameLayout flContainer,
      @NonNull RelativeLayout llTitle, @NonNull RelativeLayout rlBack, @NonNull TextView title) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.divider = divider;
    this.flContainer = flContainer;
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
    // With no parent, the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params that suit that parent, while
    // attachToRoot false keeps the root detached until the addView below. If attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up most recently. A null result breaks out of this block, so
    // the exception message below names exactly the view that was absent. Lookups run in field
    // order, and the first absent view ends the search.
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

      // The cast throws a ClassCastException if the view given to bind is not a LinearLayout.
      return new ActivityFragmentContainerBinding((LinearLayout) rootView, btBack, divider,
          flContainer, llTitle, rlBack, title);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
