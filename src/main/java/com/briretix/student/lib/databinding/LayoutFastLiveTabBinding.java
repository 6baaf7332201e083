/*
 * Binds layout_fast_live_tab: a LinearLayout root holding an ImageView, a Material TabLayout and a
 * ViewPager2, all required. inflate builds the tree and calls bind, which resolves each id in turn
 * and throws NullPointerException naming the first missing one. The binding itself does not
 * connect tlTabs to vpContainer; it only stores the three references.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.briretix.student.lib.R;

public final class LayoutFastLiveTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TabLayout tlTabs;

  @NonNull
  public final ViewPager2 vpContainer;

  private LayoutFastLiveTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMore,
      @NonNull TabLayout tlTabs, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.tlTabs = tlTabs;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFastLiveTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent without attaching. attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutFastLiveTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_fast_live_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFastLiveTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      // The result is assigned to a TabLayout, so a tl_tabs view of another class throws
      // ClassCastException here instead of taking the missing-view path.
      id = R.id.tl_tabs;
      TabLayout tlTabs = ViewBindings.findChildViewById(rootView, id);
      if (tlTabs == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only once iv_more, tl_tabs and vp_container are all found; the root cast may still
      // throw ClassCastException.
      return new LayoutFastLiveTabBinding((LinearLayout) rootView, ivMore, tlTabs, vpContainer);
    }
    // id is whichever of the three lookups failed, and getResourceName turns it into the full
    // package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
