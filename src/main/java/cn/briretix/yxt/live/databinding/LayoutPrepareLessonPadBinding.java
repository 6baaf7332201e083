/*
 * Binds a layout whose root is a ShadowLayout from the com.lihang package, holding two image
 * views. inflate inflates the layout and passes it to bind. bind looks up the two images by ID,
 * uses the root itself for the shadow field, and throws naming the first missing ID.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

import com.lihang.ShadowLayout;

/**
 * A view binding for {@link cn.briretix.yxt.live.R.layout.layout_prepare_lesson_pad} ViewBinding objects.
 */
public final class LayoutPrepareLessonPadBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView close;

  /**
   * Same object as the private root returned by getRoot; bind fills it by casting, not by lookup.
   */
  @NonNull
  public final ShadowLayout shadow;

  private LayoutPrepareLessonPadBinding(@NonNull ShadowLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView close, @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.close = close;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrepareLessonPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrepareLessonPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the ShadowLayout itself; the parent is attached only through the
    // addView below.
    View root = inflater.inflate(R.layout.layout_prepare_lesson_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrepareLessonPadBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a failed lookup can be named.
    int id;
    missingId: {
      // Looked up before close, so if both are missing only arrow is reported.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Cast after both lookups, so a missing child is reported before a wrong root type surfaces
      // as ClassCastException.
      ShadowLayout shadow = (ShadowLayout) rootView;

      return new LayoutPrepareLessonPadBinding((ShadowLayout) rootView, arrow, close, shadow);
    }
    // getResourceName gives the "package:id/name" form, e.g. "…:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
