/*
 * Wraps the views of the activity_migrate_to_briretix layout in one object. Both inflate overloads
 * build the view tree and end in bind, and bind can also take a root that was inflated elsewhere.
 * bind looks up each required child by id in a fixed order and calls the private constructor only
 * after all of them are found. Otherwise it throws NullPointerException naming the first child
 * that is absent.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

/**
 * Typed handles for the views of activity_migrate_to_briretix. Every field is set once in the
 * constructor and is never null.
 */
public final class ActivityMigrateToBriretixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  private ActivityMigrateToBriretixBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btDownload, @NonNull ConstraintLayout clContent, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.clContent = clContent;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMigrateToBriretixBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached, and its layout_ attributes have no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMigrateToBriretixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the addView below attaches on request, so
    // bind gets the same root either way. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_migrate_to_briretix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMigrateToBriretixBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.bt_download;
      // findChildViewById is generic and casts on assignment, so a bt_download view that is not a
      // Button throws ClassCastException here instead of reaching the null check.
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMigrateToBriretixBinding((ConstraintLayout) rootView, btDownload, clContent,
          ivBg, ivClose, tvContent);
    }
    // Example: if bt_download is found but cl_content is absent, id holds R.id.cl_content at this
    // point, and the message ends with its resource name, id/cl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
