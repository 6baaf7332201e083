/*
 * Binds the base_dialog_picture_preview layout, whose ConstraintLayout root holds close and
 * download ImageViews, a LinearLayout toolbar, a PreviewPictureView and a count TextView. inflate
 * builds the tree, optionally attaches it, and passes the root to bind. bind resolves the five
 * children in a fixed order. It either returns a binding with all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.base.image.preview.PreviewPictureView;

public final class BaseDialogPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final PreviewPictureView picturePreview;

  @NonNull
  public final TextView tvCount;

  /**
   * Reached only from bind once all five lookups succeeded, so every field is non-null.
   */
  private BaseDialogPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDownload, @NonNull LinearLayout llToolbar,
      @NonNull PreviewPictureView picturePreview, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDownload = ivDownload;
    this.llToolbar = llToolbar;
    this.picturePreview = picturePreview;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens through addView below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.base_dialog_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_close, iv_download, ll_toolbar, picture_preview, tv_count; if both ll_toolbar
    // and tv_count are absent, the break at ll_toolbar leaves id there and only that one is
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.picture_preview;
      // The found view is cast to PreviewPictureView on assignment, so a view with id
      // picture_preview of another class fails with ClassCastException rather than taking the
      // break.
      PreviewPictureView picturePreview = ViewBindings.findChildViewById(rootView, id);
      if (picturePreview == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with ClassCastException if the inflated root is another
      // type.
      return new BaseDialogPicturePreviewBinding((ConstraintLayout) rootView, ivClose, ivDownload,
          llToolbar, picturePreview, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
