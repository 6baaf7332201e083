/*
 * Binds the account list item: inflate builds R.layout.item_account_list and passes the root to
 * bind, which finds the item's one image and four text views by id under the RelativeLayout root.
 * All five are required, so a layout lacking any of them produces an exception instead of a
 * partial binding.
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

public final class ItemAccountListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOrgName;

  private ItemAccountListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvAccount, @NonNull TextView tvEnter, @NonNull TextView tvLabel,
      @NonNull TextView tvOrgName) {
    this.rootView = rootView;
    this.image = image;
    this.tvAccount = tvAccount;
    this.tvEnter = tvEnter;
    this.tvLabel = tvLabel;
    this.tvOrgName = tvOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, using parent only for layout parameters, then adds the view to parent when
   * attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static ItemAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, with id still holding that miss; with
    // image and tvAccount found but tvEnter absent, the message names tvEnter.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvAccount;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tvEnter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvOrgName;
      TextView tvOrgName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the bound view is not a RelativeLayout.
      return new ItemAccountListBinding((RelativeLayout) rootView, image, tvAccount, tvEnter,
          tvLabel, tvOrgName);
    }
    // Converts the last attempted id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
