/*
 * Gives typed access to the fragment_pad_score_rule_popupwindow layout, whose root is a
 * BubbleLayout from the bubble layout library holding seven rule TextViews. An inflate overload
 * builds the tree and calls bind, which takes the root itself as bubbleLayout, then finds each
 * TextView by id in order. bind returns only when every TextView is found and throws on the first
 * one missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public final class FragmentPadScoreRulePopupwindowBinding implements ViewBinding {
  /**
   * Same object as bubbleLayout; getRoot returns it typed as BubbleLayout, so callers get the
   * library type without a cast.
   */
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView pointsRuleLive;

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
   * Only bind calls this, passing the root twice, once as rootView and once as bubbleLayout.
   */
  private FragmentPadScoreRulePopupwindowBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView pointsRuleLive,
      @NonNull TextView ruleBuyCourse, @NonNull TextView tvRuleEvaluate,
      @NonNull TextView tvRuleQuestion, @NonNull TextView tvRuleSubmit, @NonNull TextView tvRuleTutor,
      @NonNull TextView tvRuleWatch) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.pointsRuleLive = pointsRuleLive;
    this.ruleBuyCourse = ruleBuyCourse;
    this.tvRuleEvaluate = tvRuleEvaluate;
    this.tvRuleQuestion = tvRuleQuestion;
    this.tvRuleSubmit = tvRuleSubmit;
    this.tvRuleTutor = tvRuleTutor;
    this.tvRuleWatch = tvRuleWatch;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadScoreRulePopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadScoreRulePopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the BubbleLayout root itself; attaching
    // then happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_score_rule_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadScoreRulePopupwindowBinding bind(@NonNull View rootView) {
    // Set before each TextView lookup so the exception below can name the missing one.
    int id;
    missingId: {
      // The root view itself is the bubble layout.
      BubbleLayout bubbleLayout = (BubbleLayout) rootView;

      // The cast above runs before any lookup, so a root of another class throws
      // ClassCastException before any missing-view check is made.
      id = R.id.points_rule_live;
      TextView pointsRuleLive = ViewBindings.findChildViewById(rootView, id);
      if (pointsRuleLive == null) {
        break missingId;
      }

      // Lookup order: points_rule_live, rule_buy_course, tv_rule_evaluate, tv_rule_question,
      // tv_rule_submit, tv_rule_tutor, tv_rule_watch.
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

      // By now the root has already passed the BubbleLayout cast, and all seven TextViews are
      // non-null.
      return new FragmentPadScoreRulePopupwindowBinding((BubbleLayout) rootView, bubbleLayout,
          pointsRuleLive, ruleBuyCourse, tvRuleEvaluate, tvRuleQuestion, tvRuleSubmit, tvRuleTutor,
          tvRuleWatch);
    }
    // E.g. if tv_rule_submit is absent, four lookups pass, the fifth breaks, tutor and watch are
    // never searched, and the message names tv_rule_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
