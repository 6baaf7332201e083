/*
 * Binds the dialog_duration_select layout: a LinearLayout root holding a FlatWheelTime picker and
 * three TextViews. inflate builds the tree from the layout and passes it to bind. bind finds each
 * child by id, throws naming the first one absent, and otherwise returns a holder. The root
 * appears twice, as the private rootView returned by getRoot and as the public field root.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.commonui.pickerview.FlatWheelTime;

import com.briretix.student.lib.R;

public final class DialogDurationSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * FlatWheelTime comes from the commonui picker package, so the layout must declare that exact
   * class for this field to be filled.
   */
  @NonNull
  public final FlatWheelTime flatWheelTime;

  /**
   * Same object as rootView; bind sets it by a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  private DialogDurationSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull FlatWheelTime flatWheelTime, @NonNull LinearLayout root, @NonNull TextView sure,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flatWheelTime = flatWheelTime;
    this.root = root;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attachment happens through addView, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_duration_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDurationSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.flat_wheel_time;
      FlatWheelTime flatWheelTime = ViewBindings.findChildViewById(rootView, id);
      if (flatWheelTime == null) {
        break missingId;
      }

      // The root is the top view itself, so it is taken by a cast rather than searched for among
      // the children. The cast throws ClassCastException if the top view is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when cancel, flat_wheel_time, sure and title were all found.
      return new DialogDurationSelectBinding((LinearLayout) rootView, cancel, flatWheelTime, root,
          sure, title);
    }
    // Only runs after a break, so id is the first child not found, for example R.id.sure when
    // cancel and flat_wheel_time exist but sure does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
