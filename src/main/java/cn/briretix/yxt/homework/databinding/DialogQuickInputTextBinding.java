/*
 * Gives typed access to the nine named child views of the dialog_quick_input_text layout. The two
 * inflate overloads build the tree and delegate to bind. bind looks up each child by ID and hands
 * all of them, together with the root, to the private constructor. A missing child stops
 * construction with a NullPointerException naming its ID, so a binding that is returned never
 * holds a null field.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.homework.R;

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

  @NonNull
  public static DialogQuickInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that inflate returns the layout root itself. Passing the
    // parent still lets the inflater derive layout params for it.
    View root = inflater.inflate(R.layout.dialog_quick_input_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickInputTextBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both bottom_button_root and title are absent, the
      // message names bottom_button_root, because the check stops at the first gap.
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
      // If the view under input_text is not an EditText, the assignment throws ClassCastException
      // instead of yielding null.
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

      // Several arguments share a type (two LinearLayouts, two plain Views, four TextViews), so a
      // reordering would compile silently; the order must match the constructor.
      return new DialogQuickInputTextBinding((ConstraintLayout) rootView, bottomButtonRoot,
          bottomDivideLine, cancelButton, divideLine, inputLength, inputRoot, inputText, saveButton,
          title);
    }
    // id holds the last ID tried, which is the missing one; getResourceName converts it to a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
