/*
 * Binds a menu row with a cover image, a right-arrow image and a title text under a RelativeLayout
 * root. Inflating and binding an existing view both end in bind. bind resolves the three children
 * by ID in order and throws on the first one that is missing.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

public final class ListItemTeacherMenuPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView imgRightArrow;

  @NonNull
  public final TextView tvTitle;

  private ListItemTeacherMenuPhoneBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverImage, @NonNull ImageView imgRightArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.imgRightArrow = imgRightArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTeacherMenuPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTeacherMenuPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not the parent; the manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_teacher_menu_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTeacherMenuPhoneBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView imgRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgRightArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type, so a layout with a
      // different root type fails here rather than at a later getRoot call.
      return new ListItemTeacherMenuPhoneBinding((RelativeLayout) rootView, coverImage,
          imgRightArrow, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
