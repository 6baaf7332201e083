/*
 * Wraps the record_pop layout: a LinearLayout root with four TextViews and two ImageViews. inflate
 * builds the tree from the resource and passes the root to bind. bind finds the six children by id
 * in a set order and creates the binding only after every one has been found. Callers show the
 * popup through getRoot and reach the children through the final fields. If any id is missing,
 * bind throws an exception naming it instead of returning a partial binding.
 */
package cn.briretix.yxt.live.databinding;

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

import cn.briretix.yxt.live.R;

public final class RecordPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bbEvaluate;

  @NonNull
  public final TextView bbWriting;

  @NonNull
  public final ImageView bottomImage;

  @NonNull
  public final TextView testDownload;

  @NonNull
  public final TextView testReporter;

  @NonNull
  public final ImageView topImage;

  /**
   * Private, so every instance comes from bind, which has already checked that each of the six
   * views exists.
   */
  private RecordPopBinding(@NonNull LinearLayout rootView, @NonNull TextView bbEvaluate,
      @NonNull TextView bbWriting, @NonNull ImageView bottomImage, @NonNull TextView testDownload,
      @NonNull TextView testReporter, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.bbEvaluate = bbEvaluate;
    this.bbWriting = bbWriting;
    this.bottomImage = bottomImage;
    this.testDownload = testDownload;
    this.testReporter = testReporter;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets default layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only shapes the root's layout params,
    // and the explicit addView below attaches it, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.record_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Six lookups in field order; the first missing view stops the search. For example, if
      // bottom_image and top_image were both absent, only bottom_image would be reported.
      id = R.id.bb_evaluate;
      TextView bbEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (bbEvaluate == null) {
        break missingId;
      }

      id = R.id.bb_writing;
      TextView bbWriting = ViewBindings.findChildViewById(rootView, id);
      if (bbWriting == null) {
        break missingId;
      }

      id = R.id.bottom_image;
      // The result is assigned as an ImageView, so a view of another class under this id throws
      // ClassCastException here.
      ImageView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.test_download;
      TextView testDownload = ViewBindings.findChildViewById(rootView, id);
      if (testDownload == null) {
        break missingId;
      }

      id = R.id.test_reporter;
      TextView testReporter = ViewBindings.findChildViewById(rootView, id);
      if (testReporter == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Casting the root requires the layout to start with a LinearLayout; a different root type
      // throws ClassCastException.
      return new RecordPopBinding((LinearLayout) rootView, bbEvaluate, bbWriting, bottomImage,
          testDownload, testReporter, topImage);
    }
    // Reached only by a break; id still names the failed lookup, and getResourceName gives its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
