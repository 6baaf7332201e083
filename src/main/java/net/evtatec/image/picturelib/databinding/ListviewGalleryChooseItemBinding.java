/*
 * Binds a listview_gallery_choose_item cell: a SquareLayout root containing a name TextView and a
 * picture ImageView. bind looks these up in that order and leaves the labeled block at the first
 * one missing. The factory methods are the only way to get an instance, since the constructor is
 * private. Fields are final and set once, so a binding stays tied to the views it was built from.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.view.SquareLayout;

public final class ListviewGalleryChooseItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final TextView piGalleryChooseItemName;

  @NonNull
  public final ImageView piGalleryChooseItemPic;

  private ListviewGalleryChooseItemBinding(@NonNull SquareLayout rootView,
      @NonNull TextView piGalleryChooseItemName, @NonNull ImageView piGalleryChooseItemPic) {
    this.rootView = rootView;
    this.piGalleryChooseItemName = piGalleryChooseItemName;
    this.piGalleryChooseItemPic = piGalleryChooseItemPic;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewGalleryChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewGalleryChooseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent but with attachToRoot false. The next lines attach the view
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_gallery_choose_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewGalleryChooseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pi_gallery_choose_item_name;
      TextView piGalleryChooseItemName = ViewBindings.findChildViewById(rootView, id);
      if (piGalleryChooseItemName == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the error path below reports the id of the search
      // that just failed.
      id = R.id.pi_gallery_choose_item_pic;
      ImageView piGalleryChooseItemPic = ViewBindings.findChildViewById(rootView, id);
      if (piGalleryChooseItemPic == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a SquareLayout.
      return new ListviewGalleryChooseItemBinding((SquareLayout) rootView, piGalleryChooseItemName,
          piGalleryChooseItemPic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
