/*
 * Binds the R.layout.layout_sign_in_records_tab_item tree, a LinearLayout with an ImageView named
 * order and a TextView tabTitle. The public root field and the private rootView both refer to the
 * same LinearLayout, which bind takes from its argument rather than finding by id.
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

public final class LayoutSignInRecordsTabItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView order;

  /**
   * Same object as rootView and as the result of getRoot, exposed as a public field as well.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tabTitle;

  private LayoutSignInRecordsTabItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView order, @NonNull LinearLayout root, @NonNull TextView tabTitle) {
    this.rootView = rootView;
    this.order = order;
    this.root = root;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInRecordsTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInRecordsTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled outside the inflater, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_sign_in_records_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInRecordsTabItemBinding bind(@NonNull View rootView) {
    int id;
    // Only order and tab_title are looked up; the root comes from the argument, so it can never
    // cause the missing-id error, only a ClassCastException if rootView is not a LinearLayout.
    missingId: {
      id = R.id.order;
      ImageView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tab_title;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      return new LayoutSignInRecordsTabItemBinding((LinearLayout) rootView, order, root, tabTitle);
    }
    // id holds whichever of the two lookups failed, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
