/*
 * Binds the layout_pad_class_fliter layout: a nested LinearLayout, a RecyclerView and a
 * ShadowLayout below a LinearLayout root, kept in final fields. inflate builds the tree from the
 * resource and passes it to bind, which checks each child in turn and throws a
 * NullPointerException naming the first one missing. The root is exposed twice, through getRoot
 * and the public root field, and both hold the same view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;

public final class LayoutPadClassFliterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  /**
   * This is the same object as rootView; bind never searches for it among the children.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShadowLayout shadow;

  private LayoutPadClassFliterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull LinearLayout root, @NonNull RecyclerView rv,
      @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.root = root;
    this.rv = rv;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadClassFliterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadClassFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so attachToParent true with a null parent fails at the
    // addView below.
    View root = inflater.inflate(R.layout.layout_pad_class_fliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadClassFliterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById only searches below
      // rootView. This cast throws ClassCastException for a root that is not a LinearLayout, even
      // though llParent was already found.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new LayoutPadClassFliterBinding((LinearLayout) rootView, llParent, root, rv, shadow);
    }
    // For example, if shadow is absent, id still equals R.id.shadow here, and its resource name
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
