/*
 * Holds the password-change layout's root ConstraintLayout together with its submit button, two
 * EditText fields and tip TextView, resolved once so callers need no further lookups. Either
 * inflate overload inflates the layout and passes its root to bind, and bind alone calls the
 * private constructor. The first child view that cannot be found stops construction with a
 * NullPointerException that names its resource id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityFModifyPwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final EditText etPwA;

  @NonNull
  public final TextView tipPassword;

  /**
   * Private, so every instance comes from bind with all four views already resolved and non-null.
   */
  private ActivityFModifyPwBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPw, @NonNull EditText etPwA, @NonNull TextView tipPassword) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPw = etPw;
    this.etPwA = etPwA;
    this.tipPassword = tipPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFModifyPwBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without a parent, so its layout_ attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFModifyPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view; the add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_f_modify_pw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFModifyPwBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block past the return. Checks run in field
    // order, so if btn_submit is found but et_pw is not, id still holds R.id.et_pw and only that
    // name is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_pw;
      EditText etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.et_pw_a;
      EditText etPwA = ViewBindings.findChildViewById(rootView, id);
      if (etPwA == null) {
        break missingId;
      }

      id = R.id.tip_password;
      TextView tipPassword = ViewBindings.findChildViewById(rootView, id);
      if (tipPassword == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFModifyPwBinding((ConstraintLayout) rootView, btnSubmit, etPw, etPwA,
          tipPassword);
    }
    // getResourceName turns the integer id into its package:type/entry form for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
