/*
 * Binds the evaluate-comment layout: a NestedScrollView, an EditText for input, an ImageGridView,
 * a TextView used as a button, an ImageView for picking local images, and one TextView that may be
 * absent. inflate attaches the layout to a given parent and binds that parent as the root. bind
 * requires the first five views in a fixed order and throws on the first one missing, while the
 * sixth is kept whether it is found or null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.msg.view.ImageGridView;

public final class HomeworkWidgetEvaluateCommentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NestedScrollView commentRoot;

  @NonNull
  public final EditText etSaySomething;

  @NonNull
  public final ImageGridView imageGridView;

  @NonNull
  public final TextView quickCommentButton;

  @NonNull
  public final ImageView selectLocalImage;

  /**
   * Callers must null-check this field before use; bind never fails because of it.
   */
  @Nullable
  public final TextView tvPingyu;

  private HomeworkWidgetEvaluateCommentViewBinding(@NonNull View rootView,
      @NonNull NestedScrollView commentRoot, @NonNull EditText etSaySomething,
      @NonNull ImageGridView imageGridView, @NonNull TextView quickCommentButton,
      @NonNull ImageView selectLocalImage, @Nullable TextView tvPingyu) {
    this.rootView = rootView;
    this.commentRoot = commentRoot;
    this.etSaySomething = etSaySomething;
    this.imageGridView = imageGridView;
    this.quickCommentButton = quickCommentButton;
    this.selectLocalImage = selectLocalImage;
    this.tvPingyu = tvPingyu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetEvaluateCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the argument's name when parent is null, because the annotation is not
    // enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent means the inflated views are attached to it, so parent rather than the
    // inflater's return value becomes the root.
    inflater.inflate(R.layout.homework_widget_evaluate_comment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetEvaluateCommentViewBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id first, so a break leaves id on the missing view; for
    // example, if et_saySomething is absent, the grid, button and image are never searched.
    missingId: {
      id = R.id.comment_root;
      NestedScrollView commentRoot = ViewBindings.findChildViewById(rootView, id);
      if (commentRoot == null) {
        break missingId;
      }

      id = R.id.et_saySomething;
      EditText etSaySomething = ViewBindings.findChildViewById(rootView, id);
      if (etSaySomething == null) {
        break missingId;
      }

      id = R.id.image_grid_view;
      ImageGridView imageGridView = ViewBindings.findChildViewById(rootView, id);
      if (imageGridView == null) {
        break missingId;
      }

      id = R.id.quick_comment_button;
      TextView quickCommentButton = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentButton == null) {
        break missingId;
      }

      id = R.id.select_local_image;
      ImageView selectLocalImage = ViewBindings.findChildViewById(rootView, id);
      if (selectLocalImage == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      TextView tvPingyu = ViewBindings.findChildViewById(rootView, R.id.tv_pingyu);

      // The optional lookup passes its id directly and leaves id untouched, so a null tvPingyu
      // never reaches the error path.
      return new HomeworkWidgetEvaluateCommentViewBinding(rootView, commentRoot, etSaySomething,
          imageGridView, quickCommentButton, selectLocalImage, tvPingyu);
    }
    // Reached only through a break, so the id is always one of the five required views, reported
    // as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
