/*
 * Collects the six views of the evaluation comment layout: a scroll container, a text input, an
 * image grid, an image picker and two labels. The caller either inflates the layout into an
 * existing parent, which then serves as the root, or calls bind on a view it already holds. bind
 * checks the six ids one after another and stops at the first one that is missing, so a half-built
 * binding is never returned. Each field is final and set once in the private constructor.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.image.ImageGridView;
import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetEvaluateCommentViewBinding implements ViewBinding {
  /**
   * This view is searched by bind and returned by getRoot; it is not necessarily the same view as
   * commentRoot.
   */
  @NonNull
  private final View rootView;

  /**
   * Found by the comment_root id below the root view, so it is a separate reference from rootView.
   */
  @NonNull
  public final NestedScrollView commentRoot;

  @NonNull
  public final EditText etSaySomething;

  /**
   * The image grid comes from the shared base image package; bind only checks that a view with
   * this id exists and is an ImageGridView.
   */
  @NonNull
  public final ImageGridView imageGridView;

  @NonNull
  public final TextView quickCommentButton;

  @NonNull
  public final ImageView selectLocalImage;

  @NonNull
  public final TextView tvPingyu;

  private HomeworkWidgetEvaluateCommentViewBinding(@NonNull View rootView,
      @NonNull NestedScrollView commentRoot, @NonNull EditText etSaySomething,
      @NonNull ImageGridView imageGridView, @NonNull TextView quickCommentButton,
      @NonNull ImageView selectLocalImage, @NonNull TextView tvPingyu) {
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
    // A null parent is rejected up front, because the layout is inflated into it and the parent is
    // then bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's children are appended to parent, so calling this twice on the same parent adds
    // a second set of views, and bind will pick the first match for each id.
    inflater.inflate(R.layout.homework_widget_evaluate_comment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkWidgetEvaluateCommentViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in declaration order, so when several ids are missing only the earliest one
    // in this sequence is reported.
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
      // The lookup is generic, so the declared type decides the cast; a view with this id of
      // another class fails with ClassCastException rather than a missing-view error.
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

      id = R.id.tv_pingyu;
      TextView tvPingyu = ViewBindings.findChildViewById(rootView, id);
      if (tvPingyu == null) {
        break missingId;
      }

      return new HomeworkWidgetEvaluateCommentViewBinding(rootView, commentRoot,
          etSaySomething, imageGridView, quickCommentButton, selectLocalImage, tvPingyu);
    }
    // id holds the id of the lookup that broke out of the block and is turned into its resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
