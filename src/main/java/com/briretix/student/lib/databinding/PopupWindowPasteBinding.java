/*
 * Binds the popup_window_paste layout, a LinearLayout root containing a TextView with the paste
 * ID. bind requires that view and exposes the root through both getRoot and the root field, which
 * are the same object.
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

import com.briretix.student.lib.R;

public final class PopupWindowPasteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView paste;

  @NonNull
  public final LinearLayout root;

  private PopupWindowPasteBinding(@NonNull LinearLayout rootView, @NonNull TextView paste,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.paste = paste;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowPasteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowPasteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding is done separately, so bind receives the
    // inflated LinearLayout rather than the parent.
    View root = inflater.inflate(R.layout.popup_window_paste, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowPasteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paste;
      TextView paste = ViewBindings.findChildViewById(rootView, id);
      if (paste == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the layout root is not a
      // LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new PopupWindowPasteBinding((LinearLayout) rootView, paste, root);
    }
    // The paste lookup is the only one that can fail, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
