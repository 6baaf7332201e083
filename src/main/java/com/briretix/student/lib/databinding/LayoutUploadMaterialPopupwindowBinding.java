/*
 * Binds layout_upload_material_popupwindow: a LinearLayout root containing a BubbleLayout and a
 * TextView, both exposed as fields. inflate builds the tree without attaching it, adds it to
 * parent if asked, and passes the root to bind. bind resolves both children by id, in order, and
 * throws naming the first one that is absent. The resulting holder is immutable, and getRoot()
 * returns the LinearLayout for placement.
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

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public final class LayoutUploadMaterialPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvRemove;

  private LayoutUploadMaterialPopupwindowBinding(@NonNull LinearLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadMaterialPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadMaterialPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout's root; bind depends on
    // that, since it casts this view to LinearLayout.
    View root = inflater.inflate(R.layout.layout_upload_material_popupwindow, parent, false);
    // parent must be non-null here, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadMaterialPopupwindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup stores its id before searching. When a search fails, the break leaves id set to
    // that view, and the message below names it.
    missingId: {
      id = R.id.bubbleLayout;
      // The generic result is cast to BubbleLayout on assignment. A view with this id but another
      // type throws ClassCastException rather than reaching the null check.
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutUploadMaterialPopupwindowBinding((LinearLayout) rootView, bubbleLayout,
          tvRemove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
