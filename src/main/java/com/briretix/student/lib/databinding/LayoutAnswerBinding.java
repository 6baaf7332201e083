/*
 * Wraps the answer layout, whose root is a RelativeLayout, with a delete ImageView, the root
 * itself exposed as rlAnswer, and a TextView for the answer. The inflate methods load
 * layout_answer and call bind. bind resolves image_delete and then tv_answer and reuses the root
 * for rlAnswer.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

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
    // The parent only supplies layout parameters during inflation. Attaching happens in the branch
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image_delete, then tv_answer. If both are missing, the exception
    // names image_delete.
    missingId: {
      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      // rlAnswer is the root, not a child, so it needs no lookup and cannot trigger the
      // missing-view error. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout rlAnswer = (RelativeLayout) rootView;

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // rlAnswer and getRoot() return the same RelativeLayout instance.
      return new LayoutAnswerBinding((RelativeLayout) rootView, imageDelete, rlAnswer, tvAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
