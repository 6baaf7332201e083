/*
 * Binds the views of the fragment_set_group_qa layout to typed final fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each required child by id and hands all of
 * them to the private constructor. Instances come only from bind, so every public field is set
 * once and is non-null. A missing child makes bind throw a NullPointerException that names the
 * resource id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Holds only view references and no other state, so each new view tree needs its own binding from
 * inflate or bind.
 */
public final class FragmentSetGroupQaBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final Button done;

  /**
   * This and the next two inputs are only held here; the binding never reads, parses or checks
   * their text.
   */
  @NonNull
  public final EditText groupHomeworkTotal;

  @NonNull
  public final EditText groupQuestionPer;

  @NonNull
  public final EditText groupQuestionTotal;

  @NonNull
  public final LinearLayout llHomeworkTotalNum;

  @NonNull
  public final LinearLayout llQuestionPerNum;

  @NonNull
  public final LinearLayout llQuestionTotalNum;

  @NonNull
  public final RelativeLayout llTitle;

  @NonNull
  public final TextView title;

  private FragmentSetGroupQaBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull Button done, @NonNull EditText groupHomeworkTotal,
      @NonNull EditText groupQuestionPer, @NonNull EditText groupQuestionTotal,
      @NonNull LinearLayout llHomeworkTotalNum, @NonNull LinearLayout llQuestionPerNum,
      @NonNull LinearLayout llQuestionTotalNum, @NonNull RelativeLayout llTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.done = done;
    this.groupHomeworkTotal = groupHomeworkTotal;
    this.groupQuestionPer = groupQuestionPer;
    this.groupQuestionTotal = groupQuestionTotal;
    this.llHomeworkTotalNum = llHomeworkTotalNum;
    this.llQuestionPerNum = llQuestionPerNum;
    this.llQuestionTotalNum = llQuestionTotalNum;
    this.llTitle = llTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetGroupQaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetGroupQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams from the root's layout attributes.
    // false stops the inflater from attaching it, so the explicit addView below is the only
    // attachment.
    View root = inflater.inflate(R.layout.fragment_set_group_qa, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetGroupQaBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the first view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block. A binding is returned only when all ten
    // lookups succeed.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the whole subtree under rootView, not just its direct children.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.group_homework_total;
      EditText groupHomeworkTotal = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeworkTotal == null) {
        break missingId;
      }

      id = R.id.group_question_per;
      EditText groupQuestionPer = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestionPer == null) {
        break missingId;
      }

      id = R.id.group_question_total;
      EditText groupQuestionTotal = ViewBindings.findChildViewById(rootView, id);
      if (groupQuestionTotal == null) {
        break missingId;
      }

      id = R.id.ll_homework_total_num;
      LinearLayout llHomeworkTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (llHomeworkTotalNum == null) {
        break missingId;
      }

      id = R.id.ll_question_per_num;
      LinearLayout llQuestionPerNum = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionPerNum == null) {
        break missingId;
      }

      id = R.id.ll_question_total_num;
      LinearLayout llQuestionTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (llQuestionTotalNum == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentSetGroupQaBinding((LinearLayout) rootView, back, done, groupHomeworkTotal,
          groupQuestionPer, groupQuestionTotal, llHomeworkTotalNum, llQuestionPerNum,
          llQuestionTotalNum, llTitle, title);
    }
    // Example: if back and done are found but group_homework_total is not, id still holds that
    // third id, so the message names its resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
