/*
 * Holds typed references to the views of the fragment_workset layout: a back ImageView, a divider,
 * a ProgressBar, three RelativeLayouts, two Switches and a title TextView. Both inflate overloads
 * build the view tree from R.layout.fragment_workset and pass its root to bind. bind looks up each
 * required child by ID and either returns a filled binding or throws, naming the first ID it could
 * not find. bind can also be called directly on a tree inflated elsewhere, as long as the root is
 * a RelativeLayout containing all nine IDs.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentWorksetBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; it is the same object bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlRevise;

  @NonNull
  public final RelativeLayout rlScore;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final Switch switchRevision;

  @NonNull
  public final Switch switchScore;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path to an instance, and that path sets every field to a view it
   * has already checked is non-null.
   */
  private FragmentWorksetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btBack,
      @NonNull View divider, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlRevise,
      @NonNull RelativeLayout rlScore, @NonNull RelativeLayout rlTitle,
      @NonNull Switch switchRevision, @NonNull Switch switchScore, @NonNull TextView title) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.divider = divider;
    this.progressBar = progressBar;
    this.rlRevise = rlRevise;
    this.rlScore = rlScore;
    this.rlTitle = rlTitle;
    this.switchRevision = switchRevision;
    this.switchScore = switchScore;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent, while the root is added only by the next step; if attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_workset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksetBinding bind(@NonNull View rootView) {
    // Holds the ID currently being tried, so after a break it still identifies the view that was
    // missing.
    int id;
    // The first null lookup leaves the block and skips the rest; lookups run in field order, so if
    // both progressBar and title are absent the message names progressBar.
    missingId: {
      id = R.id.btBack;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a RelativeLayout.
      return new FragmentWorksetBinding((RelativeLayout) rootView, btBack, divider, progressBar,
          rlRevise, rlScore, rlTitle, switchRevision, switchScore, title);
    }
    // Converts the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
