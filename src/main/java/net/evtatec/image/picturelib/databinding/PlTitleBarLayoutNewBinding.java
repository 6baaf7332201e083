/*
 * Wraps the newer title bar layout, which has a LinearLayout root. inflate builds
 * R.layout.pl_title_bar_layout_new and hands the root to bind. bind collects four views by id, and
 * the root itself fills piTitleBar. bind either returns an object with every field non-null or
 * throws naming the missing id.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;

public final class PlTitleBarLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout piTitleBar;

  @NonNull
  public final ImageView piTitleBarRight;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final TextView tvTitle;

  private PlTitleBarLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitle, @NonNull LinearLayout piTitleBar,
      @NonNull ImageView piTitleBarRight, @NonNull RelativeLayout rlBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llTitle = llTitle;
    this.piTitleBar = piTitleBar;
    this.piTitleBarRight = piTitleBarRight;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlTitleBarLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlTitleBarLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout params, then adding the root by hand, keeps the returned view
    // the inflated root.
    View root = inflater.inflate(R.layout.pl_title_bar_layout_new, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlTitleBarLayoutNewBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // ll_title is checked before the root is cast, so a missing ll_title is reported even if the
      // root's type is also wrong.
      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // The root itself is piTitleBar and needs no lookup. A root that is not a LinearLayout
      // throws ClassCastException here, after ll_title has been found.
      LinearLayout piTitleBar = (LinearLayout) rootView;

      id = R.id.pi_title_bar_right;
      ImageView piTitleBarRight = ViewBindings.findChildViewById(rootView, id);
      if (piTitleBarRight == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // piTitleBar and the value from getRoot refer to the same LinearLayout.
      return new PlTitleBarLayoutNewBinding((LinearLayout) rootView, llTitle, piTitleBar,
          piTitleBarRight, rlBack, tvTitle);
    }
    // id still holds the lookup that failed, for example R.id.rl_back when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
