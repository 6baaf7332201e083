/*
 * Exposes the search-bar widget layout: a LinearLayout root with a delete ImageView and a search
 * EditText. Either inflate overload inflates the layout and passes the root to bind. bind requires
 * both children and otherwise throws NullPointerException naming the first one not found.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class CommonuiLayoutWidgetSearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView del;

  @NonNull
  public final EditText etSearch;

  private CommonuiLayoutWidgetSearchBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView del, @NonNull EditText etSearch) {
    this.rootView = rootView;
    this.del = del;
    this.etSearch = etSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutWidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutWidgetSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commonui_layout_widget_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutWidgetSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.del;
      ImageView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      // Reached only when del was found. The layout ID is et_search while the field is etSearch,
      // so the error message uses the layout name.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The LinearLayout cast holds only for this layout's root; any other root type throws
      // ClassCastException.
      return new CommonuiLayoutWidgetSearchBarBinding((LinearLayout) rootView, del, etSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
