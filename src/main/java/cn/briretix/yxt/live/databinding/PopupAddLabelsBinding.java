/*
 * Wraps the popup_add_labels layout, which has a ConstraintLayout root holding an EditText and a
 * TextView. The two inflate methods create the view tree and pass it to bind. bind looks up both
 * children by id and stores them for direct use. getRoot returns the container so a caller can
 * show it. A layout lacking either id fails in bind with an exception that names the id.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class PopupAddLabelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLabels;

  @NonNull
  public final TextView tvAdd;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields can be null.
   */
  private PopupAddLabelsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLabels,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etLabels = etLabels;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAddLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is created with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAddLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the root take the parent's layout params without being added
    // twice; the addView below is the only attach step.
    View root = inflater.inflate(R.layout.popup_add_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAddLabelsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // etLabels is checked before tvAdd, so when both are absent the message names etLabels.
      id = R.id.etLabels;
      EditText etLabels = ViewBindings.findChildViewById(rootView, id);
      if (etLabels == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // Assumes the layout's root is a ConstraintLayout; a different root class throws
      // ClassCastException here.
      return new PopupAddLabelsBinding((ConstraintLayout) rootView, etLabels, tvAdd);
    }
    // Reached only by a break, with id still holding the view that failed; getResourceName gives
    // its readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
