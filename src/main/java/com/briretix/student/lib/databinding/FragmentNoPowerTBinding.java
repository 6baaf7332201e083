/*
 * Binds R.layout.fragment_no_power_t, whose LinearLayout root has a single bound child: a
 * StateLayout with id sl_error. inflate builds the tree and passes it to bind. bind either returns
 * a binding holding both views or throws a NullPointerException naming sl_error.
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
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentNoPowerTBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StateLayout slError;

  private FragmentNoPowerTBinding(@NonNull LinearLayout rootView, @NonNull StateLayout slError) {
    this.rootView = rootView;
    this.slError = slError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoPowerTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoPowerTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and addView attaches the root when requested, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_no_power_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoPowerTBinding bind(@NonNull View rootView) {
    // On a missing child, id holds its resource id for the error message.
    int id;
    // Even with only one lookup, the labeled block keeps a single exit to the shared throw; there,
    // id can only be sl_error.
    missingId: {
      id = R.id.sl_error;
      StateLayout slError = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentNoPowerTBinding((LinearLayout) rootView, slError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
