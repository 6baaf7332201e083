/*
 * Typed access to item_fast_live_tab, whose root must be a LinearLayout that holds a TextView with
 * the id tv_tab_name. bind() finds that view, or else throws a NullPointerException carrying the
 * id's resource name.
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

/**
 * Binding for item_fast_live_tab.
 */
public final class ItemFastLiveTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTabName;

  /**
   * Called only from bind() once tvTabName has been found.
   */
  private ItemFastLiveTabBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added by hand, so passing true for attachToParent with a
   * null parent throws.
   */
  @NonNull
  public static ItemFastLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fast_live_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastLiveTabBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception below can name it.
    int id;
    missingId: {
      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemFastLiveTabBinding((LinearLayout) rootView, tvTabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
