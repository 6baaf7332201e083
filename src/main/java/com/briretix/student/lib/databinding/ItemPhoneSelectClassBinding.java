/*
 * Wraps the item_phone_select_class layout in a typed holder. The inflate overloads build the view
 * tree, and bind resolves the five required children by id and passes them, with the
 * RelativeLayout root, to the private constructor. bind is the only caller of that constructor, so
 * every instance has all fields set, and a layout that lacks any child fails at bind time rather
 * than later.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

public final class ItemPhoneSelectClassBinding implements ViewBinding {
  /**
   * The layout's top view. It is typed RelativeLayout because bind casts the given root to that
   * class when it builds the instance.
   */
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

  @NonNull
  public final View view;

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
    // No parent is given, so the root is inflated without layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneSelectClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by addView below, so the binding wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_phone_select_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneSelectClassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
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

      // Reached only after all five lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemPhoneSelectClassBinding((RelativeLayout) rootView, head, ivNotStarted,
          ivSelect, tvClass, view);
    }
    // id still holds the constant whose lookup failed. For example, if head is found but
    // ivNotStarted is not, the message ends with ivNotStarted's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
