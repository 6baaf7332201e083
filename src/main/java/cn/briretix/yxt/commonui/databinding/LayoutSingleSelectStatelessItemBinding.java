/*
 * Binds the stateless single-select item layout, exposing its LinearLayout root and its content
 * TextView as fields. inflate reads the layout resource and hands the resulting view to bind. bind
 * looks up content under that view and either builds the binding or throws a NullPointerException
 * naming the missing ID.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class LayoutSingleSelectStatelessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Same object as rootView, since bind passes the cast root view into both constructor slots.
   */
  @NonNull
  public final LinearLayout root;

  private LayoutSingleSelectStatelessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.content = content;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingleSelectStatelessItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated standalone, so root layout attributes that need a
    // parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingleSelectStatelessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_single_select_stateless_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingleSelectStatelessItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new LayoutSingleSelectStatelessItemBinding((LinearLayout) rootView, content, root);
    }
    // Turns the numeric ID into its resource name, in the package:id/content form, so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
