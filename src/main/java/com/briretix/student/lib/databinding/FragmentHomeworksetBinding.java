/*
 * Turns the homework-set fragment layout into typed references: a RelativeLayout root holding a
 * back button, divider, progress bar, three RelativeLayout rows, two switches and a title. inflate
 * builds R.layout.fragment_homeworkset and hands the new root to bind, or callers call bind
 * directly on a view inflated elsewhere. bind looks up every child by ID and either returns an
 * instance with all fields set or throws, so a built instance never holds a null view.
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

public final class FragmentHomeworksetBinding implements ViewBinding {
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
   * Private so that instances come only from bind, after every view has been found.
   */
  private FragmentHomeworksetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btBack,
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
  public static FragmentHomeworksetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeworksetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is decided below. With
    // attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_homeworkset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeworksetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only one ID is reported
    // even when several are missing. For example, if btBack is found but divider is not, id still
    // holds R.id.divider at the break.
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

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentHomeworksetBinding((RelativeLayout) rootView, btBack, divider,
          progressBar, rlRevise, rlScore, rlTitle, switchRevision, switchScore, title);
    }
    // Turns the numeric ID into its package:id/name form, so the message names the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
