/*
 * Binds the layout_settext layout: a LinearLayout root with an EditText and two TextViews.
 * Inflation routes through bind, which resolves enter_text, tv_cancel and tv_sure in that order.
 * The binding is returned only when all three exist, and otherwise a NullPointerException names
 * the first one missing.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class LayoutSettextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText enterText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  private LayoutSettextBinding(@NonNull LinearLayout rootView, @NonNull EditText enterText,
      @NonNull TextView tvCancel, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.enterText = enterText;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is the LinearLayout root
    // that bind will cast. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_settext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettextBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path with id set
    // to the failed lookup. If tv_cancel is absent, for example, tv_sure is never searched.
    missingId: {
      id = R.id.enter_text;
      EditText enterText = ViewBindings.findChildViewById(rootView, id);
      if (enterText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The LinearLayout cast happens after all three children resolve. A root of another type
      // throws ClassCastException instead of the missing-id exception.
      return new LayoutSettextBinding((LinearLayout) rootView, enterText, tvCancel, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
