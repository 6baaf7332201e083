/*
 * Binds a layout whose root RelativeLayout is itself the web container, so no descendants are
 * looked up: bind checks the view for null, casts it, and stores the same object in both fields.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class FragmentLiveclassLivewebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLivewebWebcontainer;

  private FragmentLiveclassLivewebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLivewebWebcontainer) {
    this.rootView = rootView;
    this.rlLivewebWebcontainer = rlLivewebWebcontainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveclassLivewebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveclassLivewebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_liveclass_liveweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveclassLivewebBinding bind(@NonNull View rootView) {
    // No child lookup runs here that could report a missing id, so a null view is rejected
    // directly with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException at this cast.
    RelativeLayout rlLivewebWebcontainer = (RelativeLayout) rootView;

    return new FragmentLiveclassLivewebBinding((RelativeLayout) rootView, rlLivewebWebcontainer);
  }
}
