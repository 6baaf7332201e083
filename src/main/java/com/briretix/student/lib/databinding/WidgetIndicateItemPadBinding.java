/*
 * Binds the four views of the widget_indicate_item_pad layout after attaching that layout to a
 * caller-supplied parent. inflate adds the layout to the parent and then hands the parent to bind,
 * so the parent becomes the binding's root. bind looks up each required child by ID under that
 * root and builds an immutable holder of typed references, or throws if any one is absent.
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

public final class WidgetIndicateItemPadBinding implements ViewBinding {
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

  private WidgetIndicateItemPadBinding(@NonNull View rootView,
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
  public static WidgetIndicateItemPadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check comes before inflating because the layout is always attached to parent and parent
    // then serves as the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.widget_indicate_item_pad, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetIndicateItemPadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching. So when a view is missing, breaking out
    // of the labelled block leaves id naming that view. Lookups run in the order content,
    // indicator, layout, red point, and only the first missing one is reported.
    missingId: {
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

      return new WidgetIndicateItemPadBinding(rootView, indicateItemContent, indicateItemIndicator,
          indicateItemLayout, indicateItemRedPoint);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
