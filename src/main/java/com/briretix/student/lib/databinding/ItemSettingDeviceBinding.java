/*
 * Holds the item_setting_device layout's LinearLayout root with one ImageView and three TextViews.
 * Inflation and binding run as one path: inflate builds the view tree, then bind looks up
 * imgvDevice, tvDesc, tvName and tvUnbind in that order and stores them, so a holder exists only
 * when all four were found.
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

public final class ItemSettingDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvDevice;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnbind;

  private ItemSettingDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgvDevice,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.imgvDevice = imgvDevice;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so the root gets matching layout params; attaching is
    // left to the addView below, which runs only for attachToParent true and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_setting_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The first lookup that returns null breaks out with id still set to that view's id, so the
    // error below names it; the lookups after it are skipped.
    missingId: {
      id = R.id.imgvDevice;
      ImageView imgvDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgvDevice == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      return new ItemSettingDeviceBinding((LinearLayout) rootView, imgvDevice, tvDesc, tvName,
          tvUnbind);
    }
    // Resolves the numeric id to its resource name, such as the tvUnbind entry, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
