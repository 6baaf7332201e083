package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the layout file {@code pop_material_function.xml}. This class provides access
 * to the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps prevent common mistakes, such as casting views incorrectly or mistyping view
 * references. It improves compile-time safety and makes code more readable and maintainable.
 */
public final class PopMaterialFunctionBinding implements ViewBinding {
  /**
   * The root view of the layout, a LinearLayout. The root view serves as the container
   * for all views defined in the XML layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView for the share-course option.
   */
  @NonNull
  public final TextView shareCourse;

  /**
   * ImageView at the top of the popup.
   */
  @NonNull
  public final ImageView topMoreImage;

  /**
   * TextView for the download option.
   */
  @NonNull
  public final TextView tvDownload;

  /**
   * TextView for the progress text.
   */
  @NonNull
  public final TextView tvProgress;

  /**
   * TextView for the report option.
   */
  @NonNull
  public final TextView tvReporter;

  /**
   * The constructor is private, so every field set here has already passed the null checks in
   * bind.
   */
  private PopMaterialFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView shareCourse, @NonNull ImageView topMoreImage, @NonNull TextView tvDownload,
      @NonNull TextView tvProgress, @NonNull TextView tvReporter) {
    this.rootView = rootView;
    this.shareCourse = shareCourse;
    this.topMoreImage = topMoreImage;
    this.tvDownload = tvDownload;
    this.tvProgress = tvProgress;
    this.tvReporter = tvReporter;
  }

  /**
   * Narrowed to LinearLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code pop_material_function.xml} into a new instance of
   * {@link PopMaterialFunctionBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return The new instance of {@link PopMaterialFunctionBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code pop_material_function.xml} into a new instance of
   * {@link PopMaterialFunctionBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent The parent view that this layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return The new instance of {@link PopMaterialFunctionBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopMaterialFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns the layout root instead of the
    // parent. The root is then added by hand, which keeps bind working on the layout root.
    View root = inflater.inflate(R.layout.pop_material_function, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to create an instance of {@link PopMaterialFunctionBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopMaterialFunctionBinding}, bound to the inflated layout.
   * @throws NullPointerException if any required view is missing from the layout.
   */
  @NonNull
  public static PopMaterialFunctionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // Five views are required, and they are checked in field order from share_course to
    // tv_reporter. The first one that is absent ends the block.
    missingId: {
      id = R.id.share_course;
      TextView shareCourse = ViewBindings.findChildViewById(rootView, id);
      if (shareCourse == null) {
        break missingId;
      }

      id = R.id.top_more_image;
      ImageView topMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (topMoreImage == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_reporter;
      TextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new PopMaterialFunctionBinding((LinearLayout) rootView, shareCourse, topMoreImage,
          tvDownload, tvProgress, tvReporter);
    }
    // Only the id of the first missing view reaches the message, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
