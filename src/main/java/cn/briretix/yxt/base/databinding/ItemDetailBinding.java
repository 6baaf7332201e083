/*
 * Binds the item_detail layout to final fields: a LinearLayout root holding a plain View, four
 * TextViews, an ImageView and a PieChartView. inflate creates the root and passes it to bind. bind
 * looks up the seven children in a fixed order and builds the binding only when every one is
 * found; otherwise it throws with the resource name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.briretix.yxt.base.R;
import cn.briretix.yxt.commonui.view.PieChartView;

public final class ItemDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup succeeds whatever view class carries this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView number;

  @NonNull
  public final PieChartView pieChart;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView preview;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private ItemDetailBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView number, @NonNull PieChartView pieChart, @NonNull ImageView play,
      @NonNull TextView preview, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.number = number;
    this.pieChart = pieChart;
    this.play = play;
    this.preview = preview;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching off so the inflater returns the layout's root for bind. parent, if
    // given, only supplies LayoutParams until the optional addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // Each step stores the ID before searching so the error path below knows which one failed.
    // Order decides which view is named when several are absent: with both play and title missing,
    // play is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.pie_chart;
      // The generic lookup's result is assigned to a PieChartView, so a view of another class
      // under pie_chart throws ClassCastException here rather than reaching the error path.
      PieChartView pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, only after all lookups succeeded; a root of
      // another type throws ClassCastException here.
      return new ItemDetailBinding((LinearLayout) rootView, divider, number, pieChart, play,
          preview, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
