/*
 * Binds the wrong-question entry popup, whose root is an IconMessageTipContainer that is also
 * exposed as the bubble field, with one TextView item inside it. bind casts the root first and
 * then looks the item up. The inflate overloads inflate the layout and delegate to bind.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.IconMessageTipContainer;
import cn.briretix.yxt.homework.R;

/**
 * HomeworkPopupWrongQuestionEntryBinding 是一个 View Binding 生成类
 *
 * <p>对应布局：layout/homework_popup_wrong_question_entry.xml</p>
 *
 * 提供对布局中带有 {@code id} 的控件的强类型访问。
 */
public final class HomeworkPopupWrongQuestionEntryBinding implements ViewBinding {
  @NonNull
  private final IconMessageTipContainer rootView;

  @NonNull
  public final IconMessageTipContainer homeworkPopupWrongQuestionEntryBubble;

  @NonNull
  public final TextView homeworkPopupWrongQuestionEntryItem;

  private HomeworkPopupWrongQuestionEntryBinding(@NonNull IconMessageTipContainer rootView,
      @NonNull IconMessageTipContainer homeworkPopupWrongQuestionEntryBubble,
      @NonNull TextView homeworkPopupWrongQuestionEntryItem) {
    this.rootView = rootView;
    this.homeworkPopupWrongQuestionEntryBubble = homeworkPopupWrongQuestionEntryBubble;
    this.homeworkPopupWrongQuestionEntryItem = homeworkPopupWrongQuestionEntryItem;
  }

  @Override
  @NonNull
  public IconMessageTipContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkPopupWrongQuestionEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkPopupWrongQuestionEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate; parent only lends layout params and must be non-null only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.homework_popup_wrong_question_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkPopupWrongQuestionEntryBinding bind(@NonNull View rootView) {
      // This cast happens before any lookup, so a root of another type throws ClassCastException
      // even if the item is present; the bubble field and rootView end up the same object.
      IconMessageTipContainer homeworkPopupWrongQuestionEntryBubble = (IconMessageTipContainer) rootView;

      // With a single lookup, reaching the code after this block always means the item id was not
      // found.
      int id;
      missingId: {
        id = R.id.homework_popup_wrong_question_entry_item;
        TextView homeworkPopupWrongQuestionEntryItem = ViewBindings.findChildViewById(rootView, id);
        if (homeworkPopupWrongQuestionEntryItem == null) {
          break missingId;
        }

        return new HomeworkPopupWrongQuestionEntryBinding((IconMessageTipContainer) rootView,
            homeworkPopupWrongQuestionEntryBubble, homeworkPopupWrongQuestionEntryItem);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
