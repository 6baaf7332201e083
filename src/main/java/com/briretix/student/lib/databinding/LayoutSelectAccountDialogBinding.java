/*
 * Wraps the layout_select_account_dialog layout, whose root must be a LinearLayout, and exposes
 * its RecyclerView and its RelativeLayout close area as final fields. Inflation always flows into
 * bind, which checks the two ids in turn and builds the object only when both views exist.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutSelectAccountDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rlAccount;

  @NonNull
  public final RelativeLayout rlClose;

  private LayoutSelectAccountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rlAccount, @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.rlAccount = rlAccount;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAccountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attached means the result is the layout root, not the
    // parent. Only that root can pass the cast in bind.
    View root = inflater.inflate(R.layout.layout_select_account_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAccountDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left either through the return or through a break. A break leaves id
    // set to the lookup that came back null, e.g. rlClose when only rlAccount exists.
    missingId: {
      id = R.id.rlAccount;
      RecyclerView rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // The root cast comes after both lookups succeed, so a wrong root type shows up as
      // ClassCastException, not as a missing-id error.
      return new LayoutSelectAccountDialogBinding((LinearLayout) rootView, rlAccount, rlClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
