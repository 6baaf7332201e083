/*
 * Binds the layout_class_quiz_choice_item layout, whose root is a ShadowLayout containing one
 * TextView, name. bind finds name by id, reuses the root view as the shadow field, and throws a
 * NullPointerException naming the id if name is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.briretix.student.lib.R;

/**
 * A view binding for the {@code layout_class_quiz_choice_item.xml} layout resource.
 * Provides direct references to the views in the inflated layout.
 */
public final class LayoutClassQuizChoiceItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ShadowLayout shadow;

  private LayoutClassQuizChoiceItemBinding(@NonNull ShadowLayout rootView, @NonNull TextView name,
      @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.name = name;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClassQuizChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClassQuizChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView, not by the inflater; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_class_quiz_choice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClassQuizChoiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // shadow and getRoot return the same ShadowLayout; it is cast from rootView rather than
      // looked up, so only name can be missing.
      ShadowLayout shadow = (ShadowLayout) rootView;

      return new LayoutClassQuizChoiceItemBinding((ShadowLayout) rootView, name, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
