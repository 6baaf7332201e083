/*
 * Binds the material detail layout. bind looks up one optional and seven required descendants of
 * the root ConstraintLayout and throws, naming the first required id it cannot find, when one is
 * absent. Otherwise it stores all of them in final fields. inflate builds the tree from the layout
 * resource and delegates to bind, and getRoot returns the root for the hosting screen.
 */
package com.briretix.student.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briretix.student.lib.R;
import com.briretix.student.lib.view.state.StateLayout;

public final class FragmentMaterialDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final ConstraintLayout clDesc;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final RecyclerView rvMaterial;

  @NonNull
  public final StateLayout slError;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvDesc;

  private FragmentMaterialDetailBinding(@NonNull ConstraintLayout rootView,
      @Nullable ConstraintLayout clDesc, @NonNull ConstraintLayout clList,
      @NonNull ImageView ivCollect, @NonNull LinearLayout llOrder,
      @NonNull RecyclerView rvMaterial, @NonNull StateLayout slError, @NonNull TextView tvCollect,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.clDesc = clDesc;
    this.clList = clList;
    this.ivCollect = ivCollect;
    this.llOrder = llOrder;
    this.rvMaterial = rvMaterial;
    this.slError = slError;
    this.tvCollect = tvCollect;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it only when
    // attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_material_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaterialDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Optional view, may be absent from the layout.
      ConstraintLayout clDesc = ViewBindings.findChildViewById(rootView, R.id.cl_desc);

      // Required checks start here. If cl_list and iv_collect exist but ll_order does not, the
      // break leaves id at R.id.ll_order.
      id = R.id.cl_list;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.rv_material;
      RecyclerView rvMaterial = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterial == null) {
        break missingId;
      }

      id = R.id.sl_error;
      StateLayout slError = ViewBindings.findChildViewById(rootView, id);
      if (slError == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // clDesc may still be null here, while the seven other views are known to be non-null.
      return new FragmentMaterialDetailBinding((ConstraintLayout) rootView, clDesc, clList,
          ivCollect, llOrder, rvMaterial, slError, tvCollect, tvDesc);
    }
    // Resolves the id left by the break into its resource name for the message, for example one
    // ending in id/ll_order in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
