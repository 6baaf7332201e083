/*
 * Binds the item_phone_select_class layout, a RelativeLayout containing three ImageViews, a
 * TextView and a plain View. inflate creates the tree. bind finds each child by ID in the order
 * head, ivNotStarted, ivSelect, tvClass, view, and reports the first one that is absent.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class ItemPhoneSelectClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView head;

  @NonNull
  public final ImageView ivNotStarted;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvClass;

  /**
   * This field is typed only as View, so any element type with this ID is accepted and no cast can
   * fail for it.
   */
  @NonNull
  public final View view;

  /**
   * Private, so only bind builds instances, once all five lookups have returned non-null.
   */
  private ItemPhoneSelectClassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView head,
      @NonNull ImageView ivNotStarted, @NonNull ImageView ivSelect, @NonNull TextView tvClass,
      @NonNull View view) {
    this.rootView = rootView;
    this.head = head;
    this.ivNotStarted = ivNotStarted;
    this.ivSelect = ivSelect;
    this.tvClass = tvClass;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneSelectClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied until a container supplies
    // its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the inflated root, while a non-null parent still supplies
    // its layout params.
    View root = inflater.inflate(R.layout.item_phone_select_class, parent, false);
    if (attachToParent) {
      // If parent is null, a true attachToParent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneSelectClassBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id holding the ID it tried; a successful run returns from
    // inside the block.
    missingId: {
      id = R.id.head;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.ivNotStarted;
      ImageView ivNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (ivNotStarted == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvClass;
      TextView tvClass = ViewBindings.findChildViewById(rootView, id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, else ClassCastException after all lookups pass.
      return new ItemPhoneSelectClassBinding((RelativeLayout) rootView, head, ivNotStarted, ivSelect,
          tvClass, view);
    }
    // For example, if head is found but ivNotStarted is missing, id is R.id.ivNotStarted and the
    // message names it in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
