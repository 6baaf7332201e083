/*
 * Binds one evaluation template item, a LinearLayout holding a score adder, a comment field, a
 * comment container, a dimension list, an empty-state tip and a title. inflate creates the item
 * root and attaches it only when asked; bind searches that root for six ids in order. The seventh
 * field, evaluateTemplateRoot, is not looked up: it is the root view itself. A missing id stops
 * the binding and is reported by its resource name.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.AddScoreView;
import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetEvaluateTemplateItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as evaluateTemplateRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddScoreView evaluateTemplateAddScore;

  @NonNull
  public final EditText evaluateTemplateEtComment;

  @NonNull
  public final LinearLayout evaluateTemplateLlCommenRoot;

  /**
   * Set from rootView, not from a child lookup, so it always refers to the same view as getRoot.
   */
  @NonNull
  public final LinearLayout evaluateTemplateRoot;

  /**
   * Found under the id evaluate_template_rv_Dimension, whose mixed case must match the layout
   * exactly.
   */
  @NonNull
  public final RecyclerView evaluateTemplateRvDimension;

  @NonNull
  public final TextView evaluateTemplateTvEmptyTip;

  @NonNull
  public final TextView evaluateTemplateTvTitle;

  private HomeworkWidgetEvaluateTemplateItemBinding(@NonNull LinearLayout rootView,
      @NonNull AddScoreView evaluateTemplateAddScore,
      @NonNull EditText evaluateTemplateEtComment,
      @NonNull LinearLayout evaluateTemplateLlCommenRoot,
      @NonNull LinearLayout evaluateTemplateRoot,
      @NonNull RecyclerView evaluateTemplateRvDimension,
      @NonNull TextView evaluateTemplateTvEmptyTip, @NonNull TextView evaluateTemplateTvTitle) {
    this.rootView = rootView;
    this.evaluateTemplateAddScore = evaluateTemplateAddScore;
    this.evaluateTemplateEtComment = evaluateTemplateEtComment;
    this.evaluateTemplateLlCommenRoot = evaluateTemplateLlCommenRoot;
    this.evaluateTemplateRoot = evaluateTemplateRoot;
    this.evaluateTemplateRvDimension = evaluateTemplateRvDimension;
    this.evaluateTemplateTvEmptyTip = evaluateTemplateTvEmptyTip;
    this.evaluateTemplateTvTitle = evaluateTemplateTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetEvaluateTemplateItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is neither given parent layout params nor
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetEvaluateTemplateItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // while keeping the new root as the view that is returned.
    View root = inflater.inflate(R.layout.homework_widget_evaluate_template_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetEvaluateTemplateItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.evaluate_template_add_score;
      AddScoreView evaluateTemplateAddScore = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateAddScore == null) {
        break missingId;
      }

      id = R.id.evaluate_template_et_comment;
      EditText evaluateTemplateEtComment = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateEtComment == null) {
        break missingId;
      }

      id = R.id.evaluate_template_ll_commen_root;
      LinearLayout evaluateTemplateLlCommenRoot = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateLlCommenRoot == null) {
        break missingId;
      }

      // No lookup and no null check are needed, since the root is already known; id keeps the
      // previous lookup's value, but nothing breaks here, so that value is never reported.
      LinearLayout evaluateTemplateRoot = (LinearLayout) rootView;

      // The remaining lookups resume after the root assignment; their order decides which id is
      // reported when several are missing.
      id = R.id.evaluate_template_rv_Dimension;
      RecyclerView evaluateTemplateRvDimension = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateRvDimension == null) {
        break missingId;
      }

      id = R.id.evaluate_template_tv_empty_tip;
      TextView evaluateTemplateTvEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateTvEmptyTip == null) {
        break missingId;
      }

      id = R.id.evaluate_template_tv_title;
      TextView evaluateTemplateTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateTemplateTvTitle == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root field and once above for evaluateTemplateRoot; a
      // non-LinearLayout root throws ClassCastException at the earlier cast.
      return new HomeworkWidgetEvaluateTemplateItemBinding((LinearLayout) rootView,
          evaluateTemplateAddScore, evaluateTemplateEtComment, evaluateTemplateLlCommenRoot,
          evaluateTemplateRoot, evaluateTemplateRvDimension, evaluateTemplateTvEmptyTip,
          evaluateTemplateTvTitle);
    }
    // Only the six looked-up ids can reach here, so the root itself is never reported as missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
