/*
 * Binds the views of layout_custom_title_input into one object of typed references: an ImageView,
 * a TextView and an EditText child, plus the LinearLayout root. Either inflate overload builds the
 * view tree and hands it to bind, and bind can also take a tree inflated elsewhere. bind looks up
 * each required child by id and throws as soon as one is absent, so a returned binding always has
 * every field set.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutCustomTitleInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView limitCharacter;

  @NonNull
  public final EditText titleInput;

  /**
   * bind does not look this up by id; it fills it with the root itself, so titleInputRoot and
   * getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout titleInputRoot;

  private LayoutCustomTitleInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView clear,
      @NonNull TextView limitCharacter, @NonNull EditText titleInput,
      @NonNull LinearLayout titleInputRoot) {
    this.rootView = rootView;
    this.clear = clear;
    this.limitCharacter = limitCharacter;
    this.titleInput = titleInput;
    this.titleInputRoot = titleInputRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomTitleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the root take layout params from parent without
   * being added; adding happens afterwards, and only on request. parent must be non-null whenever
   * attachToParent is true, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutCustomTitleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_custom_title_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomTitleInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in declaration order, so with both clear and title_input absent the message
    // names clear, and title_input is never checked.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.limit_character;
      TextView limitCharacter = ViewBindings.findChildViewById(rootView, id);
      if (limitCharacter == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it is reached
      // only after all three children were found.
      LinearLayout titleInputRoot = (LinearLayout) rootView;

      return new LayoutCustomTitleInputBinding((LinearLayout) rootView, clear, limitCharacter,
          titleInput, titleInputRoot);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in the form
    // <package>:id/title_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
