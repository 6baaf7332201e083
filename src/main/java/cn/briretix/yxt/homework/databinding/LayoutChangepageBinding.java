/*
 * Gives typed access to the page-change layout: two images, two nested RelativeLayouts and a page
 * text under a RelativeLayout root. Callers either inflate the layout through one of the inflate
 * overloads, both of which finish in bind, or pass an already inflated view straight to bind. bind
 * checks the five children in a fixed order and stops at the first one that is absent, so any
 * binding it returns has all six fields set.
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

public final class LayoutChangepageBinding implements ViewBinding {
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

  private LayoutChangepageBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutChangepageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own XML layout params are dropped, and the view stays detached
    // until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_changepage, parent, false);
    // parent is only dereferenced here, so a null parent is fine as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangepageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_changepage;
      // The result is cast to the declared field type on assignment, so a view of another class
      // carrying this id fails with a ClassCastException instead of reaching the break.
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

      // The root cast comes after all five lookups, so a root of the wrong type is only detected
      // once every child has been found.
      return new LayoutChangepageBinding((RelativeLayout) rootView, imageChangepage, imageDelete,
          rlChangepage, rlMini, tvPage);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // names the child that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
