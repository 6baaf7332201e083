/*
 * Gives typed access to a RelativeLayout root of R.layout.layout_focus and three views found under
 * it: a RecyclerView, a StateLayout and a TextView. Each path that creates a binding goes through
 * bind, which resolves the three ids in a fixed order and throws on the first one that is absent.
 * Once a binding exists, every public field is non-null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class LayoutFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFocus;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvTeacherCount;

  /**
   * Private, so the only way in is bind, after its null checks.
   */
  private LayoutFocusBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvFocus,
      @NonNull StateLayout slError, @NonNull TextView tvTeacherCount) {
    this.rootView = rootView;
    this.rvFocus = rvFocus;
    this.slError = slError;
    this.tvTeacherCount = tvTeacherCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root can take layout params from it, but attaching waits for the
    // check below.
    View root = inflater.inflate(R.layout.layout_focus, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFocusBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rvFocus, sl_error, tvTeacherCount; if sl_error is absent, id still holds
    // R.id.sl_error at the break and tvTeacherCount is never searched.
    missingId: {
      id = R.id.rvFocus;
      RecyclerView rvFocus = ViewBindings.findChildViewById(rootView, id);
      if (rvFocus == null) {
        break missingId;
      }

      id = R.id.sl_error;
      // The assignment casts to StateLayout, so a view of another type under this id throws
      // ClassCastException, not the missing-view error.
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tvTeacherCount;
      TextView tvTeacherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherCount == null) {
        break missingId;
      }

      // Fails with ClassCastException if the inflated root is not a RelativeLayout.
      return new LayoutFocusBinding((RelativeLayout) rootView, rvFocus, slError, tvTeacherCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
