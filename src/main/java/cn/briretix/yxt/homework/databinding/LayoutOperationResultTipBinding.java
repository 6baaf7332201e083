/*
 * Binds the operation-result tip layout: one image and one tip text under a RelativeLayout root.
 * The inflate overloads inflate the root and pass it to bind. bind resolves both children in order
 * and either returns the complete binding or throws a NullPointerException naming the first id not
 * found.
 */
package cn.briretix.yxt.homework.databinding;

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

import cn.briretix.yxt.homework.R;

public final class LayoutOperationResultTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvTip;

  private LayoutOperationResultTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull TextView tvTip) {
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
  public static LayoutOperationResultTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root without a parent, so the root's XML layout params are dropped and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperationResultTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_operation_result_tip, parent, false);
    // A null parent is allowed only when attachToParent is false, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperationResultTipBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Both lookups search only below rootView and cast to the field type on assignment.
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

      // If rootView is not a RelativeLayout, this cast throws after both children are found.
      return new LayoutOperationResultTipBinding((RelativeLayout) rootView, image, tvTip);
    }
    // image is checked before tvTip, so when both are missing, image is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
