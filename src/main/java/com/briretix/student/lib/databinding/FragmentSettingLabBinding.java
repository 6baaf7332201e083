/*
 * Binds the fragment_setting_lab layout to typed fields: a top bar with a back area and a row
 * holding a Switch. inflate creates the tree and passes its root to bind. bind resolves six
 * children by id before calling the private constructor. If any child is absent, bind throws a
 * NullPointerException naming the first id it could not find. getRoot returns the ConstraintLayout
 * the binding was built from.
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

public final class FragmentSettingLabBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llNewLive;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The binding only holds this Switch; its checked state is neither read nor set here.
   */
  @NonNull
  public final Switch switchNewLive;

  @NonNull
  public final TextView tvBack;

  private FragmentSettingLabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout llNewLive, @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlTop,
      @NonNull Switch switchNewLive, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.image = image;
    this.llNewLive = llNewLive;
    this.rlBack = rlBack;
    this.rlTop = rlTop;
    this.switchNewLive = switchNewLive;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingLabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams while false defers attachment, so the root is added to
    // parent at most once.
    View root = inflater.inflate(R.layout.fragment_setting_lab, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingLabBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error below can report it.
    int id;
    // Lookups run in field order, and the first null one exits the block.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_new_live;
      LinearLayout llNewLive = ViewBindings.findChildViewById(rootView, id);
      if (llNewLive == null) {
        break missingId;
      }

      // This id and rlTop use camelCase names, unlike the snake_case ids around them.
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

      id = R.id.switch_new_live;
      Switch switchNewLive = ViewBindings.findChildViewById(rootView, id);
      if (switchNewLive == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Succeeds only if the root view is a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentSettingLabBinding((ConstraintLayout) rootView, image, llNewLive, rlBack,
          rlTop, switchNewLive, tvBack);
    }
    // Example: if image, ll_new_live and rlBack resolve but rlTop does not, the message names
    // rlTop's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
