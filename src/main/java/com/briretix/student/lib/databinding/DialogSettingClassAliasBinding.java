/*
 * Gives typed access to the views of the dialog_setting_class_alias layout: a title, a class name
 * row, a text input with its length label and clear icon, two divider lines, and a row holding the
 * save and cancel buttons. Callers get an instance from one of the two inflate methods, which
 * build the layout and pass its root to bind, or they call bind directly on a tree already
 * inflated from that layout. bind looks up all thirteen child views by resource id. It either
 * returns an instance with every field set or throws, so no field is null after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class DialogSettingClassAliasBinding implements ViewBinding {
  /**
   * The top-level ConstraintLayout of the layout; it is private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonRoot;

  @NonNull
  public final View bottomDivideLine;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView className;

  @NonNull
  public final LinearLayout classNameRoot;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final View divideLine;

  @NonNull
  public final TextView fillIn;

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

  /**
   * Private, so bind is the only way to build an instance, and bind has already checked every
   * argument for null.
   */
  private DialogSettingClassAliasBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomButtonRoot, @NonNull View bottomDivideLine,
      @NonNull TextView cancelButton, @NonNull TextView className,
      @NonNull LinearLayout classNameRoot, @NonNull ImageView clear, @NonNull View divideLine,
      @NonNull TextView fillIn, @NonNull TextView inputLength, @NonNull LinearLayout inputRoot,
      @NonNull EditText inputText, @NonNull TextView saveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomButtonRoot = bottomButtonRoot;
    this.bottomDivideLine = bottomDivideLine;
    this.cancelButton = cancelButton;
    this.className = className;
    this.classNameRoot = classNameRoot;
    this.clear = clear;
    this.divideLine = divideLine;
    this.fillIn = fillIn;
    this.inputLength = inputLength;
    this.inputRoot = inputRoot;
    this.inputText = inputText;
    this.saveButton = saveButton;
    this.title = title;
  }

  /**
   * Returns the top-level view, which is what a dialog or parent must show for the bound fields to
   * appear on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from a
   * container and is returned detached.
   */
  @NonNull
  public static DialogSettingClassAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingClassAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the call returns the layout root itself rather than
    // the parent; when a parent is given, it only supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_setting_class_alias, parent, false);
    // Attaching happens here by hand, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root that contains all thirteen ids, each with the view class its
   * field declares. A view that has a matching id but a different class throws ClassCastException
   * at its assignment.
   */
  @NonNull
  public static DialogSettingClassAliasBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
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

      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.class_name_root;
      LinearLayout classNameRoot = ViewBindings.findChildViewById(rootView, id);
      if (classNameRoot == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.fill_in;
      TextView fillIn = ViewBindings.findChildViewById(rootView, id);
      if (fillIn == null) {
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

      // Reached only after every lookup above found its view. The cast of rootView happens here,
      // so a root of another type fails only after all ids have passed.
      return new DialogSettingClassAliasBinding((ConstraintLayout) rootView, bottomButtonRoot,
          bottomDivideLine, cancelButton, className, classNameRoot, clear, divideLine, fillIn,
          inputLength, inputRoot, inputText, saveButton, title);
    }
    // Reached through a break, with id still holding the first id that failed. For example, if
    // both cancel_button and title are missing, cancel_button is reported because it is checked
    // earlier. getResourceName turns the int into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
