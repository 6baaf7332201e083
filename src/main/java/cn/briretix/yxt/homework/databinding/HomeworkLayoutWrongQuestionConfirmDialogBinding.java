/*
 * Holds the FrameLayout root of the wrong-question confirm dialog layout together with the one
 * container view found inside it, so callers get both without repeated lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up the container and constructs
 * the instance, and it can also be called directly on an existing view.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

/**
 * HomeworkLayoutWrongQuestionConfirmDialogBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_layout_wrong_question_confirm_dialog.xml</p>
 *
 * 提供对布局中带有 {@code id} 的子控件的强类型访问。
 */
public final class HomeworkLayoutWrongQuestionConfirmDialogBinding implements ViewBinding {
  /**
   * The root that getRoot returns; it is the same view passed to bind, cast to FrameLayout, so a
   * root of another type fails in bind with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeworkWrongQuestionConfirmWebContainer;

  private HomeworkLayoutWrongQuestionConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout homeworkWrongQuestionConfirmWebContainer) {
    this.rootView = rootView;
    this.homeworkWrongQuestionConfirmWebContainer = homeworkWrongQuestionConfirmWebContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attachToRoot false, so parent only supplies layout params and
    // the addView below does any attaching; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.homework_layout_wrong_question_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the lookup that failed, and the code
    // after the block turns it into a resource name for the exception message.
    missingId: {
      id = R.id.homework_wrong_question_confirm_web_container;
      FrameLayout homeworkWrongQuestionConfirmWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionConfirmWebContainer == null) {
        break missingId;
      }

      return new HomeworkLayoutWrongQuestionConfirmDialogBinding((FrameLayout) rootView,
          homeworkWrongQuestionConfirmWebContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
