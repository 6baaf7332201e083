/*
 * Binds the movable-view layout: a background RelativeLayout, a scale image, a close image and a
 * text under a RelativeLayout root. The root is also exposed a second time through the field named
 * parent. The inflate overloads create the root and finish in bind. bind casts the root first,
 * then resolves the four children in order, and either returns a binding with every field set or
 * throws, naming the first missing id.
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

public final class LayoutMoveviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The parent field holds the root itself, not the ViewGroup passed to inflate; parent and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final ImageView scale;

  @NonNull
  public final ImageView textClose;

  @NonNull
  public final TextView tvMove;

  private LayoutMoveviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout parent,
      @NonNull RelativeLayout rlBg, @NonNull ImageView scale, @NonNull ImageView textClose,
      @NonNull TextView tvMove) {
    this.rootView = rootView;
    this.parent = parent;
    this.rlBg = rlBg;
    this.scale = scale;
    this.textClose = textClose;
    this.tvMove = tvMove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoveviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parameter named parent here is the container argument, unrelated to the binding's parent
    // field. With attachToParent false, this container only supplies layout params.
    View root = inflater.inflate(R.layout.layout_moveview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoveviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root of the wrong type throws
      // ClassCastException immediately, even if every child is present.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.scale;
      ImageView scale = ViewBindings.findChildViewById(rootView, id);
      if (scale == null) {
        break missingId;
      }

      id = R.id.text_close;
      ImageView textClose = ViewBindings.findChildViewById(rootView, id);
      if (textClose == null) {
        break missingId;
      }

      id = R.id.tv_move;
      TextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // rootView is cast again here, but since parent already holds the same object it cannot fail
      // at this point.
      return new LayoutMoveviewBinding((RelativeLayout) rootView, parent, rlBg, scale, textClose,
          tvMove);
    }
    // id names the first absent child, for example rl_bg when that lookup returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
