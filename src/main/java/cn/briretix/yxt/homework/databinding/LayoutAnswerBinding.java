/*
 * Inflates or wraps the answer layout and hands back its delete image, its answer text and its
 * RelativeLayout root as typed final fields. Both inflate overloads end in bind, which either
 * returns a binding with every field set or throws, so a caller never receives a binding that
 * holds a null view.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class LayoutAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final RelativeLayout rlAnswer;

  @NonNull
  public final TextView tvAnswer;

  private LayoutAnswerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageDelete,
      @NonNull RelativeLayout rlAnswer, @NonNull TextView tvAnswer) {
    this.rootView = rootView;
    this.imageDelete = imageDelete;
    this.rlAnswer = rlAnswer;
    this.tvAnswer = tvAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params for the root. Attaching happens
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      // rlAnswer is the root itself rather than a looked-up child, so it and getRoot() return the
      // same object. A root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout rlAnswer = (RelativeLayout) rootView;

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      return new LayoutAnswerBinding((RelativeLayout) rootView, imageDelete, rlAnswer, tvAnswer);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // missing tv_answer is reported by name even though image_delete was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
