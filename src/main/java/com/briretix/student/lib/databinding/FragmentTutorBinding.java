/*
 * Wraps the views of the fragment_tutor layout so callers reach its six named children through
 * final fields instead of repeated lookups. Both inflate overloads end in bind, and bind can also
 * take a root inflated elsewhere. bind resolves every child by id in a fixed order and only then
 * calls the private constructor, so a returned instance holds no null field. The first id that
 * cannot be found is reported in a NullPointerException instead.
 */
package com.briretix.student.lib.databinding;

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

import cn.briretix.yxt.commonui.searchbar.SearchView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentTutorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullToRefreshListView lvQa;

  @NonNull
  public final SearchView search;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final ImageView tutorBack;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvNoContent;

  private FragmentTutorBinding(@NonNull RelativeLayout rootView,
      @NonNull PullToRefreshListView lvQa, @NonNull SearchView search,
      @NonNull StateLayout slError, @NonNull ImageView tutorBack, @NonNull TextView tvAsk,
      @NonNull TextView tvNoContent) {
    this.rootView = rootView;
    this.lvQa = lvQa;
    this.search = search;
    this.slError = slError;
    this.tutorBack = tutorBack;
    this.tvAsk = tvAsk;
    this.tvNoContent = tvNoContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater uses parent only to build layout params; the view is attached
    // separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tutor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with that view's id left in 'id'.
    int id;
    missingId: {
      id = R.id.lv_qa;
      // Yields null when no descendant of rootView carries this id; a view of another class under
      // this id fails the typed assignment with a ClassCastException.
      PullToRefreshListView lvQa = ViewBindings.findChildViewById(rootView, id);
      if (lvQa == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tutor_back;
      ImageView tutorBack = ViewBindings.findChildViewById(rootView, id);
      if (tutorBack == null) {
        break missingId;
      }

      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_no_content;
      TextView tvNoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContent == null) {
        break missingId;
      }

      return new FragmentTutorBinding((RelativeLayout) rootView, lvQa, search, slError, tutorBack,
          tvAsk, tvNoContent);
    }
    // Turns the id into its resource name for the message, e.g. a layout lacking tv_ask yields a
    // message ending in id/tv_ask; lookups after the first missing id are never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
