/*
 * Binds the reset-password activity's views. It finds the password field and three buttons under
 * the given root, stores them in the activity's fields, and sends their clicks to the activity's
 * onClick through debouncing listeners. unbind clears those fields and listeners; calling it a
 * second time throws IllegalStateException.
 */
package com.briretix.student.lib.clazz.student;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briretix.student.lib.R;

public class TResetStudentPwdActivity_ViewBinding implements Unbinder {
  private TResetStudentPwdActivity target;

  private View viewAutoCreate;

  private View viewCancel;

  private View viewReset;

  public TResetStudentPwdActivity_ViewBinding(TResetStudentPwdActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TResetStudentPwdActivity_ViewBinding(final TResetStudentPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_atuo_create, "field 'mTvAutoCreate' and method 'onClick'");
    target.mTvAutoCreate = Utils.castView(view, R.id.tv_atuo_create, "field 'mTvAutoCreate'", TextView.class);
    viewAutoCreate = view;
    // The debouncing listener suppresses rapid repeat clicks before calling the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'mTvReset' and method 'onClick'");
    target.mTvReset = Utils.castView(view, R.id.tv_reset, "field 'mTvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TResetStudentPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;
    target.mTvAutoCreate = null;
    target.mTvCancel = null;
    target.mTvReset = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    viewAutoCreate.setOnClickListener(null);
    viewAutoCreate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
