/*
 * Wraps the view tree inflated from the fragment_teachergroup_detail layout and exposes eleven of
 * its descendants as final fields beside a RelativeLayout root. inflate builds the tree and passes
 * it to bind, which looks up each child by id in declaration order. bind throws on the first child
 * it cannot find, so a built instance has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;

public final class FragmentTeachergroupDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDetail;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvLeaderName;

  /**
   * Declared as plain View, so bind accepts whatever class of view carries this id; the other
   * fields require their exact types.
   */
  @NonNull
  public final View view;

  /**
   * Private; instances are created only by bind once every child has been found.
   */
  private FragmentTeachergroupDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView image, @NonNull LinearLayout ll, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlBack, @NonNull RelativeLayout rlDetail,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCount, @NonNull TextView tvDetail,
      @NonNull TextView tvGroupName, @NonNull TextView tvLeaderName, @NonNull View view) {
    this.rootView = rootView;
    this.image = image;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.rlBack = rlBack;
    this.rlDetail = rlDetail;
    this.rlTop = rlTop;
    this.tvCount = tvCount;
    this.tvDetail = tvDetail;
    this.tvGroupName = tvGroupName;
    this.tvLeaderName = tvLeaderName;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeachergroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent set to true fails at parent.addView, so a parent must be
   * given in that case.
   */
  @NonNull
  public static FragmentTeachergroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; parent is passed only for layout params, and the add below runs
    // when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_teachergroup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first absent id, or ClassCastException if the root
   * is not a RelativeLayout or a typed child has another class.
   */
  @NonNull
  public static FragmentTeachergroupDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Checks run in this order. If image and tvCount were both absent, image would be the one
      // reported.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlBack;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rlDetail;
      RelativeLayout rlDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlDetail == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvLeaderName;
      TextView tvLeaderName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaderName == null) {
        break missingId;
      }

      // This lookup has no type constraint beyond View, so it can fail only by the id being
      // absent.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached after all eleven lookups; the root cast to RelativeLayout happens here.
      return new FragmentTeachergroupDetailBinding((RelativeLayout) rootView, image, ll,
          recyclerView, rlBack, rlDetail, rlTop, tvCount, tvDetail, tvGroupName, tvLeaderName,
          view);
    }
    // The failed id is rendered as its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
