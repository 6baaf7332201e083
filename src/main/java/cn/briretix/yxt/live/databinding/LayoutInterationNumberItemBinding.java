/*
 * Binds a small list-item layout made of a LinearLayout root holding a check image and a name
 * label. bind looks up the two children by ID, uses the root itself for the root field, and throws
 * with the missing ID's name if either lookup returns null.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

/**
 * A view binding for {@link cn.briretix.yxt.live.R.layout.layout_interation_number_item} ViewBinding objects.
 */
public final class LayoutInterationNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView name;

  /**
   * Same object as getRoot(); it is filled from rootView in bind, not found by lookup.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutInterationNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkIv, @NonNull TextView name, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.name = name;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterationNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterationNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; the parent is attached through addView below,
    // and only when asked.
    View root = inflater.inflate(R.layout.layout_interation_number_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterationNumberItemBinding bind(@NonNull View rootView) {
    // Keeps the last ID tried, so a missing name reports name rather than check_iv.
    int id;
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Cast rather than lookup, since this field is the root; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutInterationNumberItemBinding((LinearLayout) rootView, checkIv, name, root);
    }
    // getResourceName gives the "package:id/name" form, e.g. "…:id/check_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
