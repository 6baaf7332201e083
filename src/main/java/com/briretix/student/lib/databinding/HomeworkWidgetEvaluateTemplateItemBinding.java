/*
 * Binds R.layout.homework_widget_evaluate_template_item, whose root LinearLayout holds an
 * AddScoreView, an EditText, an inner LinearLayout, a RecyclerView and two TextViews, to final
 * fields. inflate builds the tree and passes it to bind, which looks up the six children by ID in
 * order and throws a NullPointerException naming the first one absent. The root appears twice: as
 * rootView behind getRoot() and as the public field evaluateTemplateRoot. bind sets both from the
 * same object.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

public final class HomeworkWidgetEvaluateTemplateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AddScoreView evaluateTemplateAddScore;

  @NonNull
  public final EditText evaluateTemplateEtComment;

  @NonNull
  public final LinearLayout evaluateTemplateLlCommenRoot;

  /**
   * Always the same object as rootView, because bind takes it from the root cast rather than by
   * ID; it can never be reported missing, and getRoot() == evaluateTemplateRoot holds.
   */
  @NonNull
  public final LinearLayout evaluateTemplateRoot;

  @NonNull
  public final RecyclerView evaluateTemplateRvDimension;

  @NonNull
  public final TextView evaluateTemplateTvEmptyTip;

  @NonNull
  public final TextView evaluateTemplateTvTitle;

  /**
   * The argument order must match the call in bind: two LinearLayout parameters and two TextView
   * parameters sit side by side, so swapping either pair would compile but bind the wrong views.
   */
  private HomeworkWidgetEvaluateTemplateItemBinding(@NonNull LinearLayout rootView,
      @NonNull AddScoreView evaluateTemplateAddScore, @NonNull EditText evaluateTemplateEtComment,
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
  public static HomeworkWidgetEvaluateTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetEvaluateTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root, not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.homework_widget_evaluate_template_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetEvaluateTemplateItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched. If the add-score view and the comment EditText are found but
    // evaluate_template_ll_commen_root is absent, the break leaves id at that ID, and no later
    // view is checked.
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

      // The root is cast directly with no lookup and no null check. Because this happens before
      // the last three lookups, a root that is not a LinearLayout throws ClassCastException even
      // when a later child ID is also missing.
      LinearLayout evaluateTemplateRoot = (LinearLayout) rootView;

      // The entry name contains a capital letter, so this reference must keep the exact spelling
      // R.id.evaluate_template_rv_Dimension.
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

      // Reached only when all six lookups succeeded; rootView is passed again as the root, so it
      // fills both rootView and evaluateTemplateRoot.
      return new HomeworkWidgetEvaluateTemplateItemBinding((LinearLayout) rootView,
          evaluateTemplateAddScore, evaluateTemplateEtComment, evaluateTemplateLlCommenRoot,
          evaluateTemplateRoot, evaluateTemplateRvDimension, evaluateTemplateTvEmptyTip,
          evaluateTemplateTvTitle);
    }
    // Builds the error text from the ID that broke the block, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
