/*
 * Gives typed access to the fourteen named child views of the
 * evaluate_dialog_layout_evaluate_homework layout, four of which are custom view classes from the
 * evaluate package. inflate builds the tree and passes its root to bind. bind resolves every child
 * by ID in a fixed order and passes them to the private constructor, which stores them in final
 * public fields. The first absent ID aborts construction with a NullPointerException carrying that
 * ID's resource name. A returned binding therefore has every field set, and all lookups happen
 * once rather than on each access.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;
import cn.briretix.yxt.homework.evaluate.EvaluateCommentView;
import cn.briretix.yxt.homework.evaluate.EvaluateMedalView;
import cn.briretix.yxt.homework.evaluate.EvaluateReviseView;
import cn.briretix.yxt.homework.evaluate.EvaluateScoreView;

public final class EvaluateDialogLayoutEvaluateHomeworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EvaluateCommentView evaluateCommentView;

  @NonNull
  public final EvaluateMedalView evaluateMedalView;

  @NonNull
  public final EvaluateReviseView evaluateReviseView;

  @NonNull
  public final EvaluateScoreView evaluateScoreView;

  @NonNull
  public final RecyclerView evaluateTemplateRv;

  @NonNull
  public final RelativeLayout evaluateTop;

  @NonNull
  public final ImageView imageEvaluateSkipNext;

  @NonNull
  public final LinearLayout llEvaluateSingleSend;

  @NonNull
  public final RelativeLayout rlEvaluateClose;

  @NonNull
  public final TextView tvEvaluateSend;

  @NonNull
  public final TextView tvEvaluateTitlePad;

  @NonNull
  public final TextView tvEvaluateTitlePhone;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  /**
   * Private, so a binding can only come from bind, after each of the fourteen views has passed its
   * null check.
   */
  private EvaluateDialogLayoutEvaluateHomeworkBinding(@NonNull RelativeLayout rootView,
      @NonNull EvaluateCommentView evaluateCommentView, @NonNull EvaluateMedalView evaluateMedalView,
      @NonNull EvaluateReviseView evaluateReviseView, @NonNull EvaluateScoreView evaluateScoreView,
      @NonNull RecyclerView evaluateTemplateRv, @NonNull RelativeLayout evaluateTop,
      @NonNull ImageView imageEvaluateSkipNext, @NonNull LinearLayout llEvaluateSingleSend,
      @NonNull RelativeLayout rlEvaluateClose, @NonNull TextView tvEvaluateSend,
      @NonNull TextView tvEvaluateTitlePad, @NonNull TextView tvEvaluateTitlePhone,
      @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.evaluateCommentView = evaluateCommentView;
    this.evaluateMedalView = evaluateMedalView;
    this.evaluateReviseView = evaluateReviseView;
    this.evaluateScoreView = evaluateScoreView;
    this.evaluateTemplateRv = evaluateTemplateRv;
    this.evaluateTop = evaluateTop;
    this.imageEvaluateSkipNext = imageEvaluateSkipNext;
    this.llEvaluateSingleSend = llEvaluateSingleSend;
    this.rlEvaluateClose = rlEvaluateClose;
    this.tvEvaluateSend = tvEvaluateSend;
    this.tvEvaluateTitlePad = tvEvaluateTitlePad;
    this.tvEvaluateTitlePhone = tvEvaluateTitlePhone;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateDialogLayoutEvaluateHomeworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateDialogLayoutEvaluateHomeworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root rather than the parent.
    // Giving the parent lets the inflater compute the root's layout params.
    View root = inflater.inflate(R.layout.evaluate_dialog_layout_evaluate_homework, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateDialogLayoutEvaluateHomeworkBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each ID is stored in id before its lookup, so that after a break the catch-all below knows
      // which view was absent.
      id = R.id.evaluate_comment_view;
      // findChildViewById is generic and the target type comes from this declaration. A view of a
      // different class under this ID throws ClassCastException on assignment and is not reported
      // as missing.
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

      id = R.id.ll_evaluate_single_send;
      LinearLayout llEvaluateSingleSend = ViewBindings.findChildViewById(rootView, id);
      if (llEvaluateSingleSend == null) {
        break missingId;
      }

      id = R.id.rl_evaluate_close;
      RelativeLayout rlEvaluateClose = ViewBindings.findChildViewById(rootView, id);
      if (rlEvaluateClose == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_send;
      TextView tvEvaluateSend = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateSend == null) {
        break missingId;
      }

      // Both title views, tv_evaluate_title_pad and tv_evaluate_title_phone, are required, so the
      // layout must contain both or bind fails.
      id = R.id.tv_evaluate_title_pad;
      TextView tvEvaluateTitlePad = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTitlePad == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_title_phone;
      TextView tvEvaluateTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateTitlePhone == null) {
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

      // Many arguments share a type, for example viewBottom and viewTop as plain Views or the
      // three TextViews, so a swapped order still compiles. The argument order must match the
      // constructor's parameter order.
      return new EvaluateDialogLayoutEvaluateHomeworkBinding((RelativeLayout) rootView,
          evaluateCommentView, evaluateMedalView, evaluateReviseView, evaluateScoreView,
          evaluateTemplateRv, evaluateTop, imageEvaluateSkipNext, llEvaluateSingleSend,
          rlEvaluateClose, tvEvaluateSend, tvEvaluateTitlePad, tvEvaluateTitlePhone, viewBottom,
          viewTop);
    }
    // Reached only through a break. For example, if view_top alone is missing, the thirteen
    // earlier lookups succeed and the message names view_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
