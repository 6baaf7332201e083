/*
 * Binds the Q&A layout, a LinearLayout root with a back image, a search button, a search view, a
 * pull-to-refresh list, a state layout and a no-content text. All six children are required. bind
 * checks them in field order and throws on the first one that is absent, so a returned binding has
 * every field set. Both inflate overloads inflate the layout detached and pass its root to bind.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentQaLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are final and filled once by the private constructor, so a binding always describes one
   * fixed view tree.
   */
  @NonNull
  public final ImageView btBackQa;

  @NonNull
  public final Button btSearchQa;

  @NonNull
  public final PullToRefreshListView lvShop;

  @NonNull
  public final SearchView searchQa;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvNoContent;

  private FragmentQaLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btBackQa,
      @NonNull Button btSearchQa, @NonNull PullToRefreshListView lvShop,
      @NonNull SearchView searchQa, @NonNull StateLayout slError, @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.btBackQa = btBackQa;
    this.btSearchQa = btSearchQa;
    this.lvShop = lvShop;
    this.searchQa = searchQa;
    this.slError = slError;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here on purpose, and attaching is done manually, which requires a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_qa_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each required lookup stores its id first, so an early exit leaves id naming exactly the
      // missing view. For example, if lv_shop is absent but the two before it exist, the message
      // carries lv_shop's resource name.
      id = R.id.bt_back_qa;
      ImageView btBackQa = ViewBindings.findChildViewById(rootView, id);
      if (btBackQa == null) {
        break missingId;
      }

      id = R.id.bt_search_qa;
      Button btSearchQa = ViewBindings.findChildViewById(rootView, id);
      if (btSearchQa == null) {
        break missingId;
      }

      id = R.id.lv_shop;
      PullToRefreshListView lvShop = ViewBindings.findChildViewById(rootView, id);
      if (lvShop == null) {
        break missingId;
      }

      id = R.id.search_qa;
      SearchView searchQa = ViewBindings.findChildViewById(rootView, id);
      if (searchQa == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new FragmentQaLayoutBinding((LinearLayout) rootView, btBackQa, btSearchQa, lvShop,
          searchQa, slError, tvNoContent);
    }
    // Resources.getResourceName gives the package:type/entry form of the id and throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
