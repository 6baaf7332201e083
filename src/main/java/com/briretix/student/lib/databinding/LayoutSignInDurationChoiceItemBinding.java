/*
 * Binds one item row of the sign-in duration choice list: a name text inside a root LinearLayout.
 * bind needs only one lookup. The root itself becomes the shadow field, so shadow and getRoot
 * return the same view. If the name view is absent, bind throws a NullPointerException naming that
 * id.
 */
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

public final class LayoutSignInDurationChoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * This is the root LinearLayout under another name, assigned by cast in bind rather than found
   * by id.
   */
  @NonNull
  public final LinearLayout shadow;

  private LayoutSignInDurationChoiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView name, @NonNull LinearLayout shadow) {
    this.rootView = rootView;
    this.name = name;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignInDurationChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInDurationChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, and added to parent afterward only when
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.layout_sign_in_duration_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInDurationChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    // name is the only child looked up, so any break from this block reports its id.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // If the layout's root is not a LinearLayout, this cast throws ClassCastException instead of
      // the missing-id exception.
      LinearLayout shadow = (LinearLayout) rootView;

      return new LayoutSignInDurationChoiceItemBinding((LinearLayout) rootView, name, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
