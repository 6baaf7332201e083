/*
 * Binds the fragment_setting_player layout to typed fields: a top bar with a back area, an image,
 * and a row holding a Switch. inflate builds the tree and hands its root to bind. bind resolves
 * all six children by id before constructing the binding. The first id that cannot be found is
 * reported in a NullPointerException. The fields are final and set only by the private
 * constructor, so a returned binding never has a null field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentSettingPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llPlayBackground;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * Only held here; nothing in this class reads or changes whether the Switch is checked.
   */
  @NonNull
  public final Switch switchPlayBackground;

  @NonNull
  public final TextView tvBack;

  private FragmentSettingPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout llPlayBackground,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTop,
      @NonNull Switch switchPlayBackground, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.image = image;
    this.llPlayBackground = llPlayBackground;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
    this.switchPlayBackground = switchPlayBackground;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; false keeps the inflater from attaching, so
    // addView below does it once.
    View root = inflater.inflate(R.layout.fragment_setting_player, parent, false);
    // A non-null parent is required when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingPlayerBinding bind(@NonNull View rootView) {
    // After a failed lookup, id is left at the id that was not found.
    int id;
    // The first null lookup breaks out, so later views are not searched at all.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_play_background;
      LinearLayout llPlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (llPlayBackground == null) {
        break missingId;
      }

      // rlBack and rlTop are looked up under camelCase ids; the other four use snake_case.
      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.switch_play_background;
      Switch switchPlayBackground = ViewBindings.findChildViewById(rootView, id);
      if (switchPlayBackground == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other type throws ClassCastException.
      return new FragmentSettingPlayerBinding((ConstraintLayout) rootView, image,
          llPlayBackground, rlBack, rlTop, switchPlayBackground, tvBack);
    }
    // Example: if the first four lookups succeed but switch_play_background fails, that id's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
