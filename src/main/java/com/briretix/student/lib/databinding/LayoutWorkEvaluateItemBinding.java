/*
 * Binds the layout_work_evaluate_item tree: a LinearLayout root holding a TextView, a
 * RelativeLayout and an ImageView. The root itself is also exposed as the field root. inflate
 * creates the tree detached, adds it to parent if asked, and passes it to bind. bind finds the
 * three children by id, throwing with the first missing view's name. It then builds a holder whose
 * fields never change.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutWorkEvaluateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout evaluateBg;

  @NonNull
  public final ImageView evaluateIcon;

  /**
   * root and rootView hold the same LinearLayout, so getRoot() and this field return one object.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutWorkEvaluateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull RelativeLayout evaluateBg, @NonNull ImageView evaluateIcon,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.content = content;
    this.evaluateBg = evaluateBg;
    this.evaluateIcon = evaluateIcon;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWorkEvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWorkEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.layout_work_evaluate_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWorkEvaluateItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Example: if content is present but evaluate_bg is not, id is R.id.evaluate_bg at the break,
    // and evaluate_icon is never searched.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.evaluate_bg;
      RelativeLayout evaluateBg = ViewBindings.findChildViewById(rootView, id);
      if (evaluateBg == null) {
        break missingId;
      }

      id = R.id.evaluate_icon;
      ImageView evaluateIcon = ViewBindings.findChildViewById(rootView, id);
      if (evaluateIcon == null) {
        break missingId;
      }

      // root is taken from rootView by cast rather than by an id lookup, so it can never cause the
      // missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      // Casting rootView throws ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutWorkEvaluateItemBinding((LinearLayout) rootView, content, evaluateBg,
          evaluateIcon, root);
    }
    // Reached only after a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
