/*
 * Binds the phone shell layout, which holds a drag handle view and a FrameLayout panel container.
 * The only inflate here requires a parent, inflates the layout straight into it and then binds the
 * parent itself. The root of this binding is therefore the caller's ViewGroup, typed as a plain
 * View.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

/**
 * HomeworkLayoutWrongQuestionPhoneShellBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_layout_wrong_question_phone_shell.xml</p>
 *
 * 提供对布局中带有 {@code id} 的子控件的强类型访问。
 */
public final class HomeworkLayoutWrongQuestionPhoneShellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View homeworkWrongQuestionDragHandle;

  @NonNull
  public final FrameLayout homeworkWrongQuestionPanelContainer;

  private HomeworkLayoutWrongQuestionPhoneShellBinding(@NonNull View rootView,
      @NonNull View homeworkWrongQuestionDragHandle,
      @NonNull FrameLayout homeworkWrongQuestionPanelContainer) {
    this.rootView = rootView;
    this.homeworkWrongQuestionDragHandle = homeworkWrongQuestionDragHandle;
    this.homeworkWrongQuestionPanelContainer = homeworkWrongQuestionPanelContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionPhoneShellBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the argument name, because the layout is inflated into parent and parent
    // then becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why bind receives parent rather than the return value and searches parent's children.
    inflater.inflate(R.layout.homework_layout_wrong_question_phone_shell, parent);
    return bind(parent);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionPhoneShellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homework_wrong_question_drag_handle;
      View homeworkWrongQuestionDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionDragHandle == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_panel_container;
      FrameLayout homeworkWrongQuestionPanelContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionPanelContainer == null) {
        break missingId;
      }

      return new HomeworkLayoutWrongQuestionPhoneShellBinding(rootView,
          homeworkWrongQuestionDragHandle, homeworkWrongQuestionPanelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
