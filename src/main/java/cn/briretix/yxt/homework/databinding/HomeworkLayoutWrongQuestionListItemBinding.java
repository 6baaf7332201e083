/*
 * Binds one row of the wrong-question list: a LinearLayout root holding an action ImageView and
 * two TextViews for the number and type. The inflate overloads inflate the row and pass it to
 * bind. bind checks the children in order and constructs the binding only when every one is found.
 * The row-root field is not looked up but is the root view itself, so getRoot and
 * homeworkWrongQuestionItemRoot return the same object.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

/**
 * HomeworkLayoutWrongQuestionListItemBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_layout_wrong_question_list_item.xml</p>
 *
 * 提供对布局中带有 {@code id} 的子控件的强类型访问。
 */
public final class HomeworkLayoutWrongQuestionListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkWrongQuestionItemAction;

  @NonNull
  public final TextView homeworkWrongQuestionItemNumber;

  /**
   * Same object as the one getRoot returns, set from the cast root in bind rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout homeworkWrongQuestionItemRoot;

  @NonNull
  public final TextView homeworkWrongQuestionItemType;

  private HomeworkLayoutWrongQuestionListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkWrongQuestionItemAction,
      @NonNull TextView homeworkWrongQuestionItemNumber,
      @NonNull LinearLayout homeworkWrongQuestionItemRoot,
      @NonNull TextView homeworkWrongQuestionItemType) {
    this.rootView = rootView;
    this.homeworkWrongQuestionItemAction = homeworkWrongQuestionItemAction;
    this.homeworkWrongQuestionItemNumber = homeworkWrongQuestionItemNumber;
    this.homeworkWrongQuestionItemRoot = homeworkWrongQuestionItemRoot;
    this.homeworkWrongQuestionItemType = homeworkWrongQuestionItemType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached so parent only lends layout params; with attachToParent true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.homework_layout_wrong_question_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homework_wrong_question_item_action;
      ImageView homeworkWrongQuestionItemAction = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionItemAction == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_item_number;
      TextView homeworkWrongQuestionItemNumber = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionItemNumber == null) {
        break missingId;
      }

      // Taken from the root by a cast, because findChildViewById searches only the views below
      // rootView and would not match the root's own id.
      LinearLayout homeworkWrongQuestionItemRoot = (LinearLayout) rootView;

      // The type text is checked last, so when both number and type are absent the exception
      // reports the number id.
      id = R.id.homework_wrong_question_item_type;
      TextView homeworkWrongQuestionItemType = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionItemType == null) {
        break missingId;
      }

      return new HomeworkLayoutWrongQuestionListItemBinding((LinearLayout) rootView,
          homeworkWrongQuestionItemAction, homeworkWrongQuestionItemNumber,
          homeworkWrongQuestionItemRoot, homeworkWrongQuestionItemType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
