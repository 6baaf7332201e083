/*
 * Binds the phone toolbar layout, rooted in a RelativeLayout, to its required children: the bottom
 * LinearLayout, a ShadowLayout, a divider view, eleven ToolbarItem entries and the paint and text
 * ToolbarItemWithDot entries. inflate produces a standalone root that is added to the parent only
 * on request. bind resolves the children in a fixed order, sharing one id local. The bottomLayout
 * field is the root itself rather than a child, so both fields name the same RelativeLayout.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.toolbar.ToolbarItem;
import cn.briretix.yxt.homework.toolbar.ToolbarItemWithDot;

import com.lihang.ShadowLayout;

public final class HomeworkWidgetToolbarPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast, not from an id lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomToolbar;

  /**
   * Typed as the third-party ShadowLayout, so the view with this id must be that class or a
   * subclass. Otherwise the generic lookup fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final ShadowLayout bottomToolbarShadow;

  /**
   * Held as a plain View, so any view type with the divider id is accepted.
   */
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

  @NonNull
  public final ToolbarItemWithDot homeworkToolbarItemWithDotPaint;

  @NonNull
  public final ToolbarItemWithDot homeworkToolbarItemWithDotText;

  private HomeworkWidgetToolbarPhoneBinding(@NonNull RelativeLayout rootView,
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetToolbarPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a detached root with no parent layout params; the caller adds
    // getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetToolbarPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout's own root, which
    // bind needs; with true, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.homework_widget_toolbar_phone, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException after inflation has happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetToolbarPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The success path returns inside this labeled block, so the code falls out of it only via
    // break missingId. The label and the later String share a name, but labels live in a separate
    // namespace.
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with a
      // ClassCastException before any child id is checked. The pad binding, by contrast, casts
      // last.
      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      // The lookups follow the field order after bottomLayout. With bottom_toolbar and divider
      // both absent, the break here leaves id at bottom_toolbar and the divider is never searched.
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

      // The three record entries appear only in this phone binding, so code that also handles the
      // pad binding cannot rely on these fields.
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

      // Reached only when all sixteen lookups returned non-null; the repeated cast gives the same
      // instance already held in bottomLayout.
      return new HomeworkWidgetToolbarPhoneBinding((RelativeLayout) rootView, bottomLayout,
          bottomToolbar, bottomToolbarShadow, divider, homeworkToolbarItemEraser,
          homeworkToolbarItemErrorSign, homeworkToolbarItemMore, homeworkToolbarItemQuote,
          homeworkToolbarItemRecordAudio, homeworkToolbarItemRecordClass,
          homeworkToolbarItemRecordVideo, homeworkToolbarItemRightSign, homeworkToolbarItemRotate,
          homeworkToolbarItemTag, homeworkToolbarItemUndo, homeworkToolbarItemWithDotPaint,
          homeworkToolbarItemWithDotText);
    }
    // id holds the last assigned resource id, which is the one whose lookup failed, since every
    // break directly follows its own assignment and lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
