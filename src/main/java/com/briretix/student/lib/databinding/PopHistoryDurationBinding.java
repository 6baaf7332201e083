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
 * A view binding for the layout file {@code pop_history_duration.xml}. This class provides access
 * to the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps avoid mistakes like casting views incorrectly, improving compile-time safety.
 * It allows you to access the views directly rather than using {@code findViewById}, making the
 * code more concise and maintainable.
 */
public final class PopHistoryDurationBinding implements ViewBinding {
  /**
   * The root view represents the entire layout, which is a {@link LinearLayout}.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The {@code durationList} view, a {@link RecyclerView} for the list of durations.
   */
  @NonNull
  public final RecyclerView durationList;

  /**
   * The {@code emptyText} view, a {@link TextView} for the empty state of the list.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * The constructor is private, so instances come only from bind, after every required view has
   * been found.
   */
  private PopHistoryDurationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView durationList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.durationList = durationList;
    this.emptyText = emptyText;
  }

  /**
   * Declared as LinearLayout rather than View, so callers get the root's concrete type without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the {@code pop_history_duration} layout and returns a binding instance.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @return A new instance of {@link PopHistoryDurationBinding}.
   */
  @NonNull
  public static PopHistoryDurationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and whoever adds it later
    // has to supply them.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the {@code pop_history_duration} layout and returns a binding instance.
   *
   * @param inflater The LayoutInflater used to inflate the layout.
   * @param parent The parent ViewGroup to which the inflated layout will be attached.
   * @param attachToParent Determines whether the inflated layout should be attached to the parent.
   * @return A new instance of {@link PopHistoryDurationBinding}.
   */
  @NonNull
  public static PopHistoryDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout root rather than
    // the parent. The parent is still passed so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.pop_history_duration, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to a new instance of {@link PopHistoryDurationBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return A new instance of {@link PopHistoryDurationBinding}.
   * @throws NullPointerException if any required views are missing from the layout.
   */
  @NonNull
  public static PopHistoryDurationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // The views are looked up in this order, so when several are absent only the first one is
    // reported.
    missingId: {
      id = R.id.durationList;
      RecyclerView durationList = ViewBindings.findChildViewById(rootView, id);
      if (durationList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new PopHistoryDurationBinding((LinearLayout) rootView, durationList, emptyText);
    }
    // id still holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
