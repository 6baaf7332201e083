/*
 * Gives typed access to the views of the dialog_quick_input_text layout: its ConstraintLayout
 * root, two LinearLayout containers, two plain Views, an EditText and four TextViews. A caller
 * either inflates through one of the two inflate methods or passes an existing root to bind. Both
 * paths end in bind, which finds the nine children in a fixed order and fails at the first one
 * missing. All references are final and set once in the private constructor, so an instance exists
 * only when every view was found.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DialogQuickInputTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonRoot;

  @NonNull
  public final View bottomDivideLine;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView inputLength;

  @NonNull
  public final LinearLayout inputRoot;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView title;

  private DialogQuickInputTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonRoot, @NonNull View bottomDivideLine,
      @NonNull TextView cancelButton, @NonNull View divideLine, @NonNull TextView inputLength,
      @NonNull LinearLayout inputRoot, @NonNull EditText inputText, @NonNull TextView saveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButtonRoot = bottomButtonRoot;
    this.bottomDivideLine = bottomDivideLine;
    this.cancelButton = cancelButton;
    this.divideLine = divideLine;
    this.inputLength = inputLength;
    this.inputRoot = inputRoot;
    this.inputText = inputText;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root takes no layout parameters from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static DialogQuickInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps inflation and attachment as separate
    // steps. When attachToParent is true, the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_quick_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout. The cast at the end throws ClassCastException for
   * any other view type, but only after all nine lookups succeed.
   */
  @NonNull
  public static DialogQuickInputTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the earliest one is
      // reported. For example, a layout missing both cancel_button and title gives an error naming
      // cancel_button.
      id = R.id.bottom_button_root;
      LinearLayout bottomButtonRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonRoot == null) {
        break missingId;
      }

      id = R.id.bottom_divide_line;
      View bottomDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivideLine == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.input_length;
      TextView inputLength = ViewBindings.findChildViewById(rootView, id);
      if (inputLength == null) {
        break missingId;
      }

      id = R.id.input_root;
      LinearLayout inputRoot = ViewBindings.findChildViewById(rootView, id);
      if (inputRoot == null) {
        break missingId;
      }

      id = R.id.input_text;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogQuickInputTextBinding((ConstraintLayout) rootView, bottomButtonRoot,
          bottomDivideLine, cancelButton, divideLine, inputLength, inputRoot, inputText, saveButton,
          title);
    }
    // getResourceName turns the failing integer id into its full resource name, which is appended
    // to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
