/*
 * Binds the fragment_upload_label layout, whose FrameLayout root holds two Guideline views, a
 * RecyclerView and four TextViews, each exposed as a final field. Both inflate overloads inflate
 * the layout without attaching it, attach it afterwards if asked, and pass the root to bind. bind
 * looks the seven children up by id one after another and builds the instance only when all are
 * found. The first one missing stops the lookup and is named in a NullPointerException.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentUploadLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Guidelines are bound like any other child, so removing either from the layout makes bind throw
   * even though they draw nothing.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final RecyclerView labelListView;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView tvAddLabel;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvLabelTip;

  @NonNull
  public final TextView tvUpload;

  private FragmentUploadLabelBinding(@NonNull FrameLayout rootView,
      @NonNull Guideline bottomGuide, @NonNull RecyclerView labelListView,
      @NonNull Guideline topGuide, @NonNull TextView tvAddLabel, @NonNull TextView tvCancel,
      @NonNull TextView tvLabelTip, @NonNull TextView tvUpload) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.labelListView = labelListView;
    this.topGuide = topGuide;
    this.tvAddLabel = tvAddLabel;
    this.tvCancel = tvCancel;
    this.tvLabelTip = tvLabelTip;
    this.tvUpload = tvUpload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when present, is used only to compute layout params; it must be non-null when
    // attachToParent is true because it is then used to add the view.
    View root = inflater.inflate(R.layout.fragment_upload_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadLabelBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.bottomGuide;
      // Lookup order decides which id is reported: if both bottomGuide and tvUpload were absent,
      // the message names bottomGuide.
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.labelListView;
      RecyclerView labelListView = ViewBindings.findChildViewById(rootView, id);
      if (labelListView == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = R.id.tvAddLabel;
      TextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvLabelTip;
      TextView tvLabelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTip == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      return new FragmentUploadLabelBinding((FrameLayout) rootView, bottomGuide, labelListView,
          topGuide, tvAddLabel, tvCancel, tvLabelTip, tvUpload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
