/*
 * Wraps the detail-answer layout, whose RelativeLayout root holds two RelativeLayout children: an
 * answer container and a hideable view. The inflate overloads create the root and pass it to bind.
 * bind looks up the two children by id and either builds the binding or throws a
 * NullPointerException naming the first one that is missing.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutDetailanswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlAnswerContainer;

  @NonNull
  public final RelativeLayout viewHide;

  private LayoutDetailanswerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlAnswerContainer, @NonNull RelativeLayout viewHide) {
    this.rootView = rootView;
    this.rlAnswerContainer = rlAnswerContainer;
    this.viewHide = viewHide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailanswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailanswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, whatever attachToParent says; attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.layout_detailanswer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailanswerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Only descendants of rootView are searched, so the root cannot satisfy either id itself.
      id = R.id.rl_answerContainer;
      RelativeLayout rlAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAnswerContainer == null) {
        break missingId;
      }

      id = R.id.view_hide;
      RelativeLayout viewHide = ViewBindings.findChildViewById(rootView, id);
      if (viewHide == null) {
        break missingId;
      }

      // The unchecked root cast throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new LayoutDetailanswerBinding((RelativeLayout) rootView, rlAnswerContainer, viewHide);
    }
    // id holds rl_answerContainer or view_hide, whichever lookup broke out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
