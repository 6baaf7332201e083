/*
 * Wraps the item_radio_button layout and exposes its ImageView and TextView children, with its
 * LinearLayout root also serving as the itemRadioButtonRoot field. inflate builds the tree and
 * hands it to bind. bind looks up the two children by id, reuses the root for the third field, and
 * throws with the resource name when a child is absent.
 */
package cn.briretix.yxt.commonui.databinding;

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

import cn.briretix.yxt.commonui.R;

public final class ItemRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemRadioButtonIvCheck;

  @NonNull
  public final LinearLayout itemRadioButtonRoot;

  @NonNull
  public final TextView itemRadioButtonTvName;

  private ItemRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemRadioButtonIvCheck, @NonNull LinearLayout itemRadioButtonRoot,
      @NonNull TextView itemRadioButtonTvName) {
    this.rootView = rootView;
    this.itemRadioButtonIvCheck = itemRadioButtonIvCheck;
    this.itemRadioButtonRoot = itemRadioButtonRoot;
    this.itemRadioButtonTvName = itemRadioButtonTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, since attaching would make it return the parent; the
    // manual addView keeps root as the LinearLayout that bind casts.
    View root = inflater.inflate(R.layout.item_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.item_radio_button_iv_check;
      ImageView itemRadioButtonIvCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemRadioButtonIvCheck == null) {
        break missingId;
      }

      // The root itself carries this id, so it is taken by cast rather than looked up and can
      // never be the missing view; a root that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout itemRadioButtonRoot = (LinearLayout) rootView;

      id = R.id.item_radio_button_tv_name;
      TextView itemRadioButtonTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemRadioButtonTvName == null) {
        break missingId;
      }

      return new ItemRadioButtonBinding((LinearLayout) rootView, itemRadioButtonIvCheck,
          itemRadioButtonRoot, itemRadioButtonTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
