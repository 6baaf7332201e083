/*
 * Wraps a listview_picture_choose_item cell rooted in a SquareLayout, exposing its image and two
 * FrameLayouts named for select and unselect. Construction goes from inflate to bind to the
 * private constructor. bind resolves the three children in declaration order and throws on the
 * first one absent. A caller therefore never receives a partly filled binding.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.view.SquareLayout;

public final class ListviewPictureChooseItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView piPictureChooseItemImage;

  @NonNull
  public final FrameLayout piPictureChooseItemSelect;

  @NonNull
  public final FrameLayout piPictureChooseItemUnselect;

  private ListviewPictureChooseItemBinding(@NonNull SquareLayout rootView,
      @NonNull ImageView piPictureChooseItemImage,
      @NonNull FrameLayout piPictureChooseItemSelect,
      @NonNull FrameLayout piPictureChooseItemUnselect) {
    this.rootView = rootView;
    this.piPictureChooseItemImage = piPictureChooseItemImage;
    this.piPictureChooseItemSelect = piPictureChooseItemSelect;
    this.piPictureChooseItemUnselect = piPictureChooseItemUnselect;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewPictureChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewPictureChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the view itself while still using the parent to
    // build LayoutParams. addView below attaches it when asked.
    View root = inflater.inflate(R.layout.listview_picture_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewPictureChooseItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for lookup failures: break skips the constructor call and
    // falls through to the throw. For example, with the image present but the select FrameLayout
    // missing, id equals pi_picture_choose_item_select when control reaches the exception.
    missingId: {
      id = R.id.pi_picture_choose_item_image;
      ImageView piPictureChooseItemImage = ViewBindings.findChildViewById(rootView, id);
      if (piPictureChooseItemImage == null) {
        break missingId;
      }

      id = R.id.pi_picture_choose_item_select;
      FrameLayout piPictureChooseItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (piPictureChooseItemSelect == null) {
        break missingId;
      }

      id = R.id.pi_picture_choose_item_unselect;
      FrameLayout piPictureChooseItemUnselect = ViewBindings.findChildViewById(rootView, id);
      if (piPictureChooseItemUnselect == null) {
        break missingId;
      }

      return new ListviewPictureChooseItemBinding((SquareLayout) rootView,
          piPictureChooseItemImage, piPictureChooseItemSelect, piPictureChooseItemUnselect);
    }
    // getResourceName resolves id against the root's resources; an id those resources cannot name
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
