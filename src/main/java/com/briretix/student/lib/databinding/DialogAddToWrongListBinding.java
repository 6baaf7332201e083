/*
 * Binds the dialog_add_to_wrong_list layout, a LinearLayout root with one ImageView, one nested
 * LinearLayout and three TextViews, to public final fields. inflate produces the view hierarchy
 * and passes it to bind, which looks up imageKnowledgePoints, rlKnowledgePoints, tvCancel,
 * tvKnowledgePoints and tvOK in that order. The first id not found ends the lookups and is
 * reported by resource name in a NullPointerException. Otherwise every field is non-null.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

public final class DialogAddToWrongListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageKnowledgePoints;

  /**
   * Declared as LinearLayout, so the view under this id must be a LinearLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlKnowledgePoints;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvKnowledgePoints;

  @NonNull
  public final TextView tvOK;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private DialogAddToWrongListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageKnowledgePoints, @NonNull LinearLayout rlKnowledgePoints,
      @NonNull TextView tvCancel, @NonNull TextView tvKnowledgePoints, @NonNull TextView tvOK) {
    this.rootView = rootView;
    this.imageKnowledgePoints = imageKnowledgePoints;
    this.rlKnowledgePoints = rlKnowledgePoints;
    this.tvCancel = tvCancel;
    this.tvKnowledgePoints = tvKnowledgePoints;
    this.tvOK = tvOK;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddToWrongListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToWrongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only lends layout parameters, and attaching is done explicitly
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_to_wrong_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddToWrongListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If tvCancel is missing while imageKnowledgePoints and rlKnowledgePoints exist, the break
    // runs with id equal to R.id.tvCancel, and the last two ids are never searched.
    missingId: {
      id = R.id.imageKnowledgePoints;
      ImageView imageKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (imageKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.rlKnowledgePoints;
      LinearLayout rlKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (rlKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvKnowledgePoints;
      TextView tvKnowledgePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgePoints == null) {
        break missingId;
      }

      id = R.id.tvOK;
      TextView tvOK = ViewBindings.findChildViewById(rootView, id);
      if (tvOK == null) {
        break missingId;
      }

      // Cast to LinearLayout after all five lookups succeed; another root type throws
      // ClassCastException.
      return new DialogAddToWrongListBinding((LinearLayout) rootView, imageKnowledgePoints,
          rlKnowledgePoints, tvCancel, tvKnowledgePoints, tvOK);
    }
    // Turns the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
