/*
 * Holds the item_duration layout's LinearLayout root, a plain View and a TextView. bind finds
 * horizontal_divider and then title. It returns the binding if both exist and otherwise throws
 * with the name of the first missing one.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class ItemDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final TextView title;

  private ItemDurationBinding(@NonNull LinearLayout rootView, @NonNull View horizontalDivider,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the root that bind needs. Attaching is
    // done by addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDurationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the ID just searched. If horizontal_divider is absent, title is
    // not looked up and the message names horizontal_divider.
    missingId: {
      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemDurationBinding((LinearLayout) rootView, horizontalDivider, title);
    }
    // getResourceName gives the package:id/entry form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
