/*
 * Binds the activity_ai_secondary layout's ConstraintLayout root and eleven required descendants
 * to typed final fields. inflate builds the tree and delegates to bind. bind resolves the
 * descendants by id in order and stops at the first missing one by throwing with its resource
 * name. The root view is held twice: as the private rootView returned by getRoot, and as the
 * public root field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityAiSecondaryBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomRoot;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final LinearLayout cancelRoot;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RelativeLayout confirmRoot;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final RelativeLayout headerRoot;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View line;

  /**
   * Not a descendant lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  private ActivityAiSecondaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomRoot, @NonNull TextView cancel, @NonNull ImageView cancelBtn,
      @NonNull LinearLayout cancelRoot, @NonNull ImageView closeBtn,
      @NonNull RelativeLayout confirmRoot, @NonNull TextView confirmText,
      @NonNull FrameLayout flMain, @NonNull RelativeLayout headerRoot, @NonNull View line,
      @NonNull ConstraintLayout root, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomRoot = bottomRoot;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cancelRoot = cancelRoot;
    this.closeBtn = closeBtn;
    this.confirmRoot = confirmRoot;
    this.confirmText = confirmText;
    this.flMain = flMain;
    this.headerRoot = headerRoot;
    this.line = line;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiSecondaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching happens below, and only when
    // asked.
    View root = inflater.inflate(R.layout.activity_ai_secondary, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after any attach, so a missing view throws once the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAiSecondaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it holding the id of the view that was
    // not found.
    missingId: {
      id = R.id.bottom_root;
      FrameLayout bottomRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomRoot == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancel_root;
      LinearLayout cancelRoot = ViewBindings.findChildViewById(rootView, id);
      if (cancelRoot == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_root;
      RelativeLayout confirmRoot = ViewBindings.findChildViewById(rootView, id);
      if (confirmRoot == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.header_root;
      RelativeLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.line;
      // Because line is fetched as View, this step can fail only on absence, never on type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root's own view is cast instead. A
      // root that is not a ConstraintLayout throws ClassCastException here, before title is
      // checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once for the private root and once for the public root field.
      return new ActivityAiSecondaryBinding((ConstraintLayout) rootView, bottomRoot, cancel,
          cancelBtn, cancelRoot, closeBtn, confirmRoot, confirmText, flMain, headerRoot, line, root,
          title);
    }
    // Builds the message from the full resource name of the first id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
