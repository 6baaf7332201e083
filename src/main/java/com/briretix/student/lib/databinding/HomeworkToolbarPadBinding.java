/*
 * Binds the homework_toolbar_pad layout, a ScrollView root whose descendants include a
 * LinearLayout and ten toolbar entries, to typed fields. Callers either inflate, which builds the
 * view tree and optionally attaches it, or call bind on a tree they already hold. Both paths end
 * in bind, which resolves all eleven children in a fixed order and fails on the first one absent.
 * Eight entries are ToolbarItem and two are ToolbarItemWithDot, and every field is final, so a
 * binding reflects the tree as it was at bind time.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.toolbar.ToolbarItem;
import com.briretix.student.lib.homework.toolbar.ToolbarItemWithDot;

public final class HomeworkToolbarPadBinding implements ViewBinding {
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

  private HomeworkToolbarPadBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bottomToolbar, @NonNull ToolbarItem homeworkToolbarItemEraser,
      @NonNull ToolbarItem homeworkToolbarItemErrorSign,
      @NonNull ToolbarItem homeworkToolbarItemMore,
      @NonNull ToolbarItem homeworkToolbarItemQuote,
      @NonNull ToolbarItem homeworkToolbarItemRightSign,
      @NonNull ToolbarItem homeworkToolbarItemRotate,
      @NonNull ToolbarItem homeworkToolbarItemTag,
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

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkToolbarPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkToolbarPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching happens
    // separately below and only when asked, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.homework_toolbar_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the newly inflated root, not the parent, so the lookups search inside the
    // fresh tree.
    return bind(root);
  }

  @NonNull
  public static HomeworkToolbarPadBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that a break out of the labeled block leaves it set to
    // the view that was not found, and the code after the block turns that into a resource name.
    // The order here decides which view is reported when several are absent.
    missingId: {
      // The container is checked first; if it is absent, none of the toolbar entries are searched.
      id = R.id.bottom_toolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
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

      // The two dot entries are looked up last, so they are checked only once all eight plain
      // items have been found.
      id = R.id.homework_toolbar_item_with_dot_paint;
      ToolbarItemWithDot homeworkToolbarItemWithDotPaint =
          ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemWithDotPaint == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_item_with_dot_text;
      ToolbarItemWithDot homeworkToolbarItemWithDotText =
          ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarItemWithDotText == null) {
        break missingId;
      }

      // The cast assumes rootView is a ScrollView; any other root passed to bind fails here with a
      // ClassCastException even when all eleven children exist.
      return new HomeworkToolbarPadBinding((ScrollView) rootView, bottomToolbar,
          homeworkToolbarItemEraser, homeworkToolbarItemErrorSign, homeworkToolbarItemMore,
          homeworkToolbarItemQuote, homeworkToolbarItemRightSign, homeworkToolbarItemRotate,
          homeworkToolbarItemTag, homeworkToolbarItemUndo, homeworkToolbarItemWithDotPaint,
          homeworkToolbarItemWithDotText);
    }
    // getResourceName yields package:type/entry, so a missing undo item, for example, gives a
    // message ending in id/homework_toolbar_item_undo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
