/*
 * Holds typed references to the children of the join-code layout so callers can wire them up
 * without id lookups. Both inflate overloads inflate that layout and hand the result to bind,
 * which a caller may also use on a view it inflated itself. bind searches ten ids in order and
 * returns a binding only if every one is found; otherwise it throws, naming the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Fields are final and set once by the private constructor, so a binding always refers to the
 * single tree bind was given.
 */
public final class LayoutJoinCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btJoin;

  @NonNull
  public final TextView codeTip;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivDeleteCode;

  @NonNull
  public final ImageView ivDeleteNick;

  @NonNull
  public final RelativeLayout llCode;

  @NonNull
  public final RelativeLayout llNick;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlClose;

  private LayoutJoinCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button btJoin,
      @NonNull TextView codeTip, @NonNull EditText etCode, @NonNull EditText etNick,
      @NonNull ImageView ivDeleteCode, @NonNull ImageView ivDeleteNick,
      @NonNull RelativeLayout llCode, @NonNull RelativeLayout llNick, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlClose) {
    this.rootView = rootView;
    this.btJoin = btJoin;
    this.codeTip = codeTip;
    this.etCode = etCode;
    this.etNick = etNick;
    this.ivDeleteCode = ivDeleteCode;
    this.ivDeleteNick = ivDeleteNick;
    this.llCode = llCode;
    this.llNick = llNick;
    this.rl1 = rl1;
    this.rlClose = rlClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJoinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJoinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_join_code, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinCodeBinding bind(@NonNull View rootView) {
    // Every exposed view is found by id below the root; the root itself is reachable only through
    // getRoot.
    int id;
    missingId: {
      id = R.id.bt_join;
      Button btJoin = ViewBindings.findChildViewById(rootView, id);
      if (btJoin == null) {
        break missingId;
      }

      id = R.id.code_tip;
      TextView codeTip = ViewBindings.findChildViewById(rootView, id);
      if (codeTip == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.iv_delete_code;
      ImageView ivDeleteCode = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteCode == null) {
        break missingId;
      }

      id = R.id.iv_delete_nick;
      ImageView ivDeleteNick = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteNick == null) {
        break missingId;
      }

      id = R.id.ll_code;
      RelativeLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_nick;
      RelativeLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a layout missing a child fails with
      // the id message before a wrong root type could raise ClassCastException.
      return new LayoutJoinCodeBinding((RelativeLayout) rootView, btJoin, codeTip, etCode, etNick,
          ivDeleteCode, ivDeleteNick, llCode, llNick, rl1, rlClose);
    }
    // id still holds the value set just before the failed lookup; with et_code absent, for
    // instance, bt_join and code_tip are found and the message names et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
