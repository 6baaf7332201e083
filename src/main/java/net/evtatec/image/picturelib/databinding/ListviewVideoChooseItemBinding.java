/*
 * Holds the views of a listview_video_choose_item cell on a SquareLayout root: a thumbnail
 * ImageView, select and unselect FrameLayouts, and a duration TextView. Both inflate overloads
 * create the view tree detached and pass the root to bind. bind searches the four children in a
 * fixed order and throws a NullPointerException naming the first id not present. Only a fully
 * resolved set of views reaches the private constructor, so every public field is non-null.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.view.SquareLayout;

public final class ListviewVideoChooseItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView piVideoChooseItemImage;

  @NonNull
  public final FrameLayout piVideoChooseItemSelect;

  @NonNull
  public final FrameLayout piVideoChooseItemUnselect;

  @NonNull
  public final TextView tvDuration;

  private ListviewVideoChooseItemBinding(@NonNull SquareLayout rootView,
      @NonNull ImageView piVideoChooseItemImage, @NonNull FrameLayout piVideoChooseItemSelect,
      @NonNull FrameLayout piVideoChooseItemUnselect, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.piVideoChooseItemImage = piVideoChooseItemImage;
    this.piVideoChooseItemSelect = piVideoChooseItemSelect;
    this.piVideoChooseItemUnselect = piVideoChooseItemUnselect;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewVideoChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewVideoChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false, so its LayoutParams come from the parent while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.listview_video_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewVideoChooseItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image, select, unselect, then duration. If two are missing, the earlier one in
    // this order is reported, because the block is left on the first failure.
    missingId: {
      id = R.id.pi_video_choose_item_image;
      ImageView piVideoChooseItemImage = ViewBindings.findChildViewById(rootView, id);
      if (piVideoChooseItemImage == null) {
        break missingId;
      }

      id = R.id.pi_video_choose_item_select;
      FrameLayout piVideoChooseItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (piVideoChooseItemSelect == null) {
        break missingId;
      }

      id = R.id.pi_video_choose_item_unselect;
      FrameLayout piVideoChooseItemUnselect = ViewBindings.findChildViewById(rootView, id);
      if (piVideoChooseItemUnselect == null) {
        break missingId;
      }

      // tv_duration is the last check; reaching the constructor means all four lookups returned
      // non-null.
      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // The cast assumes the layout root is a SquareLayout.
      return new ListviewVideoChooseItemBinding((SquareLayout) rootView, piVideoChooseItemImage,
          piVideoChooseItemSelect, piVideoChooseItemUnselect, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
