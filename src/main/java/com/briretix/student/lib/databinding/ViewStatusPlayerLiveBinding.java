/*
 * Binds the view_status_player_live layout, a LinearLayout root containing one ImageView looked up
 * by id. The root itself is also exposed as viewStatusLive, so getRoot() and that field return the
 * same view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ViewStatusPlayerLiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleIvLive;

  @NonNull
  public final LinearLayout viewStatusLive;

  private ViewStatusPlayerLiveBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView titleIvLive, @NonNull LinearLayout viewStatusLive) {
    this.rootView = rootView;
    this.titleIvLive = titleIvLive;
    this.viewStatusLive = viewStatusLive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusPlayerLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusPlayerLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params without attaching. addView attaches only when
    // attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_status_player_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusPlayerLiveBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      // This is the only child lookup; if title_iv_live is absent, the break leaves id set to it
      // and the exception names that resource.
      id = R.id.title_iv_live;
      ImageView titleIvLive = ViewBindings.findChildViewById(rootView, id);
      if (titleIvLive == null) {
        break missingId;
      }

      // No lookup here: the root is reused as viewStatusLive, and a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout viewStatusLive = (LinearLayout) rootView;

      return new ViewStatusPlayerLiveBinding((LinearLayout) rootView, titleIvLive, viewStatusLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
