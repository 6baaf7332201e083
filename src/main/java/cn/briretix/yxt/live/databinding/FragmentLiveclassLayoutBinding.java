/*
 * Binds the eight child views of the fragment_liveclass_layout layout, whose root is a
 * RelativeLayout. Both inflate methods inflate that layout and pass its root to bind. bind
 * resolves the eight ids in order and either builds the object or throws a NullPointerException
 * naming the first id that is absent. The resulting fields are final and point at views inside
 * getRoot.
 */
package cn.briretix.yxt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.commonui.view.state.StateLayout;
import cn.briretix.yxt.live.R;

public final class FragmentLiveclassLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, stored already cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerTotalCount;

  @NonNull
  public final ImageView imageTipNoneData;

  @NonNull
  public final TextView joinClass;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlNoMessage;

  /**
   * StateLayout comes from the commonui module, so bind's lookup casts its result to that class; a
   * view of a different class under sl_error fails with ClassCastException.
   */
  @NonNull
  public final StateLayout slError;

  private FragmentLiveclassLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerTotalCount,
      @NonNull ImageView imageTipNoneData, @NonNull TextView joinClass,
      @NonNull RecyclerView recycleView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlNoMessage, @NonNull StateLayout slError) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerTotalCount = headerTotalCount;
    this.imageTipNoneData = imageTipNoneData;
    this.joinClass = joinClass;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.rlNoMessage = rlNoMessage;
    this.slError = slError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveclassLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveclassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done with addView after inflation, so that bind gets the
    // inflated root and not parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_liveclass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id. Only after all eight lookups succeed
   * does it cast rootView, failing with ClassCastException if that is not a RelativeLayout.
   */
  @NonNull
  public static FragmentLiveclassLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_total_count;
      TextView headerTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (headerTotalCount == null) {
        break missingId;
      }

      id = R.id.image_tip_none_data;
      ImageView imageTipNoneData = ViewBindings.findChildViewById(rootView, id);
      if (imageTipNoneData == null) {
        break missingId;
      }

      id = R.id.join_class;
      TextView joinClass = ViewBindings.findChildViewById(rootView, id);
      if (joinClass == null) {
        break missingId;
      }

      // The id recycleView is camelCase while refresh_layout below is snake_case; each field name
      // is the camelCase form of its id.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_no_message;
      RelativeLayout rlNoMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlNoMessage == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      return new FragmentLiveclassLayoutBinding((RelativeLayout) rootView, headerLayout,
          headerTotalCount, imageTipNoneData, joinClass, recycleView, refreshLayout, rlNoMessage,
          slError);
    }
    // For a missing sl_error, the package:id/entry name gives a message ending in id/sl_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
