/*
 * Binds the live class list layout. inflate turns the layout resource into a view tree and hands
 * it to bind, which finds eight required descendants by id and passes them to the private
 * constructor. The constructor keeps them, with the root RelativeLayout, in final public fields.
 * Callers hold the returned object and reach each view through its field instead of looking it up
 * again, while getRoot gives the top view for the hosting screen.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentLiveclassLayoutBinding implements ViewBinding {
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
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveclassLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, and false keeps it
    // detached so the view is attached below only on request. With attachToParent true the parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_liveclass_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveclassLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the view just found missing.
      // With header_layout present and header_total_count absent, id ends as
      // R.id.header_total_count and the later lookups never run.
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

      // Reached only when all eight lookups returned views, which matches the NonNull fields.
      return new FragmentLiveclassLayoutBinding((RelativeLayout) rootView, headerLayout,
          headerTotalCount, imageTipNoneData, joinClass, recycleView, refreshLayout, rlNoMessage,
          slError);
    }
    // getResourceName turns the int id into its package:type/name form, so the case above gives a
    // message ending in id/header_total_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
