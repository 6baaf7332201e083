/*
 * Holds typed references to the activity_tag layout's RelativeLayout root and to seven child views
 * looked up by ID. inflate builds the tree detached, attaches it to the parent only when asked,
 * and hands it to bind. bind resolves each child in a fixed order and builds the binding only when
 * all of them are found. If a child is missing, it throws a NullPointerException naming that
 * child's resource, and no partial binding is ever returned.
 */
package com.briretix.student.lib.databinding;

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

import com.briretix.student.lib.R;

/**
 * A view binding for layout/activity_tag.xml.
 * This class provides type-safe access to all views with IDs in the layout.
 */
public final class ActivityTagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with ID btnAddTag.
   */
  @NonNull
  public final Button btnAddTag;

  /**
   * The view with ID btnOk.
   */
  @NonNull
  public final Button btnOk;

  /**
   * The view with ID divider.
   */
  @NonNull
  public final View divider;

  /**
   * The view with ID imgBtnBack.
   */
  @NonNull
  public final ImageView imgBtnBack;

  /**
   * The view with ID rcv.
   */
  @NonNull
  public final RecyclerView rcv;

  /**
   * The view with ID rl_header.
   */
  @NonNull
  public final LinearLayout rlHeader;

  /**
   * The view with ID tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields is ever
   * null.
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

  @NonNull
  public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the result equal to the layout root, so bind
    // searches the right tree even when a parent is given.
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break leaves this block it names the first
    // absent child. For example, if btnAddTag and btnOk exist but divider does not, the message
    // reports divider even when later views are missing too.
    missingId: {
      id = R.id.btnAddTag;
      // The generic result is cast on assignment. A view of another class that carries this ID
      // therefore fails here with ClassCastException rather than giving null.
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
      LinearLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven lookups have passed by this point. The cast still throws if the root is not a
      // RelativeLayout.
      return new ActivityTagBinding((RelativeLayout) rootView, btnAddTag, btnOk, divider,
          imgBtnBack, rcv, rlHeader, tvTitle);
    }
    // Turns the numeric ID into its full resource name so the exception message shows which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
