/*
 * Binds R.layout.fragment_pad_modify_pwd, whose RelativeLayout root holds three EditText fields,
 * two TextViews and an included header. The header is exposed through its own binding type rather
 * than as a view. The inflate overloads build the tree and call bind. bind finds the header view,
 * wraps it with the nested binding, then resolves the remaining children in order. A missing child
 * makes bind throw a NullPointerException naming that child's id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadModifyPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding for the included header, not the header view; the header's views are
   * reached through this object.
   */
  @NonNull
  public final ACommwidgetHeaderLeftbackRightxtBinding commHeader;

  @NonNull
  public final EditText etAgainPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final EditText etOriginPwd;

  @NonNull
  public final TextView tipPassword;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private FragmentPadModifyPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull ACommwidgetHeaderLeftbackRightxtBinding commHeader, @NonNull EditText etAgainPwd,
      @NonNull EditText etNewPwd, @NonNull EditText etOriginPwd, @NonNull TextView tipPassword,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.etAgainPwd = etAgainPwd;
    this.etNewPwd = etNewPwd;
    this.etOriginPwd = etOriginPwd;
    this.tipPassword = tipPassword;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attachment, if requested, is done by addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadModifyPwdBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out to the shared throw with id on that view. The header is
    // checked first, so a missing commHeader is reported before any missing EditText.
    missingId: {
      id = R.id.commHeader;
      // Fetched as a plain View, so a missing include fails here with commHeader's own id before
      // the nested bind is reached.
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      // The wrapping happens before the EditText lookups, so whatever the nested bind does on this
      // view runs even if a later id turns out to be missing.
      ACommwidgetHeaderLeftbackRightxtBinding binding_commHeader = ACommwidgetHeaderLeftbackRightxtBinding.bind(commHeader);

      id = R.id.etAgainPwd;
      EditText etAgainPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etAgainPwd == null) {
        break missingId;
      }

      id = R.id.etNewPwd;
      EditText etNewPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
        break missingId;
      }

      id = R.id.etOriginPwd;
      EditText etOriginPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etOriginPwd == null) {
        break missingId;
      }

      id = R.id.tip_password;
      TextView tipPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipPassword == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentPadModifyPwdBinding((RelativeLayout) rootView, binding_commHeader,
          etAgainPwd, etNewPwd, etOriginPwd, tipPassword, tvSave);
    }
    // getResourceName gives the failed id in readable form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
