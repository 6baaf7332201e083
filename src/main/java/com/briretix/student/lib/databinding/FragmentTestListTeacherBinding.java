/*
 * Maps the teacher test-list layout, rooted in a RelativeLayout, onto typed references for a
 * header row, a pull-to-refresh list, an inner RelativeLayout, a state indicator made of a root,
 * an arrow and a text, a StateLayout, a publish text and an included search bar. inflate hands the
 * new view to bind, which resolves nine children in a fixed order before the private constructor
 * runs. A returned instance therefore holds every view non-null.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentTestListTeacherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headRoot;

  /**
   * PullToRefreshListView comes from the pull-to-refresh library imported above, not from the
   * platform list widgets, so refresh callbacks are set on this object.
   */
  @NonNull
  public final PullToRefreshListView lvQa;

  /**
   * A child looked up by its own id, not the root itself; getRoot and rl are different views.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final LayoutSearchClassBinding searchRoot;

  @NonNull
  public final StateLayout slError;

  /**
   * stateArrow, stateRoot and stateText are three independent lookups, so each must exist in the
   * layout even if they sit together on screen.
   */
  @NonNull
  public final ImageView stateArrow;

  @NonNull
  public final LinearLayout stateRoot;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tvPublish;

  private FragmentTestListTeacherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headRoot, @NonNull PullToRefreshListView lvQa,
      @NonNull RelativeLayout rl, @NonNull LayoutSearchClassBinding searchRoot,
      @NonNull StateLayout slError, @NonNull ImageView stateArrow, @NonNull LinearLayout stateRoot,
      @NonNull TextView stateText, @NonNull TextView tvPublish) {
    this.rootView = rootView;
    this.headRoot = headRoot;
    this.lvQa = lvQa;
    this.rl = rl;
    this.searchRoot = searchRoot;
    this.slError = slError;
    this.stateArrow = stateArrow;
    this.stateRoot = stateRoot;
    this.stateText = stateText;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestListTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestListTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach; the addView
    // below does that and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_test_list_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestListTeacherBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return with id still set to that
    // lookup's id.
    missingId: {
      id = R.id.head_root;
      LinearLayout headRoot = ViewBindings.findChildViewById(rootView, id);
      if (headRoot == null) {
        break missingId;
      }

      id = R.id.lv_qa;
      PullToRefreshListView lvQa = ViewBindings.findChildViewById(rootView, id);
      if (lvQa == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.search_root;
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }
      // Bound immediately after search_root is found, so an exception from the nested binding
      // comes before sl_error and the state views are checked.
      LayoutSearchClassBinding binding_searchRoot = LayoutSearchClassBinding.bind(searchRoot);

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.state_arrow;
      ImageView stateArrow = ViewBindings.findChildViewById(rootView, id);
      if (stateArrow == null) {
        break missingId;
      }

      id = R.id.state_root;
      LinearLayout stateRoot = ViewBindings.findChildViewById(rootView, id);
      if (stateRoot == null) {
        break missingId;
      }

      id = R.id.state_text;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws ClassCastException here
      // once all nine children are found.
      return new FragmentTestListTeacherBinding((RelativeLayout) rootView, headRoot, lvQa, rl,
          binding_searchRoot, slError, stateArrow, stateRoot, stateText, tvPublish);
    }
    // Example: if head_root is present but lv_qa is missing, the block exits at the second lookup
    // and the message reports R.id.lv_qa's full name in package:id/lv_qa form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
