/*
 * Holds the arrow image, icon image and score text of layout_score_item under a LinearLayout root.
 * Either inflate overload passes its new tree to bind. bind needs all three children by id, throws
 * NullPointerException naming the first one absent, and otherwise builds the immutable holder
 * returned to the caller.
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

public final class LayoutScoreItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScoreArrow;

  @NonNull
  public final ImageView ivScoreIcon;

  @NonNull
  public final TextView tvScore;

  private LayoutScoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivScoreArrow, @NonNull ImageView ivScoreIcon,
      @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.ivScoreArrow = ivScoreArrow;
    this.ivScoreIcon = ivScoreIcon;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and lacks container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true, it must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.layout_score_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order is iv_score_arrow, iv_score_icon, tv_score, which decides which id the error names
      // when several are missing.
      id = R.id.iv_score_arrow;
      ImageView ivScoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreArrow == null) {
        break missingId;
      }

      id = R.id.iv_score_icon;
      ImageView ivScoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreIcon == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // The cast comes last, so a non-LinearLayout root with all three children present throws
      // ClassCastException.
      return new LayoutScoreItemBinding((LinearLayout) rootView, ivScoreArrow, ivScoreIcon,
          tvScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
