/*
 * Binds the add-score layout, a LinearLayout root holding a score text and an image, to typed
 * fields. Both inflate overloads end in bind, which looks up each child by id and throws if either
 * is absent.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class AddScoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addScoreTvScore;

  @NonNull
  public final ImageView scoreImage;

  private AddScoreViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addScoreTvScore,
      @NonNull ImageView scoreImage) {
    this.rootView = rootView;
    this.addScoreTvScore = addScoreTvScore;
    this.scoreImage = scoreImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddScoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; when attachToParent is true the view is added afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.add_score_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddScoreViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the block with id naming the
    // first missing view, which the message below reports.
    missingId: {
      id = R.id.add_score_tv_score;
      TextView addScoreTvScore = ViewBindings.findChildViewById(rootView, id);
      if (addScoreTvScore == null) {
        break missingId;
      }

      id = R.id.scoreImage;
      ImageView scoreImage = ViewBindings.findChildViewById(rootView, id);
      if (scoreImage == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws.
      return new AddScoreViewBinding((LinearLayout) rootView, addScoreTvScore, scoreImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
