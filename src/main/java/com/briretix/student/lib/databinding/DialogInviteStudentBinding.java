/*
 * Binds the dialog_invite_student layout, whose root is a BubbleLayout from the com.daasuu.bl
 * library. The root view also appears as a public field, and ten child views are found by ID.
 * inflate creates the tree and delegates to bind. bind casts the root first, then looks up each
 * child in turn, and throws NullPointerException naming the first child it cannot find.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

/**
 * Both getRoot and bubbleLayout return the same BubbleLayout object.
 */
public final class DialogInviteStudentBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * The same object as rootView, set in bind from the root itself and not by an ID lookup.
   */
  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final Switch switchCode;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvGenerate;

  /**
   * Typed as plain View, so whatever widget carries R.id.view is accepted without a narrower cast.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind passes rootView twice, once as the root and once as bubbleLayout.
   */
  private DialogInviteStudentBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull LinearLayout ll, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlDetail, @NonNull Switch switchCode, @NonNull TextView tip,
      @NonNull TextView tvCode, @NonNull TextView tvCopy, @NonNull TextView tvGenerate,
      @NonNull View view) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.ll = ll;
    this.rl = rl;
    this.rlDetail = rlDetail;
    this.switchCode = switchCode;
    this.tip = tip;
    this.tvCode = tvCode;
    this.tvCopy = tvCopy;
    this.tvGenerate = tvGenerate;
    this.view = view;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteStudentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned View is the BubbleLayout root that bind
    // casts.
    View root = inflater.inflate(R.layout.dialog_invite_student, parent, false);
    // Callers that pass true must also pass a parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteStudentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The ID of each failed lookup stays in id when a break exits this block.
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // even if every child is present.
      BubbleLayout bubbleLayout = (BubbleLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlDetail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.switchCode;
      // android.widget.Switch here; a different switch class under this ID would fail the cast
      // with ClassCastException.
      Switch switchCode = ViewBindings.findChildViewById(rootView, id);
      if (switchCode == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvGenerate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new DialogInviteStudentBinding((BubbleLayout) rootView, bubbleLayout, ll, rl, rlDetail,
          switchCode, tip, tvCode, tvCopy, tvGenerate, view);
    }
    // The message names the missing ID in package:id/entry form, so the absent view can be found
    // in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
