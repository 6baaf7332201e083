package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

/**
 * A view binding for the layout file {@code popup_delete.xml}. This class provides access to
 * the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps prevent common mistakes, such as casting views incorrectly or mistyping view
 * references. It improves compile-time safety and makes code more readable and maintainable.
 */
public final class PopupDeleteBinding implements ViewBinding {
  /**
   * The root view of the layout, a {@link BubbleLayout}. The root view serves as the
   * container for all views defined in the XML layout.
   */
  @NonNull
  private final BubbleLayout rootView;

  /**
   * TextView for the delete option.
   */
  @NonNull
  public final TextView tvDelete;

  /**
   * TextView for the update-ask-type option.
   */
  @NonNull
  public final TextView tvUpdateAskType;

  /**
   * The constructor is private, so both text views have already passed the null checks in bind.
   */
  private PopupDeleteBinding(@NonNull BubbleLayout rootView, @NonNull TextView tvDelete,
      @NonNull TextView tvUpdateAskType) {
    this.rootView = rootView;
    this.tvDelete = tvDelete;
    this.tvUpdateAskType = tvUpdateAskType;
  }

  /**
   * Declared as BubbleLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code popup_delete.xml} into a new instance of
   * {@link PopupDeleteBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return The new instance of {@link PopupDeleteBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code popup_delete.xml} into a new instance of
   * {@link PopupDeleteBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent The parent view that this layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return The new instance of {@link PopupDeleteBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns the layout root instead of the
    // parent. The parent is still passed so that its layout params apply.
    View root = inflater.inflate(R.layout.popup_delete, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to create an instance of {@link PopupDeleteBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopupDeleteBinding}, bound to the inflated layout.
   * @throws NullPointerException if any required view is missing from the layout.
   */
  @NonNull
  public static PopupDeleteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // tv_delete is checked before tv_update_ask_type, so if both are absent the message names
    // tv_delete.
    missingId: {
      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_update_ask_type;
      TextView tvUpdateAskType = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateAskType == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a BubbleLayout.
      return new PopupDeleteBinding((BubbleLayout) rootView, tvDelete, tvUpdateAskType);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
