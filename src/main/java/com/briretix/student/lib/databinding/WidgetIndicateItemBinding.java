/*
 * Binds the widget_indicate_item layout by inflating it directly into a required parent and then
 * treating that parent as the root. bind searches beneath the root for four children (two
 * TextViews, a plain View and a RelativeLayout) in a fixed order. It throws a NullPointerException
 * naming the first id it cannot find; otherwise every field is set. There is no overload without a
 * parent, and the root is typed only as View.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class WidgetIndicateItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView indicateItemContent;

  @NonNull
  public final View indicateItemIndicator;

  @NonNull
  public final RelativeLayout indicateItemLayout;

  @NonNull
  public final TextView indicateItemRedPoint;

  private WidgetIndicateItemBinding(@NonNull View rootView,
      @NonNull TextView indicateItemContent, @NonNull View indicateItemIndicator,
      @NonNull RelativeLayout indicateItemLayout, @NonNull TextView indicateItemRedPoint) {
    this.rootView = rootView;
    this.indicateItemContent = indicateItemContent;
    this.indicateItemIndicator = indicateItemIndicator;
    this.indicateItemLayout = indicateItemLayout;
    this.indicateItemRedPoint = indicateItemRedPoint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIndicateItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory: the layout is attached into it, and it becomes the root returned by
    // getRoot().
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_indicate_item, parent);
    // Passing parent rather than the inflated child makes the lookups search all of parent's
    // descendants, including views it held before this call.
    return bind(parent);
  }

  @NonNull
  public static WidgetIndicateItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // If indicate_item_content resolves but indicate_item_indicator does not, id is left at the
      // indicator's id and the exception names it.
      id = R.id.indicate_item_content;
      TextView indicateItemContent = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemContent == null) {
        break missingId;
      }

      id = R.id.indicate_item_indicator;
      View indicateItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemIndicator == null) {
        break missingId;
      }

      id = R.id.indicate_item_layout;
      RelativeLayout indicateItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemLayout == null) {
        break missingId;
      }

      id = R.id.indicate_item_red_point;
      TextView indicateItemRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (indicateItemRedPoint == null) {
        break missingId;
      }

      return new WidgetIndicateItemBinding(rootView, indicateItemContent, indicateItemIndicator,
          indicateItemLayout, indicateItemRedPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
