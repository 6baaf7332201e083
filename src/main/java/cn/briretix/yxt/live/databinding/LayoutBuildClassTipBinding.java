/*
 * Binds R.layout.layout_build_class_tip, a RelativeLayout root holding one ImageView and one
 * TextView. inflate inflates the layout and passes the root to bind. bind looks up both views by
 * id and returns a binding only when both exist; otherwise it throws a NullPointerException naming
 * the missing id.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class LayoutBuildClassTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTip;

  private LayoutBuildClassTipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.image = image;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBuildClassTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBuildClassTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind casts to
    // RelativeLayout; parent, if given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.layout_build_class_tip, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBuildClassTipBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // image is looked up first, so when both views are missing the message names R.id.image.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root cast to RelativeLayout throws
      // ClassCastException if the layout's root element has another type.
      return new LayoutBuildClassTipBinding((RelativeLayout) rootView, image, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
