/*
 * Binds a layout made of a single TextView, so the binding holds only that root and has no child
 * fields. inflate inflates the layout and passes it to bind, which only checks for null and casts.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.briretix.yxt.live.R;

/**
 * A view binding for {@link cn.briretix.yxt.live.R.layout.layout_label} ViewBinding objects.
 */
public final class LayoutLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private LayoutLabelBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; attach getRoot() yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the TextView itself as the returned view, so bind can cast it.
    View root = inflater.inflate(R.layout.layout_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelBinding bind(@NonNull View rootView) {
    // Checked explicitly despite @NonNull, so a null argument fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new LayoutLabelBinding((TextView) rootView);
  }
}
