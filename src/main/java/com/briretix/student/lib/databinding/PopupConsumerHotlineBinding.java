package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the layout file {@code popup_consumer_hotline.xml}. This class provides access
 * to the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps prevent common mistakes, such as casting views incorrectly or mistyping view
 * references. It improves compile-time safety and makes code more readable and maintainable.
 */
public final class PopupConsumerHotlineBinding implements ViewBinding {
  /**
   * The root view of the layout, a LinearLayout. The root view serves as the container
   * for all views defined in the XML layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * TextView for the consumer hotline phone number.
   */
  @NonNull
  public final TextView tvConsumerPhone;

  /**
   * The constructor is private, so tvConsumerPhone is never null once a binding exists.
   */
  private PopupConsumerHotlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConsumerPhone) {
    this.rootView = rootView;
    this.tvConsumerPhone = tvConsumerPhone;
  }

  /**
   * Narrowed to LinearLayout, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code popup_consumer_hotline.xml} into a new instance of
   * {@link PopupConsumerHotlineBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return The new instance of {@link PopupConsumerHotlineBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupConsumerHotlineBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code popup_consumer_hotline.xml} into a new instance of
   * {@link PopupConsumerHotlineBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent The parent view that this layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return The new instance of {@link PopupConsumerHotlineBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupConsumerHotlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns the layout root rather than the
    // parent. The root is added by hand below when requested.
    View root = inflater.inflate(R.layout.popup_consumer_hotline, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to create an instance of {@link PopupConsumerHotlineBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopupConsumerHotlineBinding}, bound to the inflated layout.
   * @throws NullPointerException if any required view is missing from the layout.
   */
  @NonNull
  public static PopupConsumerHotlineBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // tv_consumer_phone is the only required view, so a failure here always names it.
    missingId: {
      id = R.id.tv_consumer_phone;
      TextView tvConsumerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumerPhone == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new PopupConsumerHotlineBinding((LinearLayout) rootView, tvConsumerPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
