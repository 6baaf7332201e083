/*
 * Binds the views of the layout_myschedule layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes the resulting
 * tree to bind. bind looks up all ten required children by ID and builds an instance only when
 * every one is found; otherwise it throws, naming the first ID that is absent. The root must be a
 * LinearLayout, and the private constructor sets each final field exactly once, so an instance
 * always describes one inflated tree.
 */
package cn.briretix.yxt.base.databinding;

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

import cn.briretix.yxt.base.R;

import com.necer.calendar.Miui9Calendar;

public final class LayoutMyscheduleBinding implements ViewBinding {
  /**
   * Holds the top view of the inflated tree, which is exposed only through getRoot and not as a
   * public field.
   */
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

  /**
   * Inflates with no parent and nothing attached, so the root's layout parameters are not resolved
   * against any container and the caller must place getRoot() itself.
   */
  @NonNull
  public static LayoutMyscheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyscheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to build layout parameters and
    // returns the layout's own root, which bind needs. Attaching happens separately afterwards. A
    // null parent with attachToParent true fails at addView, so attaching needs a parent.
    View root = inflater.inflate(R.layout.layout_myschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyscheduleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each lookup stores its ID in id before searching below rootView. On a break, id therefore
    // names exactly the view that was not found, and the lookups stop at the first miss in this
    // fixed order.
    missingId: {
      id = R.id.image_month;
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
      // The lookup's result type is inferred from the variable, so a view of another class under
      // this ID throws ClassCastException here instead of being reported as missing.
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

      // This line is reached only when all ten lookups succeed. The cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new LayoutMyscheduleBinding((LinearLayout) rootView, imageMonth, ivDefault, llMonth,
          miui9Calendar, noDataRll, noDataTv1, recyclerView, selectMonth, tvDateShow, tvMonth);
    }
    // For example, if image_month and iv_default exist but ll_month does not, id still holds
    // R.id.ll_month. getResourceName then yields a name of the form package:id/ll_month, which
    // ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
