package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

/**
 * A view binding for the layout file {@code popup_add_labels.xml}. This class provides access to
 * the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps prevent common mistakes, such as casting views incorrectly or mistyping view
 * references. It improves compile-time safety and makes code more readable and maintainable.
 */
public final class PopupAddLabelsBinding implements ViewBinding {
  /**
   * The root view of the layout, a ConstraintLayout. The root view serves as the
   * container for all views defined in the XML layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * EditText for entering labels.
   */
  @NonNull
  public final EditText etLabels;

  /**
   * TextView for the add option.
   */
  @NonNull
  public final TextView tvAdd;

  /**
   * The constructor is private, so both views have already been checked for null in bind.
   */
  private PopupAddLabelsBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etLabels,
      @NonNull TextView tvAdd) {
    this.rootView = rootView;
    this.etLabels = etLabels;
    this.tvAdd = tvAdd;
  }

  /**
   * Declared as ConstraintLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code popup_add_labels.xml} into a new instance of
   * {@link PopupAddLabelsBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return The new instance of {@link PopupAddLabelsBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupAddLabelsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code popup_add_labels.xml} into a new instance of
   * {@link PopupAddLabelsBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent The parent view that this layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return The new instance of {@link PopupAddLabelsBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupAddLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so that it returns the layout root, not the parent.
    // The parent is still passed so that its layout params apply.
    View root = inflater.inflate(R.layout.popup_add_labels, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to create an instance of {@link PopupAddLabelsBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopupAddLabelsBinding}, bound to the inflated layout.
   * @throws NullPointerException if any required view is missing from the layout.
   */
  @NonNull
  public static PopupAddLabelsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // etLabels is checked before tvAdd, so if both are absent the message names etLabels.
    missingId: {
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

      // The cast throws ClassCastException when rootView is not a ConstraintLayout.
      return new PopupAddLabelsBinding((ConstraintLayout) rootView, etLabels, tvAdd);
    }
    // id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
