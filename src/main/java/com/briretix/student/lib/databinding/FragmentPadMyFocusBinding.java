/*
 * Gives typed access to the fragment_pad_my_focus layout: a RecyclerView, a StateLayout and a
 * title TextView under a RelativeLayout root. An inflate overload builds the tree and passes the
 * root to bind, which looks up the three children in order and builds the binding only when all
 * are present, otherwise throwing with the first missing id.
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

public final class FragmentPadMyFocusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFocus;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once every view is found, so no field can hold null.
   */
  private FragmentPadMyFocusBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvFocus, @NonNull StateLayout slError, @NonNull TextView title) {
    this.rootView = rootView;
    this.rvFocus = rvFocus;
    this.slError = slError;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadMyFocusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadMyFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the result the layout root; the manual addView then attaches it
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_my_focus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadMyFocusBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.rvFocus;
      RecyclerView rvFocus = ViewBindings.findChildViewById(rootView, id);
      if (rvFocus == null) {
        break missingId;
      }

      // sl_error and title are also looked up by the collection binding; ids are resolved under
      // this root only, so each layout's own views are found.
      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all lookups and throws ClassCastException for
      // any other root class.
      return new FragmentPadMyFocusBinding((RelativeLayout) rootView, rvFocus, slError, title);
    }
    // If rvFocus is missing, for instance, the first check breaks with id still set to rvFocus, so
    // the message names it and the other two are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
