/*
 * Holds typed references to the views of the layout_student_homework_bottom layout, so callers can
 * reach them without doing their own lookups. Both inflate overloads create the layout and pass
 * its root to bind, which callers can also use directly when the root view already exists. bind
 * finds each required child by ID and hands them all to the private constructor. The root itself
 * doubles as bottomLayout, so getRoot() and bottomLayout return the same object. A missing child
 * ends binding with a NullPointerException that names the missing ID, so a partly filled binding
 * is never returned.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutStudentHomeworkBottomBinding implements ViewBinding {
  /**
   * This is the same object as bottomLayout. It is kept private and exposed through getRoot() to
   * satisfy ViewBinding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout eraserLayout;

  @NonNull
  public final ImageView imageEraser;

  @NonNull
  public final ImageView imagePaint;

  @NonNull
  public final ImageView imageRotate;

  @NonNull
  public final ImageView imageText;

  @NonNull
  public final ImageView imageUndo;

  @NonNull
  public final View paintColor;

  @NonNull
  public final RelativeLayout paintLayout;

  @NonNull
  public final RelativeLayout rotateLayout;

  @NonNull
  public final View textColor;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final RelativeLayout undoLayout;

  /**
   * The constructor is private, so every instance comes from bind, after each child view has been
   * found non-null.
   */
  private LayoutStudentHomeworkBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull View divider,
      @NonNull RelativeLayout eraserLayout, @NonNull ImageView imageEraser,
      @NonNull ImageView imagePaint, @NonNull ImageView imageRotate, @NonNull ImageView imageText,
      @NonNull ImageView imageUndo, @NonNull View paintColor, @NonNull RelativeLayout paintLayout,
      @NonNull RelativeLayout rotateLayout, @NonNull View textColor,
      @NonNull RelativeLayout textLayout, @NonNull RelativeLayout undoLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.divider = divider;
    this.eraserLayout = eraserLayout;
    this.imageEraser = imageEraser;
    this.imagePaint = imagePaint;
    this.imageRotate = imageRotate;
    this.imageText = imageText;
    this.imageUndo = imageUndo;
    this.paintColor = paintColor;
    this.paintLayout = paintLayout;
    this.rotateLayout = rotateLayout;
    this.textColor = textColor;
    this.textLayout = textLayout;
    this.undoLayout = undoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudentHomeworkBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater builds no layout params for the root, and the
    // caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentHomeworkBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when attachToParent is true. Here parent only
    // supplies layout params, and attaching happens on the next lines.
    View root = inflater.inflate(R.layout.layout_student_homework_bottom, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentHomeworkBottomBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The root is the bottomLayout view itself, so it is cast rather than looked up. A root that
      // is not a RelativeLayout throws ClassCastException here, before any child is checked.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      // id is set before every lookup, so after a break it names the first missing view. For
      // example, if divider exists but eraser_layout does not, id stays R.id.eraser_layout.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eraser_layout;
      RelativeLayout eraserLayout = ViewBindings.findChildViewById(rootView, id);
      if (eraserLayout == null) {
        break missingId;
      }

      id = R.id.image_eraser;
      ImageView imageEraser = ViewBindings.findChildViewById(rootView, id);
      if (imageEraser == null) {
        break missingId;
      }

      id = R.id.image_paint;
      ImageView imagePaint = ViewBindings.findChildViewById(rootView, id);
      if (imagePaint == null) {
        break missingId;
      }

      id = R.id.image_rotate;
      ImageView imageRotate = ViewBindings.findChildViewById(rootView, id);
      if (imageRotate == null) {
        break missingId;
      }

      id = R.id.image_text;
      ImageView imageText = ViewBindings.findChildViewById(rootView, id);
      if (imageText == null) {
        break missingId;
      }

      id = R.id.image_undo;
      ImageView imageUndo = ViewBindings.findChildViewById(rootView, id);
      if (imageUndo == null) {
        break missingId;
      }

      id = R.id.paint_color;
      View paintColor = ViewBindings.findChildViewById(rootView, id);
      if (paintColor == null) {
        break missingId;
      }

      id = R.id.paint_layout;
      RelativeLayout paintLayout = ViewBindings.findChildViewById(rootView, id);
      if (paintLayout == null) {
        break missingId;
      }

      id = R.id.rotate_layout;
      RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rotateLayout == null) {
        break missingId;
      }

      id = R.id.text_color;
      View textColor = ViewBindings.findChildViewById(rootView, id);
      if (textColor == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.undo_layout;
      RelativeLayout undoLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoLayout == null) {
        break missingId;
      }

      // This is reached only when all thirteen child lookups succeed. rootView is passed as the
      // private root and again, through bottomLayout, as a public field.
      return new LayoutStudentHomeworkBottomBinding((RelativeLayout) rootView, bottomLayout,
          divider, eraserLayout, imageEraser, imagePaint, imageRotate, imageText, imageUndo,
          paintColor, paintLayout, rotateLayout, textColor, textLayout, undoLayout);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, such
    // as <package>:id/eraser_layout, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
