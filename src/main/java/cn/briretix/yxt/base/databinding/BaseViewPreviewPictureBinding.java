/*
 * Binds the base_view_preview_picture layout, a ConstraintLayout root holding a ViewPager2 with id
 * view_pager_content. inflate builds the tree, attaches it when asked, and passes it to bind. bind
 * returns a binding only if that pager is found; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.briretix.yxt.base.R;

public final class BaseViewPreviewPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 viewPagerContent;

  private BaseViewPreviewPictureBinding(@NonNull ConstraintLayout rootView,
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
  public static BaseViewPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseViewPreviewPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.base_view_preview_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseViewPreviewPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager_content;
      // The search covers rootView's descendants, and the found view is cast to ViewPager2 on
      // assignment.
      ViewPager2 viewPagerContent = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the root has another type.
      return new BaseViewPreviewPictureBinding((ConstraintLayout) rootView, viewPagerContent);
    }
    // Reached only through the break, with id still set to view_pager_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
