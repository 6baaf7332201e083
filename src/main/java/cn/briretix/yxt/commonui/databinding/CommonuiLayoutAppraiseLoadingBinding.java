/*
 * View binding for a loading overlay whose FrameLayout root holds a progress bar, a success icon
 * and a tip text. bind requires all three children and reports the first absent one by resource
 * name. inflate creates the tree and then delegates to bind. The binding only holds references and
 * never changes the views.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

/**
 * View binding for the layout commonui_layout_appraise_loading.
 */
public final class CommonuiLayoutAppraiseLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final TextView tipTextView;

  /**
   * Private, so instances come only from bind, which ensures every field is non-null.
   */
  private CommonuiLayoutAppraiseLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar1, @NonNull ImageView successIcon,
      @NonNull TextView tipTextView) {
    this.rootView = rootView;
    this.progressBar1 = progressBar1;
    this.successIcon = successIcon;
    this.tipTextView = tipTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonuiLayoutAppraiseLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonuiLayoutAppraiseLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.commonui_layout_appraise_loading, parent, false);
    // parent must be non-null here; the root was inflated unattached, so it is added now.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonuiLayoutAppraiseLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.successIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.tipTextView;
      TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
      if (tipTextView == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a FrameLayout.
      return new CommonuiLayoutAppraiseLoadingBinding((FrameLayout) rootView, progressBar1,
          successIcon, tipTextView);
    }
    // For example, if successIcon is absent, id still holds its value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
