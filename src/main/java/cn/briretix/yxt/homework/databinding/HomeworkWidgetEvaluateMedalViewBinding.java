/*
 * Binds the medal evaluation layout, whose root is a LinearLayout holding a list, a score adder
 * and a title. Unlike the parent-rooted bindings, inflate here creates a separate root view, adds
 * it to the parent only when asked, and binds against that new root. The one-argument inflate is a
 * shortcut for an unattached root that has no parent. bind checks the three ids in order and casts
 * the root to LinearLayout.
 */
package cn.briretix.yxt.homework.databinding;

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
import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetEvaluateMedalViewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot can return the concrete layout without a cast at the call
   * site.
   */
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
    // With a null parent and false, the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetEvaluateMedalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater derive layout params from the
    // parent without attaching; attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.homework_widget_evaluate_medal_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetEvaluateMedalViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.evaluate_list;
      RecyclerView evaluateList = ViewBindings.findChildViewById(rootView, id);
      if (evaluateList == null) {
        break missingId;
      }

      id = R.id.evaluate_medal_add_score;
      AddScoreView evaluateMedalAddScore = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMedalAddScore == null) {
        break missingId;
      }

      id = R.id.evaluate_medal_tv_title;
      TextView evaluateMedalTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (evaluateMedalTvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException, but only after all three lookups have succeeded.
      return new HomeworkWidgetEvaluateMedalViewBinding((LinearLayout) rootView, evaluateList,
          evaluateMedalAddScore, evaluateMedalTvTitle);
    }
    // Reports the first of evaluate_list, evaluate_medal_add_score and evaluate_medal_tv_title
    // that was not found, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
