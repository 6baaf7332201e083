/*
 * Wraps the layout_scorerule layout: a LinearLayout root with one RelativeLayout and seven
 * TextViews, exposed as final fields. inflate builds the view tree and delegates to bind. bind
 * looks up the eight child IDs in a fixed order and returns a binding only once every one is
 * found. At the first missing ID it stops searching and throws a NullPointerException carrying
 * that ID's resource name, so each call reports at most one absent view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutScoreruleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pointsRuleLive;

  @NonNull
  public final RelativeLayout rlCloseRule;

  @NonNull
  public final TextView ruleBuyCourse;

  @NonNull
  public final TextView tvRuleEvaluate;

  @NonNull
  public final TextView tvRuleQuestion;

  @NonNull
  public final TextView tvRuleSubmit;

  @NonNull
  public final TextView tvRuleTutor;

  @NonNull
  public final TextView tvRuleWatch;

  /**
   * Private: instances come only from bind, after all eight views have been found.
   */
  private LayoutScoreruleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pointsRuleLive, @NonNull RelativeLayout rlCloseRule,
      @NonNull TextView ruleBuyCourse, @NonNull TextView tvRuleEvaluate,
      @NonNull TextView tvRuleQuestion, @NonNull TextView tvRuleSubmit,
      @NonNull TextView tvRuleTutor, @NonNull TextView tvRuleWatch) {
    this.rootView = rootView;
    this.pointsRuleLive = pointsRuleLive;
    this.rlCloseRule = rlCloseRule;
    this.ruleBuyCourse = ruleBuyCourse;
    this.tvRuleEvaluate = tvRuleEvaluate;
    this.tvRuleQuestion = tvRuleQuestion;
    this.tvRuleSubmit = tvRuleSubmit;
    this.tvRuleTutor = tvRuleTutor;
    this.tvRuleWatch = tvRuleWatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreruleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreruleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; when attachToParent is
    // true the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_scorerule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreruleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping every later lookup and the
    // constructor.
    missingId: {
      // points_rule_live and rule_buy_course lack the tv_ prefix that the other text IDs use, so
      // these lookups depend on those exact names.
      id = R.id.points_rule_live;
      TextView pointsRuleLive = ViewBindings.findChildViewById(rootView, id);
      if (pointsRuleLive == null) {
        break missingId;
      }

      id = R.id.rl_close_rule;
      RelativeLayout rlCloseRule = ViewBindings.findChildViewById(rootView, id);
      if (rlCloseRule == null) {
        break missingId;
      }

      id = R.id.rule_buy_course;
      TextView ruleBuyCourse = ViewBindings.findChildViewById(rootView, id);
      if (ruleBuyCourse == null) {
        break missingId;
      }

      id = R.id.tv_rule_evaluate;
      TextView tvRuleEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleEvaluate == null) {
        break missingId;
      }

      id = R.id.tv_rule_question;
      TextView tvRuleQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleQuestion == null) {
        break missingId;
      }

      id = R.id.tv_rule_submit;
      TextView tvRuleSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleSubmit == null) {
        break missingId;
      }

      id = R.id.tv_rule_tutor;
      TextView tvRuleTutor = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleTutor == null) {
        break missingId;
      }

      id = R.id.tv_rule_watch;
      TextView tvRuleWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleWatch == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new LayoutScoreruleBinding((LinearLayout) rootView, pointsRuleLive, rlCloseRule,
          ruleBuyCourse, tvRuleEvaluate, tvRuleQuestion, tvRuleSubmit, tvRuleTutor, tvRuleWatch);
    }
    // Example: if every view but tv_rule_watch is present, seven lookups succeed, id is left at
    // R.id.tv_rule_watch, and the message ends with that ID's full package:type/entry resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
