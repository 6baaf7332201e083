/*
 * Gives typed access to R.layout.layout_interation_number_item: a LinearLayout root with an
 * ImageView and a TextView. bind finds the two children by id and throws on the first that is
 * missing. The public root field is the root view itself, cast after both lookups.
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

public final class LayoutInterationNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView name;

  /**
   * Same object as rootView and getRoot; assigned from the root in bind, not looked up.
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
    // False keeps the returned view as the item root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_interation_number_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterationNumberItemBinding bind(@NonNull View rootView) {
    int id;
    // If check_iv is missing, name is never searched and the message names check_iv.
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

      // Cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      return new LayoutInterationNumberItemBinding((LinearLayout) rootView, checkIv, name, root);
    }
    // Reached only through a break; turns the id then held into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
