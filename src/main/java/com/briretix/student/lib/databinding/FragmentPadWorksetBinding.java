/*
 * Binds fragment_pad_workset, a RelativeLayout that holds a header, two RelativeLayout rows and
 * two Switch toggles, to typed fields. inflate builds the view and calls bind. bind finds each
 * child by id in order and wraps the header view in its own binding. It then either builds this
 * object or throws for the first missing id.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentPadWorksetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ACommwidgetHeaderLeftbackRightxtBinding commHeader;

  @NonNull
  public final RelativeLayout rlRevise;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final Switch switchRevision;

  @NonNull
  public final Switch switchScore;

  private FragmentPadWorksetBinding(@NonNull RelativeLayout rootView,
      @NonNull ACommwidgetHeaderLeftbackRightxtBinding commHeader,
      @NonNull RelativeLayout rlRevise, @NonNull RelativeLayout rlScore,
      @NonNull Switch switchRevision, @NonNull Switch switchScore) {
    this.rootView = rootView;
    this.commHeader = commHeader;
    this.rlRevise = rlRevise;
    this.rlScore = rlScore;
    this.switchRevision = switchRevision;
    this.switchScore = switchScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadWorksetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadWorksetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params. Attaching stays manual, so a
    // null parent is only a problem when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pad_workset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadWorksetBinding bind(@NonNull View rootView) {
    int id;
    // commHeader is checked first and bound right after its lookup, before any other id is
    // searched. If a later view is missing, that header binding is discarded and bind throws.
    missingId: {
      id = R.id.commHeader;
      View commHeader = ViewBindings.findChildViewById(rootView, id);
      if (commHeader == null) {
        break missingId;
      }
      ACommwidgetHeaderLeftbackRightxtBinding binding_commHeader = ACommwidgetHeaderLeftbackRightxtBinding.bind(commHeader);

      id = R.id.rlRevise;
      RelativeLayout rlRevise = ViewBindings.findChildViewById(rootView, id);
      if (rlRevise == null) {
        break missingId;
      }

      id = R.id.rlScore;
      RelativeLayout rlScore = ViewBindings.findChildViewById(rootView, id);
      if (rlScore == null) {
        break missingId;
      }

      id = R.id.switchRevision;
      Switch switchRevision = ViewBindings.findChildViewById(rootView, id);
      if (switchRevision == null) {
        break missingId;
      }

      id = R.id.switchScore;
      Switch switchScore = ViewBindings.findChildViewById(rootView, id);
      if (switchScore == null) {
        break missingId;
      }

      // Arguments follow field order. rootView is cast, so it must be the RelativeLayout root of
      // this layout.
      return new FragmentPadWorksetBinding((RelativeLayout) rootView, binding_commHeader, rlRevise,
          rlScore, switchRevision, switchScore);
    }
    // For example, a layout that lacks switchScore passes the first four checks and leaves id at
    // R.id.switchScore, so the message ends with id/switchScore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
