/*
 * Binds the views of layout_pad_class_fliter to typed fields. inflate builds the tree and hands it
 * to bind, which resolves llParent, rv and shadow by ID in that order and throws with the first ID
 * it cannot find. The public root field is the layout's top LinearLayout itself, not a looked-up
 * child.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

import com.lihang.ShadowLayout;

public final class LayoutPadClassFliterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llParent;

  /**
   * This is the same object as rootView and getRoot(), exposed as a public field next to the
   * looked-up children.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShadowLayout shadow;

  private LayoutPadClassFliterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llParent, @NonNull LinearLayout root, @NonNull RecyclerView rv,
      @NonNull ShadowLayout shadow) {
    this.rootView = rootView;
    this.llParent = llParent;
    this.root = root;
    this.rv = rv;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadClassFliterBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with unresolved layout parameters, so the caller must add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadClassFliterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here, and the view is added afterwards so that bind
    // receives the inflated root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_pad_class_fliter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadClassFliterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      // No lookup happens at this step, so it can never appear in the missing-ID message. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new LayoutPadClassFliterBinding((LinearLayout) rootView, llParent, root, rv, shadow);
    }
    // If llParent and rv are found but shadow is not, id holds R.id.shadow and the message ends
    // with a name such as package:id/shadow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
