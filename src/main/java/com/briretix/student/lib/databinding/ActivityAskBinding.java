/*
 * Binds the activity_ask layout's LinearLayout root and four required children to final fields.
 * inflate creates the tree and calls bind. bind looks up the children in order and throws, naming
 * the first absent id, so a returned binding never holds a null view.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class ActivityAskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btBack;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ListView lvClass;

  /**
   * Typed as Button; bind throws ClassCastException if the view under this id is another type.
   */
  @NonNull
  public final Button next;

  private ActivityAskBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBack,
      @NonNull EditText etTitle, @NonNull ListView lvClass, @NonNull Button next) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.etTitle = etTitle;
    this.lvClass = lvClass;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, while still letting parent supply layout params.
    View root = inflater.inflate(R.layout.activity_ask, parent, false);
    // parent must be non-null when attachToParent is true; the add happens before bind, so a later
    // lookup failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the failure path reports the view that was actually
    // missing.
    missingId: {
      id = R.id.bt_back;
      ImageView btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.lv_class;
      ListView lvClass = ViewBindings.findChildViewById(rootView, id);
      if (lvClass == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityAskBinding((LinearLayout) rootView, btBack, etTitle, lvClass, next);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
