/*
 * Gives typed access to the views of the fragment_delete_live layout, keeping the root as a plain
 * View with no cast. bind treats content, tvCancel, tvOk and tvTitle as required and throws on the
 * first one missing. It looks up ll and view without checking them, so those two fields may be
 * null. inflate inflates the layout and passes the root to bind.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.live.R;

public final class FragmentDeleteLiveBinding implements ViewBinding {
  /**
   * Typed as View, so bind accepts any root class without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @Nullable
  public final LinearLayout ll;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  public final View view;

  /**
   * Private; only bind builds instances, and the annotations mark which arguments it may pass as
   * null.
   */
  private FragmentDeleteLiveBinding(@NonNull View rootView, @NonNull TextView content,
      @Nullable LinearLayout ll, @NonNull TextView tvCancel, @NonNull TextView tvOk,
      @NonNull TextView tvTitle, @Nullable View view) {
    this.rootView = rootView;
    this.content = content;
    this.ll = ll;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_delete_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteLiveBinding bind(@NonNull View rootView) {
    int id;
    // Only required lookups assign id, so the failure path never reports an optional view.
    missingId: {
      id = R.id.content;
      // Searches below the root only; a root that is not a ViewGroup yields null here and fails at
      // once.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);

      // The optional lookup above does not touch id, so a missing tvCancel is reported under its
      // own id, not content's.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      View view = ViewBindings.findChildViewById(rootView, R.id.view);

      // rootView goes in uncast. ll and view may be null here, so callers must check them before
      // use.
      return new FragmentDeleteLiveBinding(rootView, content, ll, tvCancel, tvOk, tvTitle, view);
    }
    // Example: with content and tvCancel present but tvOk absent, id holds R.id.tvOk, and the
    // message ends with its package:id/tvOk style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
