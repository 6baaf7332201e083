/*
 * Binds the fragment_modify_pwd layout to typed fields. inflate builds the layout and passes its
 * root to bind. bind looks up seven child views in a fixed order and constructs the instance only
 * when every one is found, so all public fields are non-null on any instance.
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

public final class FragmentModifyPwdBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConfirmpwd;

  @NonNull
  public final EditText etNewpwd;

  @NonNull
  public final EditText etOriginpwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tipPassword;

  @NonNull
  public final TextView tvSave;

  /**
   * Reachable only through bind, which null-checks each argument before calling it.
   */
  private FragmentModifyPwdBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etConfirmpwd, @NonNull EditText etNewpwd, @NonNull EditText etOriginpwd,
      @NonNull ImageView ivBack, @NonNull LinearLayout llTitle, @NonNull TextView tipPassword,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etConfirmpwd = etConfirmpwd;
    this.etNewpwd = etNewpwd;
    this.etOriginpwd = etOriginpwd;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.tipPassword = tipPassword;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false returns the layout root itself for bind, while
    // still giving that root the parent's layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_modify_pwd, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPwdBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so a break leaves it at the view that was missing.
    int id;
    // Lookups run in this order and stop at the first null; if et_confirmpwd is present but
    // et_newpwd is not, only et_newpwd is reported, even if later views are also absent.
    missingId: {
      id = R.id.et_confirmpwd;
      EditText etConfirmpwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmpwd == null) {
        break missingId;
      }

      id = R.id.et_newpwd;
      EditText etNewpwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewpwd == null) {
        break missingId;
      }

      id = R.id.et_originpwd;
      EditText etOriginpwd = ViewBindings.findChildViewById(rootView, id);
      if (etOriginpwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tip_password;
      TextView tipPassword = ViewBindings.findChildViewById(rootView, id);
      if (tipPassword == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new FragmentModifyPwdBinding((LinearLayout) rootView, etConfirmpwd, etNewpwd,
          etOriginpwd, ivBack, llTitle, tipPassword, tvSave);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
