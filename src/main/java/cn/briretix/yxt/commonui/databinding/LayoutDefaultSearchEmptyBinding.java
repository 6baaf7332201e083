/*
 * Holds the empty-result view of layout_default_search_empty: an image, a tips text, and the root,
 * which is exposed both through getRoot and as emptyRoot. inflate creates the tree and delegates
 * to bind. bind requires both children by id and reports the first absent one by resource name.
 */
package cn.briretix.yxt.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.R;

public final class LayoutDefaultSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyBg;

  /**
   * Same LinearLayout as the private root.
   */
  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final TextView emptyTips;

  private LayoutDefaultSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyBg, @NonNull LinearLayout emptyRoot, @NonNull TextView emptyTips) {
    this.rootView = rootView;
    this.emptyBg = emptyBg;
    this.emptyRoot = emptyRoot;
    this.emptyTips = emptyTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. A true attachToParent adds the root
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_default_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultSearchEmptyBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      // empty_bg is checked before empty_tips, so with both gone the message names empty_bg.
      id = R.id.empty_bg;
      ImageView emptyBg = ViewBindings.findChildViewById(rootView, id);
      if (emptyBg == null) {
        break missingId;
      }

      // The cast happens between the two lookups. A non-LinearLayout root with empty_bg present
      // therefore throws ClassCastException instead of a missing-view error.
      LinearLayout emptyRoot = (LinearLayout) rootView;

      id = R.id.empty_tips;
      TextView emptyTips = ViewBindings.findChildViewById(rootView, id);
      if (emptyTips == null) {
        break missingId;
      }

      return new LayoutDefaultSearchEmptyBinding((LinearLayout) rootView, emptyBg, emptyRoot,
          emptyTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
