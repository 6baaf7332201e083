/*
 * Binds the activity_modeify_user_info layout. inflate builds the view tree and hands its root to
 * bind. bind resolves three plain views and one included header by id, then passes them to the
 * private constructor. The header is wrapped in its own LayoutHeaderBinding, so its inner views
 * are reached through headerRoot, not held as fields here.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityModeifyUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  /**
   * Nested binding for the included header, built from the view found under header_root.
   */
  @NonNull
  public final LayoutHeaderBinding headerRoot;

  @NonNull
  public final LinearLayout nameRoot;

  @NonNull
  public final EditText nameText;

  private ActivityModeifyUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clear, @NonNull LayoutHeaderBinding headerRoot,
      @NonNull LinearLayout nameRoot, @NonNull EditText nameText) {
    this.rootView = rootView;
    this.clear = clear;
    this.headerRoot = headerRoot;
    this.nameRoot = nameRoot;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeifyUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeifyUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modeify_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeifyUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a break reports the first one missing.
    int id;
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.header_root;
      // Looked up as a plain View, because only its presence is checked here; the typed wrapping
      // happens in the next step.
      View headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }
      // This runs before name_root and name_text are looked up, so anything
      // LayoutHeaderBinding.bind throws propagates first and those two ids are never checked.
      LayoutHeaderBinding binding_headerRoot = LayoutHeaderBinding.bind(headerRoot);

      id = R.id.name_root;
      LinearLayout nameRoot = ViewBindings.findChildViewById(rootView, id);
      if (nameRoot == null) {
        break missingId;
      }

      id = R.id.name_text;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout. The header binding is passed
      // in, not the raw header view.
      return new ActivityModeifyUserInfoBinding((ConstraintLayout) rootView, clear,
          binding_headerRoot, nameRoot, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
