/*
 * Binds the pad_popupwindow_sethead resource, whose root is a BubbleLayout holding four
 * CircleImage views and a TextView. bind casts the root first, then resolves the five children in
 * order. It builds the binding, or throws a NullPointerException naming the first absent ID. The
 * root is exposed twice: through getRoot and as the public bubbleLayout field.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.CircleImage;

import com.daasuu.bl.BubbleLayout;
import com.briretix.student.lib.R;

public final class PadPopupwindowSetheadBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root cast, not from an ID lookup.
   */
  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final CircleImage head1;

  @NonNull
  public final CircleImage head2;

  @NonNull
  public final CircleImage head3;

  @NonNull
  public final CircleImage head4;

  @NonNull
  public final TextView tvAblum;

  /**
   * Private, so only bind creates instances, after every child has been found.
   */
  private PadPopupwindowSetheadBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull CircleImage head1, @NonNull CircleImage head2,
      @NonNull CircleImage head3, @NonNull CircleImage head4, @NonNull TextView tvAblum) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.head1 = head1;
    this.head2 = head2;
    this.head3 = head3;
    this.head4 = head4;
    this.tvAblum = tvAblum;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PadPopupwindowSetheadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PadPopupwindowSetheadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the explicit addView below does the attaching. A true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.pad_popupwindow_sethead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PadPopupwindowSetheadBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a BubbleLayout throws
    // ClassCastException at once, ahead of any missing-view check.
    BubbleLayout bubbleLayout = (BubbleLayout) rootView;

    int id;
    missingId: {
      // Heads are looked up from head1 to head4, then tvAblum. With head2 and tvAblum both absent,
      // the error names head2.
      CircleImage head1 = ViewBindings.findChildViewById(rootView, R.id.head1);
      if (head1 == null) {
        id = R.id.head1;
        break missingId;
      }

      CircleImage head2 = ViewBindings.findChildViewById(rootView, R.id.head2);
      if (head2 == null) {
        id = R.id.head2;
        break missingId;
      }

      CircleImage head3 = ViewBindings.findChildViewById(rootView, R.id.head3);
      if (head3 == null) {
        id = R.id.head3;
        break missingId;
      }

      CircleImage head4 = ViewBindings.findChildViewById(rootView, R.id.head4);
      if (head4 == null) {
        id = R.id.head4;
        break missingId;
      }

      TextView tvAblum = ViewBindings.findChildViewById(rootView, R.id.tvAblum);
      if (tvAblum == null) {
        id = R.id.tvAblum;
        break missingId;
      }

      return new PadPopupwindowSetheadBinding((BubbleLayout) rootView, bubbleLayout, head1, head2,
          head3, head4, tvAblum);
    }
    // Builds the message from the resource name, not the raw integer, so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
