/*
 * Binds the wrong-question panel layout, a FrameLayout root with eight child views. These are a
 * close ImageView, title and modify TextViews, two RelativeLayout bars, a list hint TextView, and
 * FrameLayout containers for guide and list content. Inflation goes through inflate, which hands
 * the tree to bind. bind resolves the eight ids one after another and returns a binding only if
 * every one exists; otherwise it throws NullPointerException with the resource name of the first
 * id that failed.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

/**
 * HomeworkLayoutWrongQuestionPanelBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_layout_wrong_question_panel.xml</p>
 *
 * 提供对布局中带有 {@code id} 的子控件的强类型访问。
 */
public final class HomeworkLayoutWrongQuestionPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeworkWrongQuestionClose;

  /**
   * bind only checks that this holder and the list holder exist; nothing here puts content into
   * them.
   */
  @NonNull
  public final FrameLayout homeworkWrongQuestionGuideContainer;

  @NonNull
  public final FrameLayout homeworkWrongQuestionListContainer;

  @NonNull
  public final TextView homeworkWrongQuestionListHint;

  @NonNull
  public final TextView homeworkWrongQuestionModify;

  @NonNull
  public final RelativeLayout homeworkWrongQuestionModifyBar;

  @NonNull
  public final TextView homeworkWrongQuestionTitle;

  @NonNull
  public final RelativeLayout homeworkWrongQuestionTitleBar;

  private HomeworkLayoutWrongQuestionPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeworkWrongQuestionClose,
      @NonNull FrameLayout homeworkWrongQuestionGuideContainer,
      @NonNull FrameLayout homeworkWrongQuestionListContainer,
      @NonNull TextView homeworkWrongQuestionListHint,
      @NonNull TextView homeworkWrongQuestionModify,
      @NonNull RelativeLayout homeworkWrongQuestionModifyBar,
      @NonNull TextView homeworkWrongQuestionTitle,
      @NonNull RelativeLayout homeworkWrongQuestionTitleBar) {
    this.rootView = rootView;
    this.homeworkWrongQuestionClose = homeworkWrongQuestionClose;
    this.homeworkWrongQuestionGuideContainer = homeworkWrongQuestionGuideContainer;
    this.homeworkWrongQuestionListContainer = homeworkWrongQuestionListContainer;
    this.homeworkWrongQuestionListHint = homeworkWrongQuestionListHint;
    this.homeworkWrongQuestionModify = homeworkWrongQuestionModify;
    this.homeworkWrongQuestionModifyBar = homeworkWrongQuestionModifyBar;
    this.homeworkWrongQuestionTitle = homeworkWrongQuestionTitle;
    this.homeworkWrongQuestionTitleBar = homeworkWrongQuestionTitleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the explicit addView below
    // adds the view rather than the inflater; in that case parent must be non-null.
    View root = inflater.inflate(R.layout.homework_layout_wrong_question_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found; e.g. if only the list hint is absent, the close, guide and list checks pass and the
    // exception reports homework_wrong_question_list_hint.
    missingId: {
      id = R.id.homework_wrong_question_close;
      ImageView homeworkWrongQuestionClose = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionClose == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_guide_container;
      FrameLayout homeworkWrongQuestionGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionGuideContainer == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_list_container;
      FrameLayout homeworkWrongQuestionListContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionListContainer == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_list_hint;
      TextView homeworkWrongQuestionListHint = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionListHint == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_modify;
      TextView homeworkWrongQuestionModify = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionModify == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_modify_bar;
      RelativeLayout homeworkWrongQuestionModifyBar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionModifyBar == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_title;
      TextView homeworkWrongQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionTitle == null) {
        break missingId;
      }

      // Last of the eight checks; reaching the return below means every view was found.
      id = R.id.homework_wrong_question_title_bar;
      RelativeLayout homeworkWrongQuestionTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionTitleBar == null) {
        break missingId;
      }

      // Casting to FrameLayout ties this binding to a layout whose root is a FrameLayout; another
      // root type throws ClassCastException.
      return new HomeworkLayoutWrongQuestionPanelBinding((FrameLayout) rootView,
          homeworkWrongQuestionClose, homeworkWrongQuestionGuideContainer,
          homeworkWrongQuestionListContainer, homeworkWrongQuestionListHint,
          homeworkWrongQuestionModify, homeworkWrongQuestionModifyBar,
          homeworkWrongQuestionTitle, homeworkWrongQuestionTitleBar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
