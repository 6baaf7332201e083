/*
 * Binds the fragment_detail layout, whose root is a LinearLayout, to typed fields for eight
 * descendants: three sorting-area views (an ImageView, a RelativeLayout and a LinearLayout), a
 * FrameLayout named content and four TextViews. inflate creates the tree and hands it to bind, and
 * bind resolves the eight ids in a fixed order. The first id that cannot be found stops binding
 * with an exception that names it, so a successfully returned binding never has a null field.
 */
package cn.briretix.yxt.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;

public final class FragmentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classNum;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView imageSort;

  @NonNull
  public final RelativeLayout rlSort;

  @NonNull
  public final LinearLayout rlSortBar;

  @NonNull
  public final TextView textSort;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvList;

  private FragmentDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView classNum,
      @NonNull FrameLayout content, @NonNull ImageView imageSort, @NonNull RelativeLayout rlSort,
      @NonNull LinearLayout rlSortBar, @NonNull TextView textSort, @NonNull TextView tvDesc,
      @NonNull TextView tvList) {
    this.rootView = rootView;
    this.classNum = classNum;
    this.content = content;
    this.imageSort = imageSort;
    this.rlSort = rlSort;
    this.rlSortBar = rlSortBar;
    this.textSort = textSort;
    this.tvDesc = tvDesc;
    this.tvList = tvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the explicit addView below is the only place the view
    // gets attached; passing true here as well would add it twice.
    View root = inflater.inflate(R.layout.fragment_detail, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order class_num, content, image_sort, rl_sort, rl_sort_bar, text_sort,
    // tv_desc, tv_list. If the first three succeed and rl_sort is absent, id is R.id.rl_sort when
    // the break jumps past the return, and only that name is reported.
    missingId: {
      id = R.id.class_num;
      TextView classNum = ViewBindings.findChildViewById(rootView, id);
      if (classNum == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image_sort;
      ImageView imageSort = ViewBindings.findChildViewById(rootView, id);
      if (imageSort == null) {
        break missingId;
      }

      id = R.id.rl_sort;
      RelativeLayout rlSort = ViewBindings.findChildViewById(rootView, id);
      if (rlSort == null) {
        break missingId;
      }

      id = R.id.rl_sort_bar;
      LinearLayout rlSortBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSortBar == null) {
        break missingId;
      }

      id = R.id.text_sort;
      TextView textSort = ViewBindings.findChildViewById(rootView, id);
      if (textSort == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDetailBinding((LinearLayout) rootView, classNum, content, imageSort,
          rlSort, rlSortBar, textSort, tvDesc, tvList);
    }
    // The resource name is looked up from the id left by the failed step, so the message points at
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
