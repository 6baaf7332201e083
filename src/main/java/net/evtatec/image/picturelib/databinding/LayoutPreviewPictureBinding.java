/*
 * Gives typed access to the ViewPager2 inside the ConstraintLayout-rooted layout_preview_picture
 * layout. Callers get an instance through inflate or bind. bind checks that the pager exists
 * before constructing, so viewPagerContent is never null on a returned instance.
 */
package net.evtatec.image.picturelib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.evtatec.image.picturelib.R;

public final class LayoutPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The pager is the only child exposed; any other views in the layout are reached only through
   * getRoot.
   */
  @NonNull
  public final ViewPager2 viewPagerContent;

  private LayoutPreviewPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterward, never by the inflater, so the parent's
    // LayoutParams still apply to the root.
    View root = inflater.inflate(R.layout.layout_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager_content;
      ViewPager2 viewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      return new LayoutPreviewPictureBinding((ConstraintLayout) rootView, viewPagerContent);
    }
    // Only reachable after the break, with id still holding view_pager_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
