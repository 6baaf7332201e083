/*
 * Binds layout_player_bottom_panel, a LinearLayout root with one required BottomActionView child.
 * bind finds that child, then reuses the root as llBottomPanel, so getRoot() and llBottomPanel
 * return the same view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.liveclass.fastlive.view.BottomActionView;

public final class LayoutPlayerBottomPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomActionView bavTools;

  /**
   * Not looked up by id; bind assigns the root itself, so it can never be missing.
   */
  @NonNull
  public final LinearLayout llBottomPanel;

  private LayoutPlayerBottomPanelBinding(@NonNull LinearLayout rootView,
      @NonNull BottomActionView bavTools, @NonNull LinearLayout llBottomPanel) {
    this.rootView = rootView;
    this.bavTools = bavTools;
    this.llBottomPanel = llBottomPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since the view is added to it by hand.
   */
  @NonNull
  public static LayoutPlayerBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerBottomPanelBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.bav_tools;
      BottomActionView bavTools = ViewBindings.findChildViewById(rootView, id);
      if (bavTools == null) {
        break missingId;
      }

      // Cast after the lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout llBottomPanel = (LinearLayout) rootView;

      return new LayoutPlayerBottomPanelBinding((LinearLayout) rootView, bavTools, llBottomPanel);
    }
    // Only the bav_tools lookup can break out of the block, so its resource name is the only one
    // this message can carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
