/*
 * Gives typed access to the views of the homework_dialog_add_tag layout: cancel and OK buttons, a
 * tag EditText, a button LinearLayout, an edit RelativeLayout, a CustomFontTextView title and one
 * plain View. inflate creates the tree from R.layout.homework_dialog_add_tag and hands the root to
 * bind. bind resolves each child by ID, stopping at the first one that is absent, and builds the
 * binding only when all seven are present.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.CustomFontTextView;

public final class HomeworkDialogAddTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final RelativeLayout rlTagEdit;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final View viewTel;

  private HomeworkDialogAddTagBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull EditText etTag, @NonNull LinearLayout llButton,
      @NonNull RelativeLayout rlTagEdit, @NonNull CustomFontTextView title,
      @NonNull View viewTel) {
    // Fields are final and set only here, so a binding's views do not change after bind returns.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.etTag = etTag;
    this.llButton = llButton;
    this.rlTagEdit = rlTagEdit;
    this.title = title;
    this.viewTel = viewTel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkDialogAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkDialogAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives the root layout params from parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.homework_dialog_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkDialogAddTagBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out of this block with id still naming that child.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.etTag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      // Resource IDs here mix camelCase (btnOk, etTag) and underscores (ll_button, rl_tag_edit),
      // so the error text shows the resource form, not the field name.
      id = R.id.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.rl_tag_edit;
      RelativeLayout rlTagEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlTagEdit == null) {
        break missingId;
      }

      id = R.id.title;
      // The lookup is generic, so if the view with ID title is not a CustomFontTextView the
      // assignment throws ClassCastException rather than breaking out of the block.
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_tel;
      View viewTel = ViewBindings.findChildViewById(rootView, id);
      if (viewTel == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a RelativeLayout.
      return new HomeworkDialogAddTagBinding((RelativeLayout) rootView, btnCancel, btnOk, etTag,
          llButton, rlTagEdit, title, viewTel);
    }
    // Converts the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
