/*
 * Binds the record_pop layout, a LinearLayout root holding two images and four text views. Both
 * inflate overloads create the tree and pass its root to bind. bind looks up the six children by
 * id in a fixed order and builds the instance once all of them are present. The first id that
 * cannot be found is reported in the exception thrown instead.
 */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; bind receives the layout root, and parent.addView runs
    // only when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.record_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each assignment to id precedes its search, so a break leaves the id of the first absent
    // child. For example, if only top_image is missing, the five earlier lookups pass and
    // top_image is named.
    missingId: {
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

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new RecordPopBinding((LinearLayout) rootView, bbEvaluate, bbWriting, bottomImage,
          testDownload, testReporter, topImage);
    }
    // Runs only after a break; getResourceName gives the full name of the missing id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
