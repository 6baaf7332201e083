/*
 * Binds the activity_update layout, whose root is a RelativeLayout, to eight typed child
 * references: three TextViews, two plain Views, a LinearLayout, a RelativeLayout and a
 * MaxHeightScrollView. Inflate builds and optionally attaches the tree. Bind then looks up the
 * eight children in a fixed order and returns them with the root in one immutable instance. The
 * first id not found ends binding with a NullPointerException naming it, so no partly filled
 * binding is returned.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.MaxHeightScrollView;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBt;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final MaxHeightScrollView scrollview;

  @NonNull
  public final TextView uCancel;

  @NonNull
  public final TextView uContent;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id and only View methods
   * are available through this field.
   */
  @NonNull
  public final View uDividerB;

  @NonNull
  public final View uDividerC;

  @NonNull
  public final TextView uOk;

  private ActivityUpdateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBt,
      @NonNull RelativeLayout rlRoot, @NonNull MaxHeightScrollView scrollview,
      @NonNull TextView uCancel, @NonNull TextView uContent, @NonNull View uDividerB,
      @NonNull View uDividerC, @NonNull TextView uOk) {
    this.rootView = rootView;
    this.llBt = llBt;
    this.rlRoot = rlRoot;
    this.scrollview = scrollview;
    this.uCancel = uCancel;
    this.uContent = uContent;
    this.uDividerB = uDividerB;
    this.uDividerC = uDividerC;
    this.uOk = uOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent, if any, supplies only layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and id is updated before each one, so when several views
    // are absent the message names the earliest, for example ll_bt before u_ok.
    missingId: {
      id = R.id.ll_bt;
      LinearLayout llBt = ViewBindings.findChildViewById(rootView, id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // The result is cast to MaxHeightScrollView on assignment, so a view with this id of another
      // class fails with ClassCastException rather than taking the break.
      MaxHeightScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.u_cancel;
      TextView uCancel = ViewBindings.findChildViewById(rootView, id);
      if (uCancel == null) {
        break missingId;
      }

      id = R.id.u_content;
      TextView uContent = ViewBindings.findChildViewById(rootView, id);
      if (uContent == null) {
        break missingId;
      }

      id = R.id.u_divider_b;
      View uDividerB = ViewBindings.findChildViewById(rootView, id);
      if (uDividerB == null) {
        break missingId;
      }

      id = R.id.u_divider_c;
      View uDividerC = ViewBindings.findChildViewById(rootView, id);
      if (uDividerC == null) {
        break missingId;
      }

      id = R.id.u_ok;
      TextView uOk = ViewBindings.findChildViewById(rootView, id);
      if (uOk == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws, even after every lookup succeeded.
      return new ActivityUpdateBinding((RelativeLayout) rootView, llBt, rlRoot, scrollview, uCancel,
          uContent, uDividerB, uDividerC, uOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
