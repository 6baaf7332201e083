/*
 * Holds the LinearLayout root of the wrong-question guide layout together with its badge TextView
 * and its start LinearLayout. The inflate overloads create the view tree and hand it to bind. bind
 * resolves both children in a fixed order and throws NullPointerException naming the first id it
 * cannot find, so the constructor only runs once every field has a view.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

/**
 * HomeworkLayoutWrongQuestionGuideBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_layout_wrong_question_guide.xml</p>
 *
 * 提供对布局中带有 {@code id} 的子控件的强类型访问。
 */
public final class HomeworkLayoutWrongQuestionGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkWrongQuestionLimitedFreeBadge;

  @NonNull
  public final LinearLayout homeworkWrongQuestionStartBtn;

  private HomeworkLayoutWrongQuestionGuideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkWrongQuestionLimitedFreeBadge,
      @NonNull LinearLayout homeworkWrongQuestionStartBtn) {
    this.rootView = rootView;
    this.homeworkWrongQuestionLimitedFreeBadge = homeworkWrongQuestionLimitedFreeBadge;
    this.homeworkWrongQuestionStartBtn = homeworkWrongQuestionStartBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent's layout params without
    // adding the view; the addView call below attaches it only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.homework_layout_wrong_question_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, so if both the badge and the button are absent, the exception
      // names the badge id because the first failing check breaks out.
      id = R.id.homework_wrong_question_limited_free_badge;
      TextView homeworkWrongQuestionLimitedFreeBadge = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionLimitedFreeBadge == null) {
        break missingId;
      }

      id = R.id.homework_wrong_question_start_btn;
      LinearLayout homeworkWrongQuestionStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeworkWrongQuestionStartBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException instead of the NullPointerException path.
      return new HomeworkLayoutWrongQuestionGuideBinding((LinearLayout) rootView,
          homeworkWrongQuestionLimitedFreeBadge, homeworkWrongQuestionStartBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
