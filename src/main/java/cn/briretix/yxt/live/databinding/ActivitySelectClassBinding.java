/*
 * Holds typed references to eight child views of the class selection layout under a RelativeLayout
 * root. These are a ListView, an ImageView, four RelativeLayouts and two TextViews. inflate reads
 * the layout and passes the root to bind. bind checks each id in order and throws, naming the
 * first one missing. The fields are final and never change once the binding is built.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class ActivitySelectClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDefault;

  /**
   * A plain ListView, which accepts a BaseAdapter subclass such as PhoneClassAdapter as its
   * adapter.
   */
  @NonNull
  public final ListView lvContent;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlSure;

  /**
   * Unlike the other bindings' state layouts, this field is a plain RelativeLayout. The view with
   * this id must be a RelativeLayout or a subclass of it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout stateLayout;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTip;

  private ActivitySelectClassBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDefault, @NonNull ListView lvContent, @NonNull RelativeLayout rlBack,
      @NonNull RelativeLayout rlSure, @NonNull RelativeLayout stateLayout,
      @NonNull RelativeLayout title, @NonNull TextView tvSure, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivDefault = ivDefault;
    this.lvContent = lvContent;
    this.rlBack = rlBack;
    this.rlSure = rlSure;
    this.stateLayout = stateLayout;
    this.title = title;
    this.tvSure = tvSure;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout attributes have no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The addView below attaches the root and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its id first, so a break reaches the error path with id naming the
    // missing view. Remaining lookups are skipped.
    missingId: {
      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.lvContent;
      ListView lvContent = ViewBindings.findChildViewById(rootView, id);
      if (lvContent == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlSure;
      RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
      if (rlSure == null) {
        break missingId;
      }

      // Ids in this layout are camel case, and each field name matches its id.
      id = R.id.stateLayout;
      RelativeLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast requires the layout root to be
      // a RelativeLayout.
      return new ActivitySelectClassBinding((RelativeLayout) rootView, ivDefault, lvContent, rlBack,
          rlSure, stateLayout, title, tvSure, tvTip);
    }
    // Converts the failing numeric id to its package:type/entry name, so the exception reads like
    // Missing required view with ID: followed by the package, then id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
