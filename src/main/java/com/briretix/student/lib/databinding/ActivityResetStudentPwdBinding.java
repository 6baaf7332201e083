/*
 * Binds the activity_reset_student_pwd layout, a ConstraintLayout root with an EditText, a
 * RelativeLayout, a StateLayout and three TextViews. Both inflate overloads funnel into bind. bind
 * finds the six children in order and either returns a fully populated binding or throws, naming
 * the first id that was absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class ActivityResetStudentPwdBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final RelativeLayout rlGetSecurityCode;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvAtuoCreate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReset;

  private ActivityResetStudentPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPwd, @NonNull RelativeLayout rlGetSecurityCode,
      @NonNull StateLayout slError, @NonNull TextView tvAtuoCreate, @NonNull TextView tvCancel,
      @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.rlGetSecurityCode = rlGetSecurityCode;
    this.slError = slError;
    this.tvAtuoCreate = tvAtuoCreate;
    this.tvCancel = tvCancel;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetStudentPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root detached, and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetStudentPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the returned view is the layout root. When attachToParent
    // is true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_reset_student_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetStudentPwdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If et_pwd and tv_reset were both absent, the break happens at et_pwd, so only that name
    // appears in the exception.
    missingId: {
      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.rl_get_security_code;
      RelativeLayout rlGetSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (rlGetSecurityCode == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_atuo_create;
      TextView tvAtuoCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvAtuoCreate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has another
      // class.
      return new ActivityResetStudentPwdBinding((ConstraintLayout) rootView, etPwd,
          rlGetSecurityCode, slError, tvAtuoCreate, tvCancel, tvReset);
    }
    // getResourceName maps the id kept from the failed lookup to its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
