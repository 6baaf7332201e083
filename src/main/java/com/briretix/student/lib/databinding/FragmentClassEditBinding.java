/*
 * Holds typed references to the views of the fragment_class_edit layout so callers reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds twelve child views by id and passes them, with the root, to the private
 * constructor. bind checks the ids one at a time and throws a NullPointerException naming the
 * first one not found, so a binding exists only when every field is non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentClassEditBinding implements ViewBinding {
  /**
   * Root of the layout and the value returned by getRoot; it is the same object that was passed to
   * bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coverLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDlgTitle;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitleCount;

  @NonNull
  public final TextView tvUploadCover;

  /**
   * Only bind calls this constructor, after checking each argument as non-null; it just stores
   * them.
   */
  private FragmentClassEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coverLayout, @NonNull View divider, @NonNull EditText etTitle,
      @NonNull View horizontalDivider, @NonNull ImageView ivCover, @NonNull View topDivider,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvDlgTitle,
      @NonNull TextView tvError, @NonNull TextView tvTitleCount, @NonNull TextView tvUploadCover) {
    this.rootView = rootView;
    this.coverLayout = coverLayout;
    this.divider = divider;
    this.etTitle = etTitle;
    this.horizontalDivider = horizontalDivider;
    this.ivCover = ivCover;
    this.topDivider = topDivider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDlgTitle = tvDlgTitle;
    this.tvError = tvError;
    this.tvTitleCount = tvTitleCount;
    this.tvUploadCover = tvUploadCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it; attaching is always
    // done by hand below, which is why false is fixed here.
    View root = inflater.inflate(R.layout.fragment_class_edit, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so when a break leaves the block, id still holds the id
    // that was not found.
    missingId: {
      id = R.id.coverLayout;
      // findChildViewById looks for the id among the views under rootView and returns null when
      // none has it.
      ConstraintLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDlgTitle;
      TextView tvDlgTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDlgTitle == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitleCount;
      TextView tvTitleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      id = R.id.tvUploadCover;
      TextView tvUploadCover = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCover == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // gives a ClassCastException here, after all twelve lookups have succeeded.
      return new FragmentClassEditBinding((ConstraintLayout) rootView, coverLayout, divider, etTitle,
          horizontalDivider, ivCover, topDivider, tvCancel, tvConfirm, tvDlgTitle, tvError,
          tvTitleCount, tvUploadCover);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so a missing etTitle, for example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
