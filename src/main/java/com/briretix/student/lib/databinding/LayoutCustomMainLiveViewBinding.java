/*
 * Wraps the view tree of layout_custom_main_live_view and holds two of its children, the rlLive
 * RelativeLayout and the tvLiveName TextView, beside the LinearLayout root. inflate builds the
 * tree and passes it to bind. bind finds both views by ID, first rlLive and then tvLiveName, and
 * throws at the first one absent. Callers set the text and handle the container through the public
 * fields.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutCustomMainLiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlLive;

  @NonNull
  public final TextView tvLiveName;

  /**
   * Private; bind calls it only after both lookups return non-null views.
   */
  private LayoutCustomMainLiveViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlLive, @NonNull TextView tvLiveName) {
    this.rootView = rootView;
    this.rlLive = rlLive;
    this.tvLiveName = tvLiveName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomMainLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomMainLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_main_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomMainLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If rlLive is absent, the message names rl_live, and
    // tv_live_name is never looked up.
    missingId: {
      id = R.id.rl_live;
      RelativeLayout rlLive = ViewBindings.findChildViewById(rootView, id);
      if (rlLive == null) {
        break missingId;
      }

      id = R.id.tv_live_name;
      TextView tvLiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveName == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new LayoutCustomMainLiveViewBinding((LinearLayout) rootView, rlLive, tvLiveName);
    }
    // Reports the first absent view by its full resource name, taken from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
