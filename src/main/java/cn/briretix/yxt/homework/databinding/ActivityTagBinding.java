/*
 * Binds the views of R.layout.activity_tag into one object: inflate builds the view tree and hands
 * its root to bind, which finds each required child by ID and passes them to the private
 * constructor. Callers read the children through the public final fields and the top view through
 * getRoot. bind either returns a binding whose child fields are all non-null or throws
 * NullPointerException naming the first ID it could not find.
 */
package cn.briretix.yxt.homework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.homework.R;

public final class ActivityTagBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to RelativeLayout, so a layout with another
   * root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddTag;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final LinearLayout rlHeader;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityTagBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddTag,
      @NonNull Button btnOk, @NonNull View divider, @NonNull ImageView imgBtnBack,
      @NonNull RecyclerView rcv, @NonNull LinearLayout rlHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddTag = btnAddTag;
    this.btnOk = btnOk;
    this.divider = divider;
    this.imgBtnBack = imgBtnBack;
    this.rcv = rcv;
    this.rlHeader = rlHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToRoot false lets the parent produce the root's layout params
   * without adding it. The addView below attaches the root only when asked, and calling this with
   * attachToParent true and a null parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its ID.
    int id;
    missingId: {
      id = R.id.btnAddTag;
      Button btnAddTag = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTag == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgBtnBack;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.rcv;
      RecyclerView rcv = ViewBindings.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      id = R.id.rl_header;
      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than reaching the null check.
      LinearLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityTagBinding((RelativeLayout) rootView, btnAddTag, btnOk, divider,
          imgBtnBack, rcv, rlHeader, tvTitle);
    }
    // id still holds the lookup that failed. With btnOk absent, for example, every earlier lookup
    // succeeded and the message ends in the package:id/btnOk name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
