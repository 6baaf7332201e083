/*
 * Binds the pad toolbar layout, whose root is a ScrollView, to eleven typed children: the bottom
 * LinearLayout, eight ToolbarItem entries and two ToolbarItemWithDot entries. Unlike the item
 * bindings, inflate here returns a standalone root: the layout is inflated with attachment off and
 * added to the parent only when asked. bind then walks the ids in a fixed order, keeping the id of
 * each lookup in one local so the failure path can name it. It builds the instance only when all
 * eleven views are present.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.toolbar.ToolbarItem;
import cn.briretix.yxt.homework.toolbar.ToolbarItemWithDot;

public final class HomeworkWidgetToolbarPadBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final ToolbarItem homeworkToolbarItemEraser;

  @NonNull
  public final ToolbarItem homeworkToolbarItemErrorSign;

  @NonNull
  public final ToolbarItem homeworkToolbarItemMore;

  @NonNull
  public final ToolbarItem homeworkToolbarItemQuote;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRightSign;

  @NonNull
  public final ToolbarItem homeworkToolbarItemRotate;

  @NonNull
  public final ToolbarItem homeworkToolbarItemTag;

  @NonNull
  public final ToolbarItem homeworkToolbarItemUndo;

  @NonNull
  public final ToolbarItemWithDot homeworkToolbarItemWithDotPaint;

  @NonNull
  public final ToolbarItemWithDot homeworkToolbarItemWithDotText;

  private HomeworkWidgetToolbarPadBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomToolbar, @NonNull ToolbarItem homeworkToolbarItemEraser,
      @NonNull ToolbarItem homeworkToolbarItemErrorSign,
      @NonNull ToolbarItem homeworkToolbarItemMore, @NonNull ToolbarItem homeworkToolbarItemQuote,
      @NonNull ToolbarItem homeworkToolbarItemRightSign,
      @NonNull ToolbarItem homeworkToolbarItemRotate, @NonNull ToolbarItem homeworkToolbarItemTag,
      @NonNull ToolbarItem homeworkToolbarItemUndo,
      @NonNull ToolbarItemWithDot homeworkToolbarItemWithDotPaint,
      @NonNull ToolbarItemWithDot homeworkToolbarItemWithDotText) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.homeworkToolbarItemEraser = homeworkToolbarItemEraser;
    this.homeworkToolbarItemErrorSign = homeworkToolbarItemErrorSign;
    this.homeworkToolbarItemMore = homeworkToolbarItemMore;
    this.homeworkToolbarItemQuote = homeworkToolbarItemQuote;
    this.homeworkToolbarItemRightSign = homeworkToolbarItemRightSign;
    this.homeworkToolbarItemRotate = homeworkToolbarItemRotate;
    this.homeworkToolbarItemTag = homeworkToolbarItemTag;
    this.homeworkToolbarItemUndo = homeworkToolbarItemUndo;
    this.homeworkToolbarItemWithDotPaint = homeworkToolbarItemWithDotPaint;
    this.homeworkToolbarItemWithDotText = homeworkToolbarItemWithDotText;
  }

  /**
   * Narrowed to ScrollView by a covariant return, so callers get the scroll container's API
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetToolbarPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetToolbarPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // and attaching is done explicitly below, so bind receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.homework_widget_toolbar_pad, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: calling with parent null and attachToParent true throws
      // NullPointerException here, after the layout has already been inflated.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetToolbarPadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup goes through ViewBindings.findChildViewById, which searches beneath rootView. A
    // root that is not a ViewGroup therefore yields null for the first id, and the error names
    // bottom_toolbar.
    missingId: {
      id = R.id.bottom_toolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      // If both the eraser and the undo item are absent, the break here leaves id at
      // homework_toolbar_item_eraser, and the undo lookup never runs.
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

      // The ScrollView cast comes only after all eleven lookups succeed. A wrong root type
      // therefore surfaces as a ClassCastException only for a layout whose children are all
      // present.
      return new HomeworkWidgetToolbarPadBinding((ScrollView) rootView, bottomToolbar,
          homeworkToolbarItemEraser, homeworkToolbarItemErrorSign, homeworkToolbarItemMore,
          homeworkToolbarItemQuote, homeworkToolbarItemRightSign, homeworkToolbarItemRotate,
          homeworkToolbarItemTag, homeworkToolbarItemUndo, homeworkToolbarItemWithDotPaint,
          homeworkToolbarItemWithDotText);
    }
    // Reached only through a break. id still holds the failed lookup's resource id, and
    // getResourceName turns it into the package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
