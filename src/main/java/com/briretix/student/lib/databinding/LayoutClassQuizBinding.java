/*
 * Binds the layout_class_quiz layout, a LinearLayout root holding three TextViews and a
 * RecyclerView. bind resolves answer, choice_list, count_down and submit by id in that order and
 * sets the root field to the root view itself. It throws a NullPointerException naming the first
 * id not found. The root field and getRoot therefore refer to the same view.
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

import com.briretix.student.lib.R;

/**
 * A view binding for the {@code layout_class_quiz.xml} layout resource. Provides
 * direct references to the views in the inflated layout.
 */
public final class LayoutClassQuizBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final RecyclerView choiceList;

  @NonNull
  public final TextView countDown;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView submit;

  private LayoutClassQuizBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull RecyclerView choiceList, @NonNull TextView countDown, @NonNull LinearLayout root,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.answer = answer;
    this.choiceList = choiceList;
    this.countDown = countDown;
    this.root = root;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_class_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassQuizBinding bind(@NonNull View rootView) {
    int id;
    // If count_down is missing, answer and choice_list resolve, id stays R.id.count_down, and
    // submit is never searched.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.choice_list;
      RecyclerView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      id = R.id.count_down;
      TextView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      // Taken from rootView rather than searched by id, so this field cannot trigger the
      // missing-view error. A root that is not a LinearLayout throws ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new LayoutClassQuizBinding((LinearLayout) rootView, answer, choiceList, countDown,
          root, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
