/*
 * Binds the scoring layout: a score input, a circle image, and labels for no score, total points
 * and scoring. The root is a LinearLayout that inflate creates on its own and attaches to a parent
 * only on request; bind then looks up the five children in order. The binding is built only after
 * every lookup succeeds, and otherwise the first missing id is named in a NullPointerException.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.homework.R;

public final class HomeworkWidgetEvaluateScoreViewBinding implements ViewBinding {
  /**
   * The same object that bind received, narrowed to LinearLayout by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * An EditText, so the caller reads or sets the typed score through it; this binding applies no
   * parsing or range rules.
   */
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
    // Shorthand for an unattached root: no parent supplies layout params and nothing is added to
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkWidgetEvaluateScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the returned view is the layout's own root and not
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.homework_widget_evaluate_score_view, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkWidgetEvaluateScoreViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every lookup stores its id before searching, so a break always leaves id pointing at the
    // view that was not found.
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

      // The root cast to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new HomeworkWidgetEvaluateScoreViewBinding((LinearLayout) rootView, etScore, imageCircle,
          noScore, totalPoints, tvDafen);
    }
    // For example, when image_circle is absent, the block breaks right after the et_score lookup,
    // and the message reports the image_circle resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
