/*
 * Mirrors the page-change binding field for field, but inflates layout_changepage_pad instead. It
 * exposes two images, two RelativeLayouts and a page text under a RelativeLayout root. bind
 * resolves the five children in sequence and returns a binding only when all of them exist;
 * otherwise it throws, naming the first id that was not found. The two inflate overloads only
 * differ in whether a parent supplies layout params and receives the new root.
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

public final class LayoutChangepagePadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageChangepage;

  @NonNull
  public final ImageView imageDelete;

  @NonNull
  public final RelativeLayout rlChangepage;

  @NonNull
  public final RelativeLayout rlMini;

  @NonNull
  public final TextView tvPage;

  private LayoutChangepagePadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageChangepage, @NonNull ImageView imageDelete,
      @NonNull RelativeLayout rlChangepage, @NonNull RelativeLayout rlMini,
      @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.imageChangepage = imageChangepage;
    this.imageDelete = imageDelete;
    this.rlChangepage = rlChangepage;
    this.rlMini = rlMini;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangepagePadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangepagePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_changepage_pad, parent, false);
    // Attachment is done by hand after inflating with false, and it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangepagePadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The children are checked in declaration order. If both image_changepage and tvPage are
      // absent, only image_changepage appears in the exception.
      id = R.id.image_changepage;
      ImageView imageChangepage = ViewBindings.findChildViewById(rootView, id);
      if (imageChangepage == null) {
        break missingId;
      }

      id = R.id.image_delete;
      ImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.rl_changepage;
      RelativeLayout rlChangepage = ViewBindings.findChildViewById(rootView, id);
      if (rlChangepage == null) {
        break missingId;
      }

      id = R.id.rl_mini;
      RelativeLayout rlMini = ViewBindings.findChildViewById(rootView, id);
      if (rlMini == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The rootView passed to bind must itself be a RelativeLayout, or this cast throws after all
      // the lookups have succeeded.
      return new LayoutChangepagePadBinding((RelativeLayout) rootView, imageChangepage, imageDelete,
          rlChangepage, rlMini, tvPage);
    }
    // Only the first failing id is resolved to a name here, and the NullPointerException carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
