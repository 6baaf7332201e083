/*
 * Holds typed references to the R.layout.layout_student_dohomework tree, a RelativeLayout root
 * with three ImageViews, a send TextView, custom views such as ImageLayer2, ZoomLayout and the
 * paint, text and eraser setting layouts, and two RelativeLayout containers. One child,
 * bottom_layout_icon, is not stored as a plain view but wrapped in a
 * LayoutStudentHomeworkBottomBinding, so its children are reached through that nested binding.
 * Both inflate overloads end in bind, which checks twelve children in a fixed order and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.popup.EraserSizeLayout_Student;
import com.briretix.student.lib.homework.view.ImageLayer2;
import com.briretix.student.lib.homework.view.PaintColorSizeLayout;
import com.briretix.student.lib.homework.view.TextColorSizeLayout;
import com.briretix.student.lib.view.ZoomLayout;

public final class LayoutStudentDohomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by passing the view found under bottom_layout_icon to
   * LayoutStudentHomeworkBottomBinding.bind.
   */
  @NonNull
  public final LayoutStudentHomeworkBottomBinding bottomLayoutIcon;

  @NonNull
  public final ImageView closePage;

  @NonNull
  public final ImageLayer2 imageLayer;

  @NonNull
  public final EraserSizeLayout_Student layoutEraserSize;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final ImageView prePage;

  @NonNull
  public final TextView sendHomework;

  @NonNull
  public final PaintColorSizeLayout setPaintLayout;

  @NonNull
  public final TextColorSizeLayout setTextLayout;

  @NonNull
  public final RelativeLayout textboxParent;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ZoomLayout zoomDrawLayout;

  /**
   * Called only from bind with every reference checked; it stores them and performs no lookups.
   */
  private LayoutStudentDohomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutStudentHomeworkBottomBinding bottomLayoutIcon,
      @NonNull ImageView closePage, @NonNull ImageLayer2 imageLayer,
      @NonNull EraserSizeLayout_Student layoutEraserSize, @NonNull ImageView nextPage,
      @NonNull ImageView prePage, @NonNull TextView sendHomework,
      @NonNull PaintColorSizeLayout setPaintLayout, @NonNull TextColorSizeLayout setTextLayout,
      @NonNull RelativeLayout textboxParent, @NonNull RelativeLayout titleLayout,
      @NonNull ZoomLayout zoomDrawLayout) {
    this.rootView = rootView;
    this.bottomLayoutIcon = bottomLayoutIcon;
    this.closePage = closePage;
    this.imageLayer = imageLayer;
    this.layoutEraserSize = layoutEraserSize;
    this.nextPage = nextPage;
    this.prePage = prePage;
    this.sendHomework = sendHomework;
    this.setPaintLayout = setPaintLayout;
    this.setTextLayout = setTextLayout;
    this.textboxParent = textboxParent;
    this.titleLayout = titleLayout;
    this.zoomDrawLayout = zoomDrawLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root, the same instance each time.
    return rootView;
  }

  @NonNull
  public static LayoutStudentDohomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudentDohomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams; attachment follows separately and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_student_dohomework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudentDohomeworkBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and the first null breaks out, so the message names only that
    // child; the lookups run in alphabetical order of their ids, starting with bottom_layout_icon.
    missingId: {
      id = R.id.bottom_layout_icon;
      // Found as a plain View and converted to its nested binding only after the null check
      // passes.
      View bottomLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutIcon == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws surfaces before a
      // missing close_page or later child would be reported.
      LayoutStudentHomeworkBottomBinding binding_bottomLayoutIcon = LayoutStudentHomeworkBottomBinding.bind(bottomLayoutIcon);

      id = R.id.close_page;
      ImageView closePage = ViewBindings.findChildViewById(rootView, id);
      if (closePage == null) {
        break missingId;
      }

      id = R.id.image_layer;
      ImageLayer2 imageLayer = ViewBindings.findChildViewById(rootView, id);
      if (imageLayer == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, layout_eraserSize, and getResourceName reports it
      // in that same form if this view is missing.
      id = R.id.layout_eraserSize;
      EraserSizeLayout_Student layoutEraserSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutEraserSize == null) {
        break missingId;
      }

      id = R.id.next_page;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.pre_page;
      ImageView prePage = ViewBindings.findChildViewById(rootView, id);
      if (prePage == null) {
        break missingId;
      }

      id = R.id.send_homework;
      TextView sendHomework = ViewBindings.findChildViewById(rootView, id);
      if (sendHomework == null) {
        break missingId;
      }

      id = R.id.set_paint_layout;
      PaintColorSizeLayout setPaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (setPaintLayout == null) {
        break missingId;
      }

      id = R.id.set_text_layout;
      TextColorSizeLayout setTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (setTextLayout == null) {
        break missingId;
      }

      id = R.id.textbox_parent;
      RelativeLayout textboxParent = ViewBindings.findChildViewById(rootView, id);
      if (textboxParent == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.zoom_draw_layout;
      ZoomLayout zoomDrawLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomDrawLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a RelativeLayout; the
      // constructor receives the nested binding, not the raw bottom view.
      return new LayoutStudentDohomeworkBinding((RelativeLayout) rootView,
          binding_bottomLayoutIcon, closePage, imageLayer, layoutEraserSize, nextPage, prePage,
          sendHomework, setPaintLayout, setTextLayout, textboxParent, titleLayout, zoomDrawLayout);
    }
    // Example: with set_text_layout absent, id still holds R.id.set_text_layout after the break,
    // so the message ends with a name of the form package:id/set_text_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
