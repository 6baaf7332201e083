/*
 * Binds the evaluate_dialog_layout_evaluate_homework layout to typed fields. These cover its
 * commit and jump buttons, the comment, medal, revise and score views, a template RecyclerView,
 * and the top bar, close, skip and send controls. inflate builds the tree and passes it to bind,
 * which resolves seventeen required children in a fixed order and fails on the first one that is
 * absent. The root must be a RelativeLayout, which both the cast in bind and the return type of
 * getRoot rely on. All fields are final and set once in the constructor, so each binding keeps the
 * views found when it was built.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.homework.evaluate.EvaluateCommentView;
import com.briretix.student.lib.homework.evaluate.EvaluateMedalView;
import com.briretix.student.lib.homework.evaluate.EvaluateReviseView;
import com.briretix.student.lib.homework.evaluate.EvaluateScoreView;

public final class EvaluateDialogLayoutEvaluateHomeworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCommit;

  public final Button btnJump;

  public final EvaluateCommentView evaluateCommentView;

  public final EvaluateMedalView evaluateMedalView;

  public final EvaluateReviseView evaluateReviseView;

  public final EvaluateScoreView evaluateScoreView;

  public final RecyclerView evaluateTemplateRv;

  public final RelativeLayout evaluateTop;

  public final ImageView imageEvaluateSkipNext;

  public final LinearLayout llEvaluateSingleSend;

  public final LinearLayout llOperation;

  public final RelativeLayout rlEvaluateClose;

  public final TextView tvCommit;

  public final TextView tvEvaluateSend;

  public final TextView tvJump;

  public final View viewBottom;

  public final View viewTop;

  /**
   * The constructor is private, so instances come only from bind, which passes a non-null view for
   * every field.
   */
  private EvaluateDialogLayoutEvaluateHomeworkBinding(RelativeLayout rootView, Button btnCommit,
      Button btnJump, EvaluateCommentView evaluateCommentView,
      EvaluateMedalView evaluateMedalView, EvaluateReviseView evaluateReviseView,
      EvaluateScoreView evaluateScoreView, RecyclerView evaluateTemplateRv,
      RelativeLayout evaluateTop, ImageView imageEvaluateSkipNext,
      LinearLayout llEvaluateSingleSend, LinearLayout llOperation,
      RelativeLayout rlEvaluateClose, TextView tvCommit, TextView tvEvaluateSend, TextView tvJump,
      View viewBottom, View viewTop) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnJump = btnJump;
    this.evaluateCommentView = evaluateCommentView;
    this.evaluateMedalView = evaluateMedalView;
    this.evaluateReviseView = evaluateReviseView;
    this.evaluateScoreView = evaluateScoreView;
    this.evaluateTemplateRv = evaluateTemplateRv;
    this.evaluateTop = evaluateTop;
    this.imageEvaluateSkipNext = imageEvaluateSkipNext;
    this.llEvaluateSingleSend = llEvaluateSingleSend;
    this.llOperation = llOperation;
    this.rlEvaluateClose = rlEvaluateClose;
    this.tvCommit = tvCommit;
    this.tvEvaluateSend = tvEvaluateSend;
    this.tvJump = tvJump;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  /**
   * Returns the inflated RelativeLayout root, which is the view a caller attaches to show the
   * layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateDialogLayoutEvaluateHomeworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes get no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateDialogLayoutEvaluateHomeworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent. If attachment
    // is asked for, addView below does it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.evaluate_dialog_layout_evaluate_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateDialogLayoutEvaluateHomeworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block stands in for seventeen nested ifs. id is set before each lookup, so any
    // break leaves the block with id naming the missing view.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_jump;
      Button btnJump = ViewBindings.findChildViewById(rootView, id);
      if (btnJump == null) {
        break missingId;
      }

      // The custom evaluation views are looked up like any other view. A view of another class
      // under this id would fail on the implicit cast rather than reach the null check.
      id = R.id.evaluate_comment_view;
      EvaluateCommentView evaluateCommentView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateCommentView == null) {
        break missingId;
      }

      id = R.id.evaluate_medal_view;
      EvaluateMedalView evaluateMedalView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMedalView == null) {
        break missingId;
      }

      id = R.id.evaluate_revise_view;
      EvaluateReviseView evaluateReviseView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateReviseView == null) {
        break missingId;
      }

      id = R.id.evaluate_score_view;
      EvaluateScoreView evaluateScoreView = ViewBindings.findChildViewById(rootView, id);
      if (evaluateScoreView == null) {
        break missingId;
      }

      // Example: if evaluate_template_rv is absent, the six earlier views have been found, the
      // break fires here, and the exception names this id. The ten later ids are never looked up.
      id = R.id.evaluate_template_rv;
      RecyclerView evaluateTemplateRv = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateRv == null) {
        break missingId;
      }

      id = R.id.evaluate_top;
      RelativeLayout evaluateTop = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTop == null) {
        break missingId;
      }

      id = R.id.image_evaluate_skip_next;
      ImageView imageEvaluateSkipNext = ViewBindings.findChildViewById(rootView, id);
      if (imageEvaluateSkipNext == null) {
        break missingId;
      }

      // Lookups search all descendants of rootView, not only its direct children, so these ids
      // need only be unique within this layout.
      id = R.id.ll_evaluate_single_send;
      LinearLayout llEvaluateSingleSend = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluateSingleSend == null) {
        break missingId;
      }

      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.rl_evaluate_close;
      RelativeLayout rlEvaluateClose = ViewBindings.findChildViewById(rootView, id);
      if (rlEvaluateClose == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_send;
      TextView tvEvaluateSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateSend == null) {
        break missingId;
      }

      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // This line is reached only when all seventeen lookups succeed; the cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new EvaluateDialogLayoutEvaluateHomeworkBinding((RelativeLayout) rootView, btnCommit,
          btnJump, evaluateCommentView, evaluateMedalView, evaluateReviseView, evaluateScoreView,
          evaluateTemplateRv, evaluateTop, imageEvaluateSkipNext, llEvaluateSingleSend, llOperation,
          rlEvaluateClose, tvCommit, tvEvaluateSend, tvJump, viewBottom, viewTop);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
