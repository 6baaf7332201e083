/*
 * Binds an area-code list item layout, whose root is a LinearLayout, to a holder with two
 * TextViews, areaCode and areaName, plus the root exposed again as areaRoot. Both inflate
 * overloads load layout_area_code_content_item and pass the root to bind. bind looks up area_code,
 * then area_name, and builds the holder only when both exist.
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

public final class LayoutAreaCodeContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView areaName;

  @NonNull
  public final LinearLayout areaRoot;

  private LayoutAreaCodeContentItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView areaCode, @NonNull TextView areaName, @NonNull LinearLayout areaRoot) {
    this.rootView = rootView;
    this.areaCode = areaCode;
    this.areaName = areaName;
    this.areaRoot = areaRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAreaCodeContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAreaCodeContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The manual attach below calls addView on parent, so parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_area_code_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAreaCodeContentItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup break to the shared throw. id is set before
    // each lookup, so when area_code and area_name are both missing, area_code is reported.
    missingId: {
      id = R.id.area_code;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.area_name;
      TextView areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      // areaRoot is the root view itself, so no child lookup is needed. The cast throws
      // ClassCastException unless the root is a LinearLayout.
      LinearLayout areaRoot = (LinearLayout) rootView;

      // The root is passed both as rootView and as areaRoot, so getRoot() and the areaRoot field
      // are one object.
      return new LayoutAreaCodeContentItemBinding((LinearLayout) rootView, areaCode, areaName,
          areaRoot);
    }
    // Reached only through a break. It turns the failing id into its resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
