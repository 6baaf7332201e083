/*
 * Gives typed access to the views of the fragment_student_content layout, including a
 * ClassDescribeLayout from this library. inflate builds the tree and hands the root to bind. bind
 * requires five children in a fixed order and throws a NullPointerException naming the first
 * missing ID. The sixth, tvInvite, is looked up without a check and may be stored as null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.clazz.view.ClassDescribeLayout;

public final class FragmentStudentContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ClassDescribeLayout classlayout;

  @NonNull
  public final LinearLayout llInvite;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  /**
   * Holds whatever the lookup returned, including null, so every use must check it first.
   */
  @Nullable
  public final TextView tvInvite;

  private FragmentStudentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btBack, @NonNull ClassDescribeLayout classlayout,
      @NonNull LinearLayout llInvite, @NonNull RelativeLayout rlTitle, @NonNull TextView title,
      @Nullable TextView tvInvite) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.classlayout = classlayout;
    this.llInvite = llInvite;
    this.rlTitle = rlTitle;
    this.title = title;
    this.tvInvite = tvInvite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root from the parent's layout params; attaching is
    // left to the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, R.id.bt_back);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.classlayout;
      // The lookup is generic, so a view with this ID that is not a ClassDescribeLayout fails with
      // ClassCastException here rather than through the missing-ID path.
      ClassDescribeLayout classlayout = ViewBindings.findChildViewById(rootView, R.id.classlayout);
      if (classlayout == null) {
        break missingId;
      }

      id = R.id.ll_Invite;
      LinearLayout llInvite = ViewBindings.findChildViewById(rootView, R.id.ll_Invite);
      if (llInvite == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      TextView tvInvite = ViewBindings.findChildViewById(rootView, R.id.tvInvite);

      // id is not updated for tvInvite, so its absence never reaches the error path below; a
      // missing tvInvite still produces a binding.
      return new FragmentStudentContentBinding((RelativeLayout) rootView, btBack, classlayout,
          llInvite, rlTitle, title, tvInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
