/*
 * Binds the wrong-question list layout, whose root is itself the RecyclerView, so the root and the
 * recycler field refer to one view. There is no child lookup: bind only checks for null and casts,
 * and the inflate overloads feed their inflated view into it.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.homework.R;

/**
 * HomeworkLayoutWrongQuestionListBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_layout_wrong_question_list.xml</p>
 *
 * 提供对布局中带有 {@code id} 的控件的强类型访问。
 */
public final class HomeworkLayoutWrongQuestionListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView homeworkWrongQuestionListRecycler;

  private HomeworkLayoutWrongQuestionListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView homeworkWrongQuestionListRecycler) {
    this.rootView = rootView;
    this.homeworkWrongQuestionListRecycler = homeworkWrongQuestionListRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.homework_layout_wrong_question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkLayoutWrongQuestionListBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would pass through the casts below without error and
    // yield a binding whose @NonNull fields hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


      // The recycler and the root are the same object; a root of another view type throws
      // ClassCastException here.
      RecyclerView homeworkWrongQuestionListRecycler = (RecyclerView) rootView;

      return new HomeworkLayoutWrongQuestionListBinding((RecyclerView) rootView,
          homeworkWrongQuestionListRecycler);
  }
}
