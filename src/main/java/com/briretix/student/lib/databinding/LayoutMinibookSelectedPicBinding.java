/*
 * Gives typed access to the layout_minibook_selected_pic tree: a RelativeLayout root and six
 * required children, three of them LinearLayouts. inflate creates the tree and delegates to bind.
 * bind finds each child by ID in a fixed order and builds the binding only once all six are
 * present; otherwise it throws, naming the first absent ID.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutMinibookSelectedPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDataCenter;

  @NonNull
  public final LinearLayout llLocalFile;

  @NonNull
  public final LinearLayout llTakePhoto;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final View view;

  /**
   * All seven references are stored as given, since bind has already confirmed that none is null.
   */
  private LayoutMinibookSelectedPicBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llDataCenter, @NonNull LinearLayout llLocalFile,
      @NonNull LinearLayout llTakePhoto, @NonNull RelativeLayout rl,
      @NonNull RelativeLayout rlClose, @NonNull View view) {
    this.rootView = rootView;
    this.llDataCenter = llDataCenter;
    this.llLocalFile = llLocalFile;
    this.llTakePhoto = llTakePhoto;
    this.rl = rl;
    this.rlClose = rlClose;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutMinibookSelectedPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMinibookSelectedPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and calling addView separately gives the same attached
    // result, while LayoutInflater returns the layout root itself rather than the parent as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.layout_minibook_selected_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMinibookSelectedPicBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order the IDs are listed, so when two views are absent, only the earlier
    // one appears in the message; ll_dataCenter is reported before ll_localFile, for example.
    missingId: {
      id = R.id.ll_dataCenter;
      LinearLayout llDataCenter = ViewBindings.findChildViewById(rootView, id);
      if (llDataCenter == null) {
        break missingId;
      }

      id = R.id.ll_localFile;
      LinearLayout llLocalFile = ViewBindings.findChildViewById(rootView, id);
      if (llLocalFile == null) {
        break missingId;
      }

      id = R.id.ll_takePhoto;
      LinearLayout llTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rlClose;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Because the cast comes last, a root of the wrong type surfaces as ClassCastException only
      // after all six lookups succeed.
      return new LayoutMinibookSelectedPicBinding((RelativeLayout) rootView, llDataCenter,
          llLocalFile, llTakePhoto, rl, rlClose, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
