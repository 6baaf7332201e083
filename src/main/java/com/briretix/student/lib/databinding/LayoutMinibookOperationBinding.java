/*
 * Wraps the layout_minibook_operation view tree so callers get typed references to its eight named
 * children and its RelativeLayout root. Either inflate overload builds the tree and hands it to
 * bind. bind resolves every child by ID and passes them all to the private constructor, and it can
 * also be called directly on a tree inflated elsewhere. Each instance keeps the references it took
 * once, so a child swapped in the tree later is not reflected here.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutMinibookOperationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot so that the ViewBinding contract yields the
   * concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEditCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private LayoutMinibookOperationBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editName, @NonNull LinearLayout llName, @NonNull RelativeLayout rl,
      @NonNull TextView tvCancel, @NonNull TextView tvEditCancel, @NonNull TextView tvSure,
      @NonNull View view, @NonNull View view2) {
    this.rootView = rootView;
    this.editName = editName;
    this.llName = llName;
    this.rl = rl;
    this.tvCancel = tvCancel;
    this.tvEditCancel = tvEditCancel;
    this.tvSure = tvSure;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMinibookOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated with attachToParent false, so the parent still supplies layout params,
   * and is then added by addView only when asked; passing true with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static LayoutMinibookOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_minibook_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinibookOperationBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error path, with id still holding the ID that was being looked up.
    missingId: {
      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEditCancel;
      TextView tvEditCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even if
      // every child was found.
      return new LayoutMinibookOperationBinding((RelativeLayout) rootView, editName, llName, rl,
          tvCancel, tvEditCancel, tvSure, view, view2);
    }
    // Example: if editName and llName resolve but R.id.rl does not, id equals R.id.rl here, and
    // the message carries that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
