/*
 * Wraps the view_status_player_init layout, whose root LinearLayout is itself the only bound view,
 * so no child lookup is done.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.briretix.student.lib.R;

public final class ViewStatusPlayerInitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewStatusInit;

  private ViewStatusPlayerInitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewStatusInit) {
    this.rootView = rootView;
    this.viewStatusInit = viewStatusInit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatusPlayerInitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatusPlayerInitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_status_player_init, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatusPlayerInitBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewStatusInit and the stored root are the same object; a root of any type other than
    // LinearLayout throws ClassCastException.
    LinearLayout viewStatusInit = (LinearLayout) rootView;

    return new ViewStatusPlayerInitBinding((LinearLayout) rootView, viewStatusInit);
  }
}
