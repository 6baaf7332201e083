/*
 * Wraps the fragment_share_guide_live layout, whose root is a FrameLayout, and exposes its single
 * ImageView ivTip. inflate builds the tree, and bind either wraps it or throws a
 * NullPointerException when ivTip is absent.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class FragmentShareGuideLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTip;

  private FragmentShareGuideLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTip) {
    this.rootView = rootView;
    this.ivTip = ivTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareGuideLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the inflated root; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_share_guide_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareGuideLiveBinding bind(@NonNull View rootView) {
    // With only one lookup, id can hold only R.id.ivTip when the block is left early.
    int id;
    missingId: {
      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, after ivTip has been
      // found.
      return new FragmentShareGuideLiveBinding((FrameLayout) rootView, ivTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
