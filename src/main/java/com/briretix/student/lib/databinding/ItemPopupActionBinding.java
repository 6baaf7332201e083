/*
 * Wraps the item_popup_action row, a LinearLayout root holding an icon image and a description
 * text. Both inflate overloads end in bind. bind finds the two children by id and builds the
 * instance through the private constructor, so neither field is ever null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ItemPopupActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescripion;

  private ItemPopupActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvDescripion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDescripion = tvDescripion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPopupActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root without container layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, so bind
    // receives the row's own root.
    View root = inflater.inflate(R.layout.item_popup_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupActionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This lookup runs after iv_icon, so when both ids are absent the exception names iv_icon
      // only.
      id = R.id.tv_descripion;
      TextView tvDescripion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripion == null) {
        break missingId;
      }

      // Built only once both children exist. The cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      return new ItemPopupActionBinding((LinearLayout) rootView, ivIcon, tvDescripion);
    }
    // Turns the failed id into its resource name, e.g. ending in id/tv_descripion when only the
    // text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
