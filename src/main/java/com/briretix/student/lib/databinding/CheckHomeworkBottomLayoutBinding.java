/*
 * Gives typed fields for the views of the check_homework_bottom_layout resource, so callers can
 * reach the toolbar items without their own findViewById calls. Both inflate variants turn the
 * resource into a view tree and pass its root to bind. bind looks up each required child by id in
 * a fixed order and, once all are found, passes them to the private constructor. Instances are
 * only made through bind, so every public field holds a view from the same tree. The first id that
 * cannot be found stops binding with a NullPointerException that names that id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.toolbar.ToolbarItem;
import com.briretix.student.lib.homework.toolbar.ToolbarItemWithDot;

public final class CheckHomeworkBottomLayoutBinding implements ViewBinding {
  /**
   * This is the view that bind received. It is the same object as bottomLayout, because bind
   * passes the cast root for both arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is not looked up by id. bind takes the root itself, so this is the outermost
   * RelativeLayout of the layout.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final ShadowLayout bottomToolbarShadow;

  @NonNull
  public final View divider;

  @NonNull
  public final ToolbarItem homeworkToolbarItemEraser;

  @NonNull
  public final ToolbarItem homeworkToolbarItemErrorSign;

  @NonNull
  public final ToolbarItem homeworkToolbarItemMore;

  @NonNull
  public final ToolbarItem homeworkToolbarItemQuote;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRecordAudio;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRecordClass;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRecordVideo;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRightSign;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRotate;

  @NonNull
  public final ToolbarItem homeworkToolbarItemTag;

  @NonNull
  public final ToolbarItem homeworkToolbarItemUndo;

  /**
   * Its type is ToolbarItemWithDot rather than ToolbarItem. findChildViewById is generic over its
   * result, so if the layout declares a different view type here, the error is a
   * ClassCastException at the assignment in bind, not the missing-view exception.
   */
  @NonNull
  public final ToolbarItemWithDot homeworkToolbarItemWithDotPaint;

  @NonNull
  public final ToolbarItemWithDot homeworkToolbarItemWithDotText;

  /**
   * The constructor is private and does no checks. It only stores the references and relies on
   * bind to have rejected any null lookup before calling it.
   */
  private CheckHomeworkBottomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout bottomToolbar,
      @NonNull ShadowLayout bottomToolbarShadow, @NonNull View divider,
      @NonNull ToolbarItem homeworkToolbarItemEraser,
      @NonNull ToolbarItem homeworkToolbarItemErrorSign,
      @NonNull ToolbarItem homeworkToolbarItemMore, @NonNull ToolbarItem homeworkToolbarItemQuote,
      @NonNull ToolbarItem homeworkToolbarItemRecordAudio,
      @NonNull ToolbarItem homeworkToolbarItemRecordClass,
      @NonNull ToolbarItem homeworkToolbarItemRecordVideo,
      @NonNull ToolbarItem homeworkToolbarItemRightSign,
      @NonNull ToolbarItem homeworkToolbarItemRotate, @NonNull ToolbarItem homeworkToolbarItemTag,
      @NonNull ToolbarItem homeworkToolbarItemUndo,
      @NonNull ToolbarItemWithDot homeworkToolbarItemWithDotPaint,
      @NonNull ToolbarItemWithDot homeworkToolbarItemWithDotText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.bottomToolbar = bottomToolbar;
    this.bottomToolbarShadow = bottomToolbarShadow;
    this.divider = divider;
    this.homeworkToolbarItemEraser = homeworkToolbarItemEraser;
    this.homeworkToolbarItemErrorSign = homeworkToolbarItemErrorSign;
    this.homeworkToolbarItemMore = homeworkToolbarItemMore;
    this.homeworkToolbarItemQuote = homeworkToolbarItemQuote;
    this.homeworkToolbarItemRecordAudio = homeworkToolbarItemRecordAudio;
    this.homeworkToolbarItemRecordClass = homeworkToolbarItemRecordClass;
    this.homeworkToolbarItemRecordVideo = homeworkToolbarItemRecordVideo;
    this.homeworkToolbarItemRightSign = homeworkToolbarItemRightSign;
    this.homeworkToolbarItemRotate = homeworkToolbarItemRotate;
    this.homeworkToolbarItemTag = homeworkToolbarItemTag;
    this.homeworkToolbarItemUndo = homeworkToolbarItemUndo;
    this.homeworkToolbarItemWithDotPaint = homeworkToolbarItemWithDotPaint;
    this.homeworkToolbarItemWithDotText = homeworkToolbarItemWithDotText;
  }

  /**
   * Returns the view that was handed to bind. For both inflate methods, this is the root of the
   * newly inflated layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself. With no parent during
   * inflation, the root's layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static CheckHomeworkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckHomeworkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching
    // always happens in the explicit addView below, so attachToParent true with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.check_homework_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so a missing child view throws only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Checks that the view tree has every required child and wraps them. The lookups run in the
   * order written, so if several ids are missing, only the first one is reported, starting with
   * bottom_toolbar.
   */
  @NonNull
  public static CheckHomeworkBottomLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // This is a labeled block. Each failed lookup breaks out of it past the return and lands on
    // the exception code, with id still set to the id that failed.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails here with a
      // ClassCastException instead of the missing-view message.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      id = R.id.bottom_toolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.bottom_toolbar_shadow;
      ShadowLayout bottomToolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbarShadow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_eraser;
      ToolbarItem homeworkToolbarItemEraser = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemEraser == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_error_sign;
      ToolbarItem homeworkToolbarItemErrorSign = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemErrorSign == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_more;
      ToolbarItem homeworkToolbarItemMore = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemMore == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_quote;
      ToolbarItem homeworkToolbarItemQuote = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemQuote == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_record_audio;
      ToolbarItem homeworkToolbarItemRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemRecordAudio == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_record_class;
      ToolbarItem homeworkToolbarItemRecordClass = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemRecordClass == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_record_video;
      ToolbarItem homeworkToolbarItemRecordVideo = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemRecordVideo == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_right_sign;
      ToolbarItem homeworkToolbarItemRightSign = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemRightSign == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_rotate;
      ToolbarItem homeworkToolbarItemRotate = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemRotate == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_tag;
      ToolbarItem homeworkToolbarItemTag = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemTag == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_undo;
      ToolbarItem homeworkToolbarItemUndo = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemUndo == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_with_dot_paint;
      ToolbarItemWithDot homeworkToolbarItemWithDotPaint = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemWithDotPaint == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_with_dot_text;
      ToolbarItemWithDot homeworkToolbarItemWithDotText = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemWithDotText == null) {
        break missingId;
      }

      return new CheckHomeworkBottomLayoutBinding((RelativeLayout) rootView, bottomLayout,
          bottomToolbar, bottomToolbarShadow, divider, homeworkToolbarItemEraser,
          homeworkToolbarItemErrorSign, homeworkToolbarItemMore, homeworkToolbarItemQuote,
          homeworkToolbarItemRecordAudio, homeworkToolbarItemRecordClass,
          homeworkToolbarItemRecordVideo, homeworkToolbarItemRightSign, homeworkToolbarItemRotate,
          homeworkToolbarItemTag, homeworkToolbarItemUndo, homeworkToolbarItemWithDotPaint,
          homeworkToolbarItemWithDotText);
    }
    // getResourceName gives the package:type/entry form. For example, a missing divider produces a
    // message that ends in :id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
