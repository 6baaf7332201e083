/*
 * Binds the ten required child views of the layout_myschedule layout to final fields next to its
 * LinearLayout root; they include a Miui9Calendar, a RecyclerView and a ConstraintLayout with its
 * own TextView. Callers either inflate the resource through one of the two inflate methods, which
 * both end in bind, or hand an already inflated root straight to bind. Once built, the binding
 * only exposes the views and holds no other state.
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

import com.necer.calendar.Miui9Calendar;
import com.briretix.student.lib.R;

public final class LayoutMyscheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageMonth;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final LinearLayout llMonth;

  @NonNull
  public final Miui9Calendar miui9Calendar;

  @NonNull
  public final ConstraintLayout noDataRll;

  @NonNull
  public final TextView noDataTv1;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectMonth;

  @NonNull
  public final TextView tvDateShow;

  @NonNull
  public final TextView tvMonth;

  private LayoutMyscheduleBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageMonth,
      @NonNull ImageView ivDefault, @NonNull LinearLayout llMonth,
      @NonNull Miui9Calendar miui9Calendar, @NonNull ConstraintLayout noDataRll,
      @NonNull TextView noDataTv1, @NonNull RecyclerView recyclerView,
      @NonNull ImageView selectMonth, @NonNull TextView tvDateShow, @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.imageMonth = imageMonth;
    this.ivDefault = ivDefault;
    this.llMonth = llMonth;
    this.miui9Calendar = miui9Calendar;
    this.noDataRll = noDataRll;
    this.noDataTv1 = noDataTv1;
    this.recyclerView = recyclerView;
    this.selectMonth = selectMonth;
    this.tvDateShow = tvDateShow;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyscheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; the parent only shapes the layout params,
    // and the addView below is the sole attachment, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_myschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyscheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order of the fields, and each first stores its resource id in id, so a
    // break leaves id naming the absent child. For example, if image_month and iv_default are
    // found but ll_month is missing, the message names ll_month and the later views are never
    // searched.
    missingId: {
      id = R.id.image_month;
      // findChildViewById searches only below rootView, so a root that itself carries one of these
      // ids does not satisfy the lookup.
      ImageView imageMonth = ViewBindings.findChildViewById(rootView, id);
      if (imageMonth == null) {
        break missingId;
      }

      id = R.id.iv_default;
      ImageView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.ll_month;
      LinearLayout llMonth = ViewBindings.findChildViewById(rootView, id);
      if (llMonth == null) {
        break missingId;
      }

      id = R.id.miui9Calendar;
      Miui9Calendar miui9Calendar = ViewBindings.findChildViewById(rootView, id);
      if (miui9Calendar == null) {
        break missingId;
      }

      id = R.id.no_data_rll;
      ConstraintLayout noDataRll = ViewBindings.findChildViewById(rootView, id);
      if (noDataRll == null) {
        break missingId;
      }

      id = R.id.no_data_tv1;
      TextView noDataTv1 = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_month;
      ImageView selectMonth = ViewBindings.findChildViewById(rootView, id);
      if (selectMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_show;
      TextView tvDateShow = ViewBindings.findChildViewById(rootView, id);
      if (tvDateShow == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The cast assumes the top element is a LinearLayout; if bind is handed a root of another
      // type, it raises ClassCastException after all lookups succeed.
      return new LayoutMyscheduleBinding((LinearLayout) rootView, imageMonth, ivDefault, llMonth,
          miui9Calendar, noDataRll, noDataTv1, recyclerView, selectMonth, tvDateShow, tvMonth);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the message
    // shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
