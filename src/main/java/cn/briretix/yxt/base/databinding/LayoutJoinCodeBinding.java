/*
 * Gives typed access to the children of the layout_join_code layout. inflate builds the tree, bind
 * checks each required child by id in a fixed order and passes them to the private constructor,
 * and getRoot returns the outer RelativeLayout. Any missing child makes bind throw a
 * NullPointerException naming its id, so each field is non-null on a built instance.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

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

  /**
   * Despite the ll prefix, llCode and llNick are RelativeLayouts, as is rl1, so their children
   * take RelativeLayout layout params.
   */
  @NonNull
  public final RelativeLayout llCode;

  @NonNull
  public final RelativeLayout llNick;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlClose;

  /**
   * Only bind calls this, after checking every argument for null. The four RelativeLayout
   * parameters share a type, so swapping two of them in the call would still compile.
   */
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
    // Passing false keeps inflate returning this layout's root rather than the parent, which bind
    // needs for its lookups and its cast. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_join_code, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJoinCodeBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id for the error below.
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

      // This line is reached only when all lookups succeed. A root that is not a RelativeLayout
      // fails this cast with a ClassCastException.
      return new LayoutJoinCodeBinding((RelativeLayout) rootView, btJoin, codeTip, etCode, etNick,
          ivDeleteCode, ivDeleteNick, llCode, llNick, rl1, rlClose);
    }
    // For example, if et_nick is missing, id still holds R.id.et_nick and the message ends with
    // ":id/et_nick". The lookups before it had succeeded, and the later ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
