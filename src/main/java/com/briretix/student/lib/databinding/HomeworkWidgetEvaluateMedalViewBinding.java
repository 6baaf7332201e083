/*
 * Binds the R.layout.homework_widget_evaluate_medal_view layout, a LinearLayout holding a
 * RecyclerView, an AddScoreView and a title TextView, to final fields. inflate builds the view
 * tree and passes it to bind, which finds the three children by ID in that order. bind throws a
 * NullPointerException naming the first absent ID, so a returned instance always has every field
 * set.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.AddScoreView;

import com.briretix.student.lib.R;

public final class HomeworkWidgetEvaluateMedalViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView evaluateList;

  @NonNull
  public final AddScoreView evaluateMedalAddScore;

  @NonNull
  public final TextView evaluateMedalTvTitle;

  private HomeworkWidgetEvaluateMedalViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView evaluateList, @NonNull AddScoreView evaluateMedalAddScore,
      @NonNull TextView evaluateMedalTvTitle) {
    this.rootView = rootView;
    this.evaluateList = evaluateList;
    this.evaluateMedalAddScore = evaluateMedalAddScore;
    this.evaluateMedalTvTitle = evaluateMedalTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetEvaluateMedalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetEvaluateMedalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the call returns the layout's own root rather than parent; parent must
    // be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.homework_widget_evaluate_medal_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetEvaluateMedalViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If evaluate_list is found but evaluate_medal_add_score is not,
    // the break leaves id at that ID, and evaluate_medal_tv_title is never checked.
    missingId: {
      id = R.id.evaluate_list;
      RecyclerView evaluateList = ViewBindings.findChildViewById(rootView, id);
      if (evaluateList == null) {
        break missingId;
      }

      id = R.id.evaluate_medal_add_score;
      // A view with this ID that is not an AddScoreView throws ClassCastException, not the
      // missing-ID exception.
      AddScoreView evaluateMedalAddScore = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMedalAddScore == null) {
        break missingId;
      }

      id = R.id.evaluate_medal_tv_title;
      TextView evaluateMedalTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMedalTvTitle == null) {
        break missingId;
      }

      return new HomeworkWidgetEvaluateMedalViewBinding((LinearLayout) rootView, evaluateList,
          evaluateMedalAddScore, evaluateMedalTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
