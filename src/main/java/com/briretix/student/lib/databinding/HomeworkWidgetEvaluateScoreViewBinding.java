/*
 * Binds R.layout.homework_widget_evaluate_score_view, a LinearLayout holding an EditText, an
 * ImageView and three TextViews, to final fields. inflate creates the tree and hands it to bind.
 * bind looks up the five children by ID, stops at the first absent one and throws a
 * NullPointerException carrying its resource name; otherwise it returns an instance in which no
 * field is null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class HomeworkWidgetEvaluateScoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etScore;

  @NonNull
  public final ImageView imageCircle;

  @NonNull
  public final TextView noScore;

  @NonNull
  public final TextView totalPoints;

  @NonNull
  public final TextView tvDafen;

  /**
   * Private, so an instance exists only after bind has found all five views.
   */
  private HomeworkWidgetEvaluateScoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etScore, @NonNull ImageView imageCircle, @NonNull TextView noScore,
      @NonNull TextView totalPoints, @NonNull TextView tvDafen) {
    this.rootView = rootView;
    this.etScore = etScore;
    this.imageCircle = imageCircle;
    this.noScore = noScore;
    this.totalPoints = totalPoints;
    this.tvDafen = tvDafen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkWidgetEvaluateScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetEvaluateScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's root, not parent; when
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.homework_widget_evaluate_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetEvaluateScoreViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set. For example, if et_score and image_circle
    // are found but no_score is not, id is R.id.no_score, and total_points and tv_dafen are never
    // checked.
    missingId: {
      id = R.id.et_score;
      EditText etScore = ViewBindings.findChildViewById(rootView, id);
      if (etScore == null) {
        break missingId;
      }

      id = R.id.image_circle;
      ImageView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.no_score;
      TextView noScore = ViewBindings.findChildViewById(rootView, id);
      if (noScore == null) {
        break missingId;
      }

      id = R.id.total_points;
      TextView totalPoints = ViewBindings.findChildViewById(rootView, id);
      if (totalPoints == null) {
        break missingId;
      }

      id = R.id.tv_dafen;
      TextView tvDafen = ViewBindings.findChildViewById(rootView, id);
      if (tvDafen == null) {
        break missingId;
      }

      // rootView is cast only here, after all five lookups, so a root that is not a LinearLayout
      // fails with ClassCastException rather than the missing-ID message.
      return new HomeworkWidgetEvaluateScoreViewBinding((LinearLayout) rootView, etScore,
          imageCircle, noScore, totalPoints, tvDafen);
    }
    // Resolves the failing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
