/*
 * Binds the activity_shop_page layout. Its FrameLayout root holds an ImageView, a
 * FragmentContainerView, a FrameLayout panel and possibly a ConstraintLayout mask. The mask is the
 * only child that may be absent: bind looks it up without a check and stores null when it is
 * missing. shopPageOverlay is not a lookup but the root itself. Every other child is required, and
 * the first one missing ends bind with a NullPointerException that names its id.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class ActivityShopPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView shopPageClose;

  @NonNull
  public final FragmentContainerView shopPageContent;

  /**
   * May be null, so callers must check it before use.
   */
  @Nullable
  public final ConstraintLayout shopPageMask;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout shopPageOverlay;

  @NonNull
  public final FrameLayout shopPagePanel;

  /**
   * Only bind calls this. Every argument except shopPageMask is non-null at that point.
   */
  private ActivityShopPageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView shopPageClose, @NonNull FragmentContainerView shopPageContent,
      @Nullable ConstraintLayout shopPageMask, @NonNull FrameLayout shopPageOverlay,
      @NonNull FrameLayout shopPagePanel) {
    this.rootView = rootView;
    this.shopPageClose = shopPageClose;
    this.shopPageContent = shopPageContent;
    this.shopPageMask = shopPageMask;
    this.shopPageOverlay = shopPageOverlay;
    this.shopPagePanel = shopPagePanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_shop_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shop_page_close;
      ImageView shopPageClose = ViewBindings.findChildViewById(rootView, id);
      if (shopPageClose == null) {
        break missingId;
      }

      id = R.id.shop_page_content;
      FragmentContainerView shopPageContent = ViewBindings.findChildViewById(rootView, id);
      if (shopPageContent == null) {
        break missingId;
      }

      // Optional view: absent in some layout variants
      ConstraintLayout shopPageMask = ViewBindings.findChildViewById(rootView, R.id.shop_page_mask);

      // The root itself fills this field, so it can never be null. Only the cast can fail.
      FrameLayout shopPageOverlay = (FrameLayout) rootView;

      // The mask lookup does not assign id, so a missing mask never reaches the exception message
      // and never stops binding. id picks up again here for the last required view.
      id = R.id.shop_page_panel;
      FrameLayout shopPagePanel = ViewBindings.findChildViewById(rootView, id);
      if (shopPagePanel == null) {
        break missingId;
      }

      return new ActivityShopPageBinding((FrameLayout) rootView, shopPageClose, shopPageContent,
          shopPageMask, shopPageOverlay, shopPagePanel);
    }
    // If shop_page_panel is absent, id holds its id and the message names it. The close and
    // content lookups are reported the same way.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
