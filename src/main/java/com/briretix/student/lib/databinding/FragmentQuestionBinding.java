/*
 * Binds the question layout, a LinearLayout root whose five children are a DeckView, a default
 * FrameLayout, a state layout, a no-content container and a hint text. bind requires every child.
 * It checks them in the order dv_qa, fL_default, sl_error, tv_no_content, tv_question_hint, and
 * throws naming the first one absent. inflate builds the tree detached and always routes it
 * through bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appeaser.deckview.views.DeckView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeckView dvQa;

  @NonNull
  public final FrameLayout fLDefault;

  @NonNull
  public final StateLayout slError;

  /**
   * This field is typed LinearLayout, so the view with id tv_no_content must be one. Otherwise the
   * implicit generic cast in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout tvNoContent;

  @NonNull
  public final TextView tvQuestionHint;

  private FragmentQuestionBinding(@NonNull LinearLayout rootView, @NonNull DeckView dvQa,
      @NonNull FrameLayout fLDefault, @NonNull StateLayout slError,
      @NonNull LinearLayout tvNoContent, @NonNull TextView tvQuestionHint) {
    this.rootView = rootView;
    this.dvQa = dvQa;
    this.fLDefault = fLDefault;
    this.slError = slError;
    this.tvNoContent = tvNoContent;
    this.tvQuestionHint = tvQuestionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so the parent only provides layout params.
    // The parent must be non-null if the flag asks for attachment.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so the error path below reports the failing one. For
      // example, if only sl_error is missing, the message names sl_error.
      id = R.id.dv_qa;
      DeckView dvQa = ViewBindings.findChildViewById(rootView, id);
      if (dvQa == null) {
        break missingId;
      }

      id = R.id.fL_default;
      FrameLayout fLDefault = ViewBindings.findChildViewById(rootView, id);
      if (fLDefault == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      LinearLayout tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      id = R.id.tv_question_hint;
      TextView tvQuestionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionHint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentQuestionBinding((LinearLayout) rootView, dvQa, fLDefault, slError,
          tvNoContent, tvQuestionHint);
    }
    // The resource name is built only on failure, so a successful bind never queries resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
