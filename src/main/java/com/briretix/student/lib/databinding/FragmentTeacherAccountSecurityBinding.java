/*
 * Turns the teacher account-security layout into typed references: a ScrollView root holding a
 * divider, a deactivate FrameLayout, device and password rows, an arrow image and a text view.
 * inflate builds R.layout.fragment_teacher_account_security and passes the root to bind. bind
 * finds all six children by ID before the private constructor runs. A successful bind therefore
 * yields an instance with every field set, and any absent view ends in an exception instead.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentTeacherAccountSecurityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final View dividerBetweenPwdAndDevices;

  @NonNull
  public final FrameLayout llDeactivate;

  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final LinearLayout llModifyPwd;

  @NonNull
  public final ImageView pwdArrow;

  @NonNull
  public final TextView pwdNoModify;

  private FragmentTeacherAccountSecurityBinding(@NonNull ScrollView rootView,
      @NonNull View dividerBetweenPwdAndDevices, @NonNull FrameLayout llDeactivate,
      @NonNull LinearLayout llDevices, @NonNull LinearLayout llModifyPwd,
      @NonNull ImageView pwdArrow, @NonNull TextView pwdNoModify) {
    this.rootView = rootView;
    this.dividerBetweenPwdAndDevices = dividerBetweenPwdAndDevices;
    this.llDeactivate = llDeactivate;
    this.llDevices = llDevices;
    this.llModifyPwd = llModifyPwd;
    this.pwdArrow = pwdArrow;
    this.pwdNoModify = pwdNoModify;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Typed as ScrollView, so callers can use scroll methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentTeacherAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeacherAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // while this method decides whether addView runs. A null parent with attachToParent true
    // throws from addView.
    View root = inflater.inflate(R.layout.fragment_teacher_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeacherAccountSecurityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message below.
    int id;
    // Checks run in field order. If ll_devices were the first absent view, id would hold
    // R.id.ll_devices at the break, the message would name it, and the views after it would never
    // be checked.
    missingId: {
      id = R.id.divider_between_pwd_and_devices;
      View dividerBetweenPwdAndDevices = ViewBindings.findChildViewById(rootView, id);
      if (dividerBetweenPwdAndDevices == null) {
        break missingId;
      }

      id = R.id.ll_deactivate;
      FrameLayout llDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (llDeactivate == null) {
        break missingId;
      }

      id = R.id.ll_devices;
      LinearLayout llDevices = ViewBindings.findChildViewById(rootView, id);
      if (llDevices == null) {
        break missingId;
      }

      id = R.id.ll_modify_pwd;
      LinearLayout llModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (llModifyPwd == null) {
        break missingId;
      }

      id = R.id.pwd_arrow;
      ImageView pwdArrow = ViewBindings.findChildViewById(rootView, id);
      if (pwdArrow == null) {
        break missingId;
      }

      id = R.id.pwd_no_modify;
      TextView pwdNoModify = ViewBindings.findChildViewById(rootView, id);
      if (pwdNoModify == null) {
        break missingId;
      }

      // The layout root must be a ScrollView, otherwise this cast throws ClassCastException.
      return new FragmentTeacherAccountSecurityBinding((ScrollView) rootView,
          dividerBetweenPwdAndDevices, llDeactivate, llDevices, llModifyPwd, pwdArrow, pwdNoModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
