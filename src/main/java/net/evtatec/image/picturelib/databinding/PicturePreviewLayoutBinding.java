/*
 * Wraps the preview screen's view tree. inflate builds the tree from
 * R.layout.picture_preview_layout and passes its root to bind. bind looks up each required child
 * by id and stores it in a final field, so callers reach the views without looking them up again.
 * bind either returns a fully filled object or throws, so every public field is non-null once an
 * instance exists.
 */
package net.evtatec.image.picturelib.databinding;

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

import net.evtatec.image.picturelib.R;
import net.evtatec.image.picturelib.view.ZoomImageView;

public final class PicturePreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView bottomSelectIv;

  @NonNull
  public final ZoomImageView imageview;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView selectTv;

  @NonNull
  public final TextView textPicSize;

  @NonNull
  public final TextView textSure;

  @NonNull
  public final RelativeLayout titleBar;

  private PicturePreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView bottomSelectIv,
      @NonNull ZoomImageView imageview, @NonNull ImageView leftArrow, @NonNull TextView selectTv,
      @NonNull TextView textPicSize, @NonNull TextView textSure, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomSelectIv = bottomSelectIv;
    this.imageview = imageview;
    this.leftArrow = leftArrow;
    this.selectTv = selectTv;
    this.textPicSize = textPicSize;
    this.textSure = textSure;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicturePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicturePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout params from
    // parent. inflate then returns the inflated root, not parent, which is what bind needs.
    View root = inflater.inflate(R.layout.picture_preview_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicturePreviewLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any break jumps past the return to the throw below. With several views missing, only the
    // first one in lookup order is reported.
    missingId: {
      id = R.id.bottom_layout;
      // ViewBindings.findChildViewById searches only the root's descendants, so a view with this
      // id on the root itself would not be found.
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_select_iv;
      ImageView bottomSelectIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomSelectIv == null) {
        break missingId;
      }

      id = R.id.imageview;
      ZoomImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.left_arrow;
      ImageView leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.select_tv;
      TextView selectTv = ViewBindings.findChildViewById(rootView, id);
      if (selectTv == null) {
        break missingId;
      }

      id = R.id.text_pic_size;
      TextView textPicSize = ViewBindings.findChildViewById(rootView, id);
      if (textPicSize == null) {
        break missingId;
      }

      id = R.id.text_sure;
      TextView textSure = ViewBindings.findChildViewById(rootView, id);
      if (textSure == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, otherwise it throws ClassCastException
      // after all eight lookups have succeeded.
      return new PicturePreviewLayoutBinding((RelativeLayout) rootView, bottomLayout,
          bottomSelectIv, imageview, leftArrow, selectTv, textPicSize, textSure, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
