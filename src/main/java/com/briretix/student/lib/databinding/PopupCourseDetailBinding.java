package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * A view binding for the layout file {@code popup_course_detail.xml}. This class provides access to
 * the {@code View} object for each view with an ID in the file by making it easier to get a
 * reference to them in your code.
 *
 * <p>This class helps prevent common mistakes, such as casting views incorrectly or mistyping view
 * references. It improves compile-time safety and makes code more readable and maintainable.
 */
public final class PopupCourseDetailBinding implements ViewBinding {
  /**
   * The root view of the layout, a CardView. The root view serves as the container for all
   * views defined in the XML layout.
   */
  @NonNull
  private final CardView rootView;

  /**
   * CheckBox for hiding mastered content.
   */
  @NonNull
  public final CheckBox cbHideMasteredContent;

  /**
   * The constructor is private, so cbHideMasteredContent is never null once a binding exists.
   */
  private PopupCourseDetailBinding(@NonNull CardView rootView,
      @NonNull CheckBox cbHideMasteredContent) {
    this.rootView = rootView;
    this.cbHideMasteredContent = cbHideMasteredContent;
  }

  /**
   * Declared as CardView, so callers get the root's concrete type without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout {@code popup_course_detail.xml} into a new instance of
   * {@link PopupCourseDetailBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @return The new instance of {@link PopupCourseDetailBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container until a caller adds
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout {@code popup_course_detail.xml} into a new instance of
   * {@link PopupCourseDetailBinding}.
   *
   * @param inflater The LayoutInflater object used to inflate the layout.
   * @param parent The parent view that this layout will be attached to.
   * @param attachToParent Whether to attach the inflated layout to the parent view.
   * @return The new instance of {@link PopupCourseDetailBinding}, bound to the inflated layout.
   */
  @NonNull
  public static PopupCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false, so it returns the layout root rather than the
    // parent. The parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.popup_course_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given root view to create an instance of {@link PopupCourseDetailBinding}.
   *
   * @param rootView The root view of the inflated layout.
   * @return The new instance of {@link PopupCourseDetailBinding}, bound to the inflated layout.
   * @throws NullPointerException if any required view is missing from the layout.
   */
  @NonNull
  public static PopupCourseDetailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    // cb_hide_mastered_content is the only required view, so a failure always names that id.
    missingId: {
      id = R.id.cb_hide_mastered_content;
      CheckBox cbHideMasteredContent = ViewBindings.findChildViewById(rootView, id);
      if (cbHideMasteredContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a CardView.
      return new PopupCourseDetailBinding((CardView) rootView, cbHideMasteredContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
