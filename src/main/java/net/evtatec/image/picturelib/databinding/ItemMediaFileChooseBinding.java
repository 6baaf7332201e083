/*
 * Gives typed access to the children of an inflated item_media_file_choose cell whose root is a
 * SquareLayout: a cover image, a mask view, four RelativeLayout regions and a count text. Both
 * inflate overloads end in bind, which resolves each child once and either returns a fully
 * populated instance or throws. As a result, every public field is non-null on any returned
 * binding. Instances are only created through bind and hold no state beyond these references.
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
import net.evtatec.image.picturelib.view.SquareLayout;

public final class ItemMediaFileChooseBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View ivMask;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSelectArea;

  @NonNull
  public final RelativeLayout rlSelected;

  @NonNull
  public final RelativeLayout rlUnselected;

  @NonNull
  public final TextView tvCount;

  private ItemMediaFileChooseBinding(@NonNull SquareLayout rootView, @NonNull ImageView ivCover,
      @NonNull View ivMask, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlSelectArea,
      @NonNull RelativeLayout rlSelected, @NonNull RelativeLayout rlUnselected,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMask = ivMask;
    this.rlRoot = rlRoot;
    this.rlSelectArea = rlSelectArea;
    this.rlSelected = rlSelected;
    this.rlUnselected = rlUnselected;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaFileChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaFileChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams are built for that parent type.
    // Attaching is always false here and is done by addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_media_file_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaFileChooseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so when a break leaves this block, id names the
    // first view not found. For example, if iv_cover resolves but iv_mask does not, the exception
    // reports iv_mask and the later ids are never checked.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      View ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_select_area;
      RelativeLayout rlSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectArea == null) {
        break missingId;
      }

      id = R.id.rl_selected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      id = R.id.rl_unselected;
      RelativeLayout rlUnselected = ViewBindings.findChildViewById(rootView, id);
      if (rlUnselected == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a SquareLayout; any other root type
      // fails here with ClassCastException, not with the missing-view exception.
      return new ItemMediaFileChooseBinding((SquareLayout) rootView, ivCover, ivMask, rlRoot,
          rlSelectArea, rlSelected, rlUnselected, tvCount);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
